package hello;

import com.catchme.CatchMe;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. The first start asks for analytics consent; later starts read the stored answer
 * and go straight to the splash screen.
 */
public class MainApp extends MIDlet {

	/**
	 * This application's CatchMe analytics key.
	 */
	private static final String CATCHME_KEY = "hamster-catchme";

	private boolean started = false;

	/**
	 * startApp runs again when the MIDlet resumes after pauseApp, so only the first call sets
	 * the game up.
	 */
	protected void startApp() {
		if (started) {
			return;
		}
		started = true;
		SoundEffects.initialize(this, new String[] { SoundEffects.HAMSTER,
				SoundEffects.HAMSTER_SMACK, SoundEffects.HAMSTER_MISS });
		Boolean analytics = OptionsScreen.getAnalyticsState();
		Display display = Display.getDisplay(this);
		if (analytics == null) {
			display.setCurrent(new Prompt(this, CATCHME_KEY).getDisplayable());
		} else {
			if (analytics.booleanValue()) {
				CatchMe.OnApplicationStart(CATCHME_KEY, this);
			}
			display.setCurrent(new SplashScreen(this));
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
