/*
 * Shows a full-screen about page built from bundled images and the application's descriptor
 * properties (vendor, name, version), and lets the user return to the main menu or open the
 * privacy policy. Keys and taps share one action: the 5 or g key and a tap in the policy band both
 * call openPolicy, which hands the policy address to the platform.
 */
package hello;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public class AboutScreen extends GameCanvas {
  private LayerManager layerManager = new LayerManager();
  private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
  private Image bgImage;
  private Image logo;
  private Image infoBar;
  private Image aboutBG;
  private Image policy;
  private MainMenuScreen mmScreen;
  private MIDlet midlet;
  private Sprite bgSprite;

  private static final String privacyURL = "http://www.gamestudio.example/privacypolicy.html";

  public AboutScreen(final MIDlet midlet, final MainMenuScreen mmScreen) {
    // Passing false keeps game key events flowing to keyPressed instead of suppressing them.
    super(false);
    setFullScreenMode(true);
    this.midlet = midlet;
    this.mmScreen = mmScreen;
    // All images load in one try block, so a failure leaves that image and every image after it
    // null.
    try {
      bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
      infoBar = Image.createImage("/MENU_INFO_BAR.png");
      aboutBG = Image.createImage("/ABOUT_BG.png");
      logo = Image.createImage("/LOGO.png");
      policy = Image.createImage("/privacy_btn.png");
      bgSprite = new Sprite(bgImage);
      layerManager = new LayerManager();
      layerManager.append(bgSprite);
    } catch (Exception rse) {
      System.out.println("Record Store Exception in the ctor." + rse);
    }
  }

  protected void pointerPressed(int x, int y) {
    super.pointerPressed(x, y);
    // The band from y 220 to 270 covers the policy button drawn at y 250; taps anywhere else do
    // nothing.
    if (y >= 220 && y <= 270) {
      openPolicy();
    }
  }

  protected void keyPressed(int keyCode) {
    System.out.println("Main menu screen Pressed key " + keyCode);
    switch (keyCode) {
    // Both the 0 key and key code 109 switch back to the main menu screen passed to the
    // constructor.
    case GameCanvas.KEY_NUM0:
    case 109: // 'm'
      Display.getDisplay(midlet).setCurrent(mmScreen);
      break;
    case GameCanvas.KEY_NUM5:
    case 103: // 'g'
      openPolicy();
      break;
    default:
      break;
    }
  }

  public void paint(Graphics g) {
    // The dark fill covers any area the background image leaves uncovered on larger screens.
    g.setColor(0x2C1406);
    g.fillRect(0, 0, this.getWidth(), this.getHeight());
    g.drawImage(bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
    g.drawImage(aboutBG, 5, 120, Graphics.LEFT | Graphics.TOP);
    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
    g.drawImage(logo, 120, 20, Graphics.HCENTER | Graphics.TOP);
    g.drawImage(infoBar, 0, 304, Graphics.LEFT | Graphics.TOP);
    g.drawImage(policy, 30, 250, Graphics.LEFT | Graphics.TOP);

    // Black text on the about panel; each label sits 15 pixels above its value (130/145, 165/180,
    // 200/215).
    g.setColor(0x00000000);
    g.setFont(font);
    g.drawString("Developer name:", 40, 130, Graphics.LEFT | Graphics.TOP);
    // getAppProperty reads the attribute of that name from the application descriptor or manifest.
    g.drawString(midlet.getAppProperty("MIDlet-Vendor"), 40, 145, Graphics.LEFT
        | Graphics.TOP);
    g.drawString("Application name:", 40, 165, Graphics.LEFT | Graphics.TOP);
    g.drawString(midlet.getAppProperty("MIDlet-Name"), 40, 180, Graphics.LEFT
        | Graphics.TOP);
    g.drawString("Application version:", 40, 200, Graphics.LEFT | Graphics.TOP);
    g.drawString(midlet.getAppProperty("MIDlet-Version"), 40, 215,
        Graphics.LEFT | Graphics.TOP);
  }

  private void openPolicy() {
    try {
      // platformRequest asks the device to open the address, typically in a browser; any exception
      // is only printed and the about screen stays current.
      midlet.platformRequest(privacyURL);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
