/*
 * Runs the real main menu on the headless phone, starting each test at the menu. The tests open
 * every item by key or by tap and return with 0 or 'm'. They check that options toggle sound and
 * store analytics, that the descriptor properties are present, and that the start prepared the
 * sound names.
 */
package hello;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMenuScreenTest {
	private MainApp app;
	private MainMenuScreen menu;

	@Before
	public void startAtTheMenu() throws Exception {
		app = Phone.start();
		menu = Phone.menu(app);
	}

	private void awaitMenu() throws InterruptedException {
		// The check is by identity, so each return must show this same menu object.
		Phone.await(app, shown -> shown == menu);
	}

	@Test
	public void everyItemOpensItsScreenAndComesBack() throws Exception {
		menu.keyPressed(Canvas.KEY_NUM5);
		Board board = (Board) Phone.await(app, Board.class);
		board.keyPressed(109); // 'm'
		awaitMenu();

		// New game is still selected from the first fire, so one step down reaches High scores.
		menu.keyPressed(Canvas.KEY_NUM8);
		menu.keyPressed(Canvas.KEY_NUM5);
		RMSGameScores scores = (RMSGameScores) Phone.await(app, RMSGameScores.class);
		// Board and menu share the one RMSGameScores made by the menu.
		assertTrue(scores == Phone.get(board, "highscores"));
		scores.keyPressed(Canvas.KEY_NUM0);
		awaitMenu();

		// 130 + 2 * 30 = 190 is Options' text y, and a tap counts only from 181 to 199.
		menu.pointerPressed(120, 190);
		OptionsScreen options = (OptionsScreen) Phone.await(app, OptionsScreen.class);
		options.keyPressed(Canvas.KEY_NUM0);
		awaitMenu();
		menu.pointerPressed(120, 190);
		// The menu keeps its OptionsScreen, so a second visit shows the same object.
		assertTrue(options == Phone.await(app, OptionsScreen.class));
		options.keyPressed(109);
		awaitMenu();

		// 130 + 3 * 30 = 220 is About.
		menu.pointerPressed(120, 220);
		AboutScreen about = (AboutScreen) Phone.await(app, AboutScreen.class);
		about.keyPressed(Canvas.KEY_NUM0);
		awaitMenu();

		// 130 is New game, which builds a new Board on every visit.
		menu.pointerPressed(120, 130);
		Board another = (Board) Phone.await(app, Board.class);
		assertNotSame(board, another);
		another.keyPressed(Canvas.KEY_NUM0);
		awaitMenu();
		// Up from New game wraps to Exit, which ends the MIDlet.
		menu.keyPressed(Canvas.KEY_NUM2);
		menu.keyPressed(Canvas.KEY_NUM5);
		// After notifyDestroyed, the emulator no longer reports app as its current MIDlet.
		assertNotSame(app, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void optionsToggleSoundAndStoreAnalytics() throws Exception {
		menu.pointerPressed(120, 190);
		OptionsScreen options = (OptionsScreen) Phone.await(app, OptionsScreen.class);
		// On, because Phone.menu answered Yes.
		assertTrue(OptionsScreen.analytics);
		// Options use the menu's layout: y 130 is sound and 160 is analytics.
		options.pointerPressed(120, 130);
		assertFalse(MainMenuScreen.sound);
		options.pointerPressed(120, 160);
		assertEquals(Boolean.FALSE, OptionsScreen.getAnalyticsState());
		// Down from analytics wraps to sound, and fire toggles it.
		options.keyPressed(Canvas.KEY_NUM8);
		options.keyPressed(Canvas.KEY_NUM5);
		assertTrue(MainMenuScreen.sound);

		// The stored state is reloaded each time the screen is shown.
		options.keyPressed(Canvas.KEY_NUM0);
		awaitMenu();
		// Changed while the menu is shown, so showing options again has to pick up the stored
		// value.
		OptionsScreen.setAnalyticsState(true);
		menu.pointerPressed(120, 190);
		Phone.await(app, OptionsScreen.class);
		assertTrue(OptionsScreen.analytics);
	}

	@Test
	public void aboutShowsTheDescriptor() throws Exception {
		// These come from the descriptor that Phone.start passes through the midlet.jad system
		// property.
		assertEquals("Game Studio", app.getAppProperty("MIDlet-Vendor"));
		assertEquals("Hamster", app.getAppProperty("MIDlet-Name"));
		assertEquals("1.0.0", app.getAppProperty("MIDlet-Version"));
		// Paints into a 240x320 offscreen image and only checks that nothing throws.
		new AboutScreen(app, menu).paint(Image.createImage(240, 320).getGraphics());
	}

	@Test
	public void soundsArePreparedAtStart() throws Exception {
		// The files for the three sound keys that MainApp.startApp passes to initialize.
		assertArrayEquals(new String[] { "hamster.mp3", "smacking.mp3", "missing.mp3" },
				(String[]) Phone.get(SoundEffects.class, "soundNames"));
		SoundEffects.playSound(SoundEffects.HAMSTER_SMACK);
	}
}
