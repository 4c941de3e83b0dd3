package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Black screen shown after analytics was declined. It puts up the notice that analytics is off,
 * whose command goes on to the splash screen.
 */
public class BlackCanvas extends Canvas {
	private MainApp midlet;

	public BlackCanvas(MainApp midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
	}

	protected void showNotify() {
		Display.getDisplay(midlet).setCurrent(new PromptOK(midlet).getDisplayable());
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
