/*
 * Shows and keeps the high score table. The constructor reads the stored scores once into the
 * scores array. After that, only addScore changes the array: it replaces it with a new sorted
 * array and writes that array back as the single record. paint draws whatever the array holds at
 * the time, and 0 or 'm' returns to the menu screen passed in.
 */
package hello;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * High score screen. The best MAX_SCORES scores, highest first, are kept as record 1 of store
 * "HighScores", so they last across restarts.
 */
public class RMSGameScores extends GameCanvas {
	private static final String STORE = "HighScores";
	private static final int MAX_SCORES = 5;

	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	private Image bgImage;
	private Image logo;
	private Image infoBar;
	private MIDlet midlet;
	private MainMenuScreen mmScreen;
	/**
	 * Starts empty so that paint and addScore still work when the store has no record or reading
	 * it fails.
	 */
	private int[] scores = new int[0];

	public RMSGameScores(MIDlet midlet, MainMenuScreen mmScreen) {
		super(false);
		setFullScreenMode(true);
		this.midlet = midlet;
		this.mmScreen = mmScreen;
		try {
			bgImage = Image.createImage("/MENU_HIGHSCORES_BG.png");
			infoBar = Image.createImage("/MENU_INFO_BAR.png");
			logo = Image.createImage("/LOGO.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore(STORE, true);
			if (recordStore.getNumRecords() > 0) {
				// Record IDs start at 1, so the one record that addScore adds is record 1.
				byte[] bytes = recordStore.getRecord(1);
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
				// Each score takes 4 bytes as written by writeInt, so 20 bytes give 5 scores.
				scores = new int[bytes.length / 4];
				for (int i = 0; i < scores.length; i++) {
					scores[i] = in.readInt();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			close(recordStore);
		}
	}

	/**
	 * Inserts the score in order and stores the best MAX_SCORES. Errors are printed and
	 * swallowed.
	 */
	public void addScore(int points) {
		int pos = 0;
		// Stops at the first stored score lower than points, so a tie goes below the older equal
		// score. For example, with {30, 12, 7} and 12, the loop passes 30 and 12 and stops with
		// pos 2.
		while (pos < scores.length && scores[pos] >= points) {
			pos++;
		}
		// Grows by one until MAX_SCORES is reached, after which the lowest score drops off. If pos
		// equals MAX_SCORES, best is the old list and the new score is lost.
		int[] best = new int[Math.min(scores.length + 1, MAX_SCORES)];
		for (int i = 0; i < best.length; i++) {
			// Continuing the example, best has length 4: indexes 0 and 1 copy 30 and 12, index 2
			// takes the new 12, and index 3 takes scores[2], which is 7.
			best[i] = i < pos ? scores[i] : (i == pos ? points : scores[i - 1]);
		}
		scores = best;
		RecordStore recordStore = null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < scores.length; i++) {
				out.writeInt(scores[i]);
			}
			byte[] data = bytes.toByteArray();
			recordStore = RecordStore.openRecordStore(STORE, true);
			// The first save adds the record and later saves overwrite record 1 in place.
			if (recordStore.getNumRecords() > 0) {
				recordStore.setRecord(1, data, 0, data.length);
			} else {
				recordStore.addRecord(data, 0, data.length);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			close(recordStore);
		}
	}

	/**
	 * If openRecordStore threw, recordStore is still null. The call below then throws, and the
	 * exception is printed like any other.
	 */
	private static void close(RecordStore recordStore) {
		try {
			recordStore.closeRecordStore();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void keyPressed(int keyCode) {
		// 0 or 'm' returns to the main menu, the same keys Board uses.
		if (keyCode == KEY_NUM0 || keyCode == 109) {
			Display.getDisplay(midlet).setCurrent(mmScreen);
		}
	}

	public void paint(Graphics g) {
		g.setColor(0x2C1406);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.drawImage(logo, 120, 20, Graphics.HCENTER | Graphics.TOP);
		// 304 is 320 minus the 16 px bar height, the same place MainMenuScreen draws it.
		g.drawImage(infoBar, 0, 304, Graphics.LEFT | Graphics.TOP);
		g.setColor(0);
		g.setFont(font);
		g.drawString("High scores", 120, 120, Graphics.HCENTER | Graphics.TOP);
		for (int i = 0; i < scores.length; i++) {
			// Rows are 20 px apart from y 145, so the fifth score sits at y 225.
			g.drawString((i + 1) + ". " + scores[i], 120, 145 + i * 20, Graphics.HCENTER | Graphics.TOP);
		}
	}
}
