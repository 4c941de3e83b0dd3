/*
 * Options canvas with two toggles, sound and analytics, repainted by a background thread every
 * delay milliseconds while isPlay is set. Keys move itemSelected and fire toggles the chosen item,
 * while a tap picks the item under the finger and toggles it at once. The analytics choice is kept
 * in the "Analytic" record store as the text "enable" or "disable". showNotify reads it into the
 * static analytics flag and each toggle writes it back, while the two notify methods pause and
 * resume drawing and clear the selection.
 */
package hello;

import com.catchme.CatchMe;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class OptionsScreen extends GameCanvas implements Runnable {

	private LayerManager layerManager = new LayerManager();
	RMSGameScores highscores;
	private MIDlet parent;
	
	private Sprite bgSprite;
	private Image menuSelector;
	private Image menuItem;
	private Image title;
	private Image infoBar;
	
	public static boolean analytics;
	
	private int itemSelected=0;
	
	/**
	 * Up and down keys cycle itemSelected through 1..ITEM_NUMBER. ITEM_NONE draws no selector and
	 * does nothing on fire.
	 */
	private static final int ITEM_NUMBER=2;
	private static final int ITEM_NONE=0;
	private static final int ITEM_SOUND=1;
	private static final int ITEM_ANALYTICS=2;
	
	private boolean isPlay = false;
	private long delay = 150;
		
	/**
	 * Top y of each label's text. The button image sits 2 pixels higher, and pointerPressed
	 * accepts taps within 9 pixels either side, e.g. y from 121 to 139 for sound.
	 */
	private static final int OFFSET_SOUND=130;
	private static final int OFFSET_ANALYTICS=160;
	
	private MainMenuScreen mmScreen;
	
	/**
	 * If an image fails to load, the stack trace is printed and that image and the ones after it
	 * stay null.
	 */
	public OptionsScreen(MIDlet parent, MainMenuScreen mainScreen) {
		super(false);
		this.setFullScreenMode(true);

		mmScreen=mainScreen;
		this.parent=parent;
		try {
			Image bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
			menuSelector=Image.createImage("/MENU_SELECTOR.png");
			menuItem=Image.createImage("/MENU_BUTTON_BG.png");
			infoBar=Image.createImage("/MENU_INFO_BAR.png");
			title=Image.createImage("/LOGO.png");
			bgSprite = new Sprite(bgImage);
			layerManager = new LayerManager();
			layerManager.append(bgSprite);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void start() {
          this.isPlay = true;
          Thread t = new Thread(this);
          t.start();
	}
	
	/**
	 * The loop never ends. While isPlay is false, as after hideNotify, it only sleeps, so the
	 * thread stays alive and resumes drawing when showNotify sets isPlay again.
	 */
	public void run() {
		Graphics g = this.getGraphics();
		while (true) {
		    if (isPlay) {
		      // draw a frame
		      this.drawScreen(g);
		    }
		    try {
		      Thread.sleep(delay);
		    } catch (InterruptedException ie) {}
		}  		
	}
	
  /**
   * Keeps the state in a single record. When the store already holds a record, record 1 is
   * overwritten; otherwise the first record is added, which gets ID 1 in a new store, so
   * getAnalyticsState reads it at the same ID. Failures are printed and otherwise ignored.
   */
  public static void setAnalyticsState(boolean enable) { 
		byte[] bytes = null; 
		RecordStore recordStore = null;
		try { 
			recordStore = RecordStore.openRecordStore("Analytic", true);
			if (enable) {
				bytes = "enable".getBytes();
			} else
			{
				bytes = "disable".getBytes();
			}
			if (recordStore.getNumRecords() > 0) 
				recordStore.setRecord(1, bytes, 0, bytes.length); 
			else 
				recordStore.addRecord(bytes, 0, bytes.length); 
		} catch (Exception ex) { 
			ex.printStackTrace(); 
		} finally { 
			try { 
				recordStore.closeRecordStore(); 
			} catch (Exception ex) { 
				ex.printStackTrace(); 
			} 
		} 
  }

  /**
   * Returns TRUE for "enable", FALSE for "disable", and null for any other content or when reading
   * fails, e.g. on first run when record 1 does not exist yet.
   */
  public static Boolean getAnalyticsState() { 
		byte[] bytes = null; 
		RecordStore recordStore = null; 
		try { 
			recordStore = RecordStore.openRecordStore("Analytic", true);
			bytes= recordStore.getRecord(1);
			if (bytes!=null) {
				String enable=new String(bytes);
				if (enable.equals("enable")) {
					return Boolean.TRUE;
				}
				if (enable.equals("disable")) {
					return Boolean.FALSE;
				}
			}
		} catch (Exception ex) { 
			ex.printStackTrace(); 
		} finally { 
			try { 
				recordStore.closeRecordStore(); 
			} catch (Exception ex) { 
				ex.printStackTrace(); 
			} 
		} 
		return null;
  }
  protected void keyPressed(int keyCode) 
  {
		// 'm' or 0 returns to the main menu
		switch (keyCode) {
			case 109:
			case KEY_NUM0:
	  	        Display.getDisplay(parent).setCurrent(mmScreen);
	  	        return;
	  	}

		// Up and down wrap: moving up from 1 goes to ITEM_NUMBER, moving down from ITEM_NUMBER
		// goes to 1. Keys with no game action, as 2, 8 and 5 are here, match by their own code.
		int action = getGameAction(keyCode);
		switch (action != 0 ? action : keyCode) {
			case UP:
			case KEY_NUM2:
				// Starting from ITEM_NONE, up gives -1, which wraps to 2 (analytics), while down
				// gives 1 (sound).
				itemSelected--;
				if (itemSelected<1) {
					itemSelected=ITEM_NUMBER;
				}
					break;
			case DOWN:
			case KEY_NUM8:
				itemSelected++;
				if (itemSelected>ITEM_NUMBER) {
					itemSelected=1;
				}
					break;
			case FIRE:
			case KEY_NUM5:
					firePressed();
					break;
			default: break;
		}
		
    
  }

  /**
   * Acts on itemSelected, so nothing happens when no item is selected. Sound only flips
   * MainMenuScreen.sound in memory, while analytics also reports the new state through CatchMe and
   * stores it.
   */
  private void firePressed()
	{
		  switch (itemSelected) {
			  case ITEM_SOUND:
	  	        MainMenuScreen.sound=!MainMenuScreen.sound;
	  	        break;
			  case ITEM_ANALYTICS:
			        analytics=!analytics;
					if (analytics) {
						CatchMe.RegisterEvent("AnalyticsOn");
					} else {
						CatchMe.RegisterEvent("AnalyticsOff");
					}
	  	        setAnalyticsState(analytics);
	  	        break;
			  default:
				  break;
		  }
	  	
	}
  
  /**
   * Every tap first clears the selection, so a tap outside both bands leaves ITEM_NONE and
   * firePressed does nothing. A tap inside a band selects and toggles that item in one step, and
   * the bands cannot overlap since 139 is below 151.
   */
  protected void pointerPressed(int x, int y)
  {
	    super.pointerPressed(x, y);
	    itemSelected=ITEM_NONE;
	    if (y > (OFFSET_SOUND-10) && y < (OFFSET_SOUND+10)) {
	    	itemSelected=ITEM_SOUND;
	    }
	    if (y > (OFFSET_ANALYTICS-10) && y < (OFFSET_ANALYTICS+10)) {
	    	itemSelected=ITEM_ANALYTICS;
	    }
	
	    firePressed();
	    System.out.println("Click detected at:"+x+","+y);
  }

  
  /**
   * Drawing order sets the layering: background, logo, both buttons, info bar, then the selector
   * over the chosen button and the labels on top. Coordinates assume a 240 by 320 screen, with x
   * 120 as the centre and the 16 pixel info bar at the bottom.
   */
  public void drawScreen(Graphics g) {
	g.setColor(0);
	this.layerManager.setViewWindow(0, 0, 240, 320);
	this.layerManager.paint(g, 0, 0);
	
	g.drawImage(title,120,20,
		 Graphics.HCENTER | Graphics.TOP);
	g.drawImage(menuItem,120,OFFSET_SOUND-2,
			 Graphics.HCENTER | Graphics.TOP);
	g.drawImage(menuItem,120,OFFSET_ANALYTICS-2,
			 Graphics.HCENTER | Graphics.TOP);
	g.drawImage(infoBar,0,320-16,
			 Graphics.TOP | Graphics.LEFT);
	switch (itemSelected) {
		case ITEM_SOUND:
			g.drawImage(menuSelector,120,OFFSET_SOUND-2,
					 Graphics.HCENTER | Graphics.TOP);
			break;
		case ITEM_ANALYTICS:
			g.drawImage(menuSelector,120,OFFSET_ANALYTICS-2,
					 Graphics.HCENTER | Graphics.TOP);
		break;
	}

	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

	if (MainMenuScreen.sound) {
	    g.drawString("Sound On",
		        120,
		        OFFSET_SOUND, Graphics.HCENTER | Graphics.TOP);
	} else {
	    g.drawString("Sound Off",
		        120,
		        OFFSET_SOUND, Graphics.HCENTER | Graphics.TOP);
	}

	if (analytics) {
	    g.drawString("Analytics On",
		        120,
		        OFFSET_ANALYTICS, Graphics.HCENTER | Graphics.TOP);
	} else {
	    g.drawString("Analytics Off",
		        120,
		        OFFSET_ANALYTICS, Graphics.HCENTER | Graphics.TOP);
	}
	    	    
	  flushGraphics();
  }
  
  /**
   * Stops drawing while the canvas is hidden; the drawing thread keeps sleeping in its loop.
   */
  protected void hideNotify() {
		itemSelected=ITEM_NONE;
		isPlay=false;
  }

  /**
   * Analytics state is reloaded from the record store every time the screen is shown; with no
   * stored state it reads as off.
   */
  protected void showNotify() {
	    analytics=Boolean.TRUE.equals(getAnalyticsState());
		itemSelected=ITEM_NONE;
		isPlay=true;
  }

}
