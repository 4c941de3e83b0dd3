package hello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;

import org.junit.Test;

public class MainAppTest {

	@Test
	public void yesStoresEnableAndLaterStartsAskNothing() throws Exception {
		MainApp app = Phone.start();
		Phone.await(app, Alert.class);
		// Options shown before any answer is stored reads analytics as off.
		new OptionsScreen(app, null).showNotify();
		assertFalse(OptionsScreen.analytics);
		Phone.command(app, "Yes", Command.BACK);
		Phone.await(app, SplashScreen.class);
		assertEquals(Boolean.TRUE, OptionsScreen.getAnalyticsState());
		// The splash goes on to the main menu by itself.
		Phone.await(app, MainMenuScreen.class);

		MainApp again = Phone.restart();
		assertNotSame(app, again);
		Phone.await(again, SplashScreen.class);
	}

	@Test
	public void noStoresDisableAndGoesOnThroughTheNotice() throws Exception {
		MainApp app = Phone.start();
		Phone.await(app, Alert.class);
		Phone.command(app, "No", Command.OK);
		assertEquals(Boolean.FALSE, OptionsScreen.getAnalyticsState());
		// BlackCanvas puts up the notice as soon as it is shown.
		Phone.await(app, shown -> shown instanceof Alert
				&& "Analytics have been switched off".equals(((Alert) shown).getString()));
		Phone.command(app, "OK", Command.OK);
		SplashScreen splash = (SplashScreen) Phone.await(app, SplashScreen.class);
		splash.keyPressed(SplashScreen.KEY_NUM5);
		Phone.await(app, MainMenuScreen.class);
	}
}
