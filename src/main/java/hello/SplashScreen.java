package hello;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen logo on the menu background. It goes on to the main menu after DELAY ms, or
 * sooner at a key or a tap.
 */
public class SplashScreen extends Canvas {
	private static final int DELAY = 2000;

	private MainApp midlet;
	private Image bgImage;
	private Image logo;
	private Timer timer = new Timer();
	private MainMenuScreen mmScreen;

	public SplashScreen(MainApp midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		try {
			bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
			logo = Image.createImage("/LOGO.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		timer.schedule(new TimerTask() {
			public void run() {
				showMenu();
			}
		}, DELAY);
	}

	/**
	 * The main menu is made once, whichever of the timer, a key or a tap comes first.
	 */
	private synchronized void showMenu() {
		timer.cancel();
		if (mmScreen == null) {
			mmScreen = new MainMenuScreen(midlet);
			Display.getDisplay(midlet).setCurrent(mmScreen);
		}
	}

	protected void keyPressed(int keyCode) {
		showMenu();
	}

	protected void pointerPressed(int x, int y) {
		showMenu();
	}

	protected void paint(Graphics g) {
		g.setColor(0x2C1406);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}
}
