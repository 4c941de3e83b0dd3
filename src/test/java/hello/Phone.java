package hello;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Test helper: starts MainApp in MicroEmulator's headless host, as the descriptor names it, and
 * reads what the phone shows.
 */
class Phone {
	/**
	 * A new phone with an empty record store, running MainApp.
	 */
	static MainApp start() {
		Headless.main(new String[] { "--appclassloader", "system", "hello.MainApp",
				"--propertiesjad", System.getProperty("midlet.jad") });
		return (MainApp) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * MainApp started again on the same phone, which keeps its record stores.
	 */
	static MainApp restart() {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return (MainApp) MIDletBridge.getCurrentMIDlet();
	}

	/**
	 * The phone's soft key: the command goes to the listener of the shown screen.
	 */
	static void command(MainApp app, String label, int type) {
		Displayable shown = Display.getDisplay(app).getCurrent();
		MIDletBridge.getMIDletAccess(app).getDisplayAccess().commandAction(new Command(label, type, 1), shown);
	}

	/**
	 * Waits up to 5 s for a screen of the given type to be shown.
	 */
	static Displayable await(MainApp app, Class<?> type) throws InterruptedException {
		return await(app, type::isInstance);
	}

	static Displayable await(MainApp app, Predicate<Displayable> wanted) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Displayable shown = Display.getDisplay(app).getCurrent();
			if (wanted.test(shown)) {
				return shown;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("still shown: " + Display.getDisplay(app).getCurrent());
	}

	/**
	 * The main menu after a first start answered "Yes" and a tap on the splash screen.
	 */
	static MainMenuScreen menu(MainApp app) throws InterruptedException {
		await(app, Alert.class);
		command(app, "Yes", Command.BACK);
		((SplashScreen) await(app, SplashScreen.class)).pointerPressed(0, 0);
		return (MainMenuScreen) await(app, MainMenuScreen.class);
	}

	/**
	 * A private field of the game's own classes; a class as owner reads a static field.
	 */
	static Object get(Object owner, String name) throws Exception {
		return field(owner, name).get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		field(owner, name).set(owner, value);
	}

	private static Field field(Object owner, String name) throws Exception {
		Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
