package hello;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * Main menu canvas: new game, high scores, options, about and exit. Up and down (or 2 and 8)
 * move the choice, fire or 5 takes it, and a tap takes the item under it.
 */
public class MainMenuScreen extends GameCanvas {

	/**
	 * Sound switch, read by SoundEffects.playSound and toggled by OptionsScreen.
	 */
	public static boolean sound = true;

	private LayerManager layerManager = new LayerManager();
	private MIDlet midlet;
	private RMSGameScores highscores;
	private OptionsScreen options;

	private Sprite bgSprite;
	private Image menuSelector;
	private Image menuItem;
	private Image title;
	private Image infoBar;

	private static final String[] ITEMS = { "New game", "High scores", "Options", "About", "Exit" };
	private static final int ITEM_NEW_GAME = 0;
	private static final int ITEM_HIGH_SCORES = 1;
	private static final int ITEM_OPTIONS = 2;
	private static final int ITEM_ABOUT = 3;
	private static final int ITEM_EXIT = 4;

	/**
	 * Text y of the first item and the step to the next. As in OptionsScreen, button images are
	 * drawn 2 px higher and a tap counts strictly within 10 px of an item's text y.
	 */
	private static final int OFFSET_FIRST = 130;
	private static final int OFFSET_STEP = 30;

	private int itemSelected = ITEM_NEW_GAME;

	public MainMenuScreen(MIDlet midlet) {
		super(false);
		this.setFullScreenMode(true);
		this.midlet = midlet;
		highscores = new RMSGameScores(midlet, this);
		try {
			Image bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
			menuSelector = Image.createImage("/MENU_SELECTOR.png");
			menuItem = Image.createImage("/MENU_BUTTON_BG.png");
			infoBar = Image.createImage("/MENU_INFO_BAR.png");
			title = Image.createImage("/LOGO.png");
			bgSprite = new Sprite(bgImage);
			layerManager.append(bgSprite);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (action == UP || keyCode == KEY_NUM2) {
			itemSelected = (itemSelected + ITEMS.length - 1) % ITEMS.length;
		} else if (action == DOWN || keyCode == KEY_NUM8) {
			itemSelected = (itemSelected + 1) % ITEMS.length;
		} else if (action == FIRE || keyCode == KEY_NUM5) {
			firePressed();
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		for (int i = 0; i < ITEMS.length; i++) {
			int offset = OFFSET_FIRST + i * OFFSET_STEP;
			if (y > offset - 10 && y < offset + 10) {
				itemSelected = i;
				firePressed();
			}
		}
		repaint();
	}

	private void firePressed() {
		Display display = Display.getDisplay(midlet);
		switch (itemSelected) {
		case ITEM_NEW_GAME:
			display.setCurrent(new Board(midlet, this, highscores));
			break;
		case ITEM_HIGH_SCORES:
			display.setCurrent(highscores);
			break;
		case ITEM_OPTIONS:
			// One options screen for the run: start() begins its drawing thread.
			if (options == null) {
				options = new OptionsScreen(midlet, this);
				options.start();
			}
			display.setCurrent(options);
			break;
		case ITEM_ABOUT:
			display.setCurrent(new AboutScreen(midlet, this));
			break;
		case ITEM_EXIT:
			midlet.notifyDestroyed();
			break;
		default:
			break;
		}
	}

	public void paint(Graphics g) {
		g.setColor(0);
		layerManager.setViewWindow(0, 0, 240, 320);
		layerManager.paint(g, 0, 0);
		g.drawImage(title, 120, 20, Graphics.HCENTER | Graphics.TOP);
		g.drawImage(infoBar, 0, 320 - 16, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		for (int i = 0; i < ITEMS.length; i++) {
			int offset = OFFSET_FIRST + i * OFFSET_STEP;
			g.drawImage(i == itemSelected ? menuSelector : menuItem, 120, offset - 2,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString(ITEMS[i], 120, offset, Graphics.HCENTER | Graphics.TOP);
		}
	}
}
