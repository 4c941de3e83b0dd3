/*
 * Runs one whack-a-hamster game on a canvas, where a state field (wait, playing, win, lose,
 * advertisement) decides what paint draws and what a tap or key does. Starting a level builds
 * GameData for that level, a 3x3 BoardController and a fresh Timer whose HamsterSpawnTask calls
 * startHamsterThread, which spawns one hamster and schedules the next until the level's count is
 * used up. Points and misses change through inGameAction, incrementScore and incrementMissed, each
 * of which calls checkEndLevel. A won level passes through an interstitial ad whose skip or
 * failure callback starts the next level; synchronized methods serialize the timer thread and the
 * UI thread on the shared counters.
 */
package hello;

import InneractiveSDK.IADView;
import InneractiveSDK.InneractiveAdEventsListener;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Game canvas: draws the board, handles input, runs the level flow
 * and reacts to Inneractive ad events.
 */ 
public class Board extends Canvas implements InneractiveAdEventsListener {

	MIDlet midlet;
	private MainMenuScreen mmScreen;
	private RMSGameScores highscores;
	Random rand = new Random();
	private Image backgroundImage, levelSummaryBg;
	/**
	 * Image table indexed by the hamster constants below; it is static, so every Board constructor
	 * writes into the same slots.
	 */
	public static Image[] HAMSTERS = new Image[5];
	Display dpy;
	BoardController field;
	private Timer timer;
	/**
	 * A level is lost on the fourth miss, since incrementMissed tests missedTimes > missLimit.
	 */
	private int missLimit = 3; 
	private int points = 0;
	private int missedTimes = 0;
	/**
	 * Piece type for an empty hole; it lies outside the image slots 0 to 4.
	 */
	public static final int NO_HAMSTER = 6;
	//Graphical hamsters
	public static final int HAMSTER_SELECTOR = 0;
	public static final int HAMSTER_PEEKING = 1;
	public static final int HAMSTER = 2;
	public static final int TOUGH_HAMSTER = 3;
	public static final int FRIENDLY = 4;
	
	private int state = STATE_WAIT;
	/**
	 * Hamsters spawned so far in this level; startHamsterThread increments it before comparing
	 * with the limit.
	 */
	private int hamsterCount = 0;
	GameData gameData;
	//Game states
	public static final int STATE_WAIT = 0;
	public static final int STATE_WIN = 1;
	public static final int STATE_LOSE = 2;
	public static final int STATE_END_GAME = 3;
	public static final int STATE_PLAYING = 4;
	public static final int STATE_ADVERTISMENT = 99;	

	//Commands
    final static int CMD_EXIT = 1;
    final static int CMD_OPTIONS = 2;
    final static int CMD_RESET = 3;
    final static int CMD_START = 4;
    final static int CMD_UNLOCK = 5;
    final static int CMD_ZLAST = 6;
    Command[] cmd;

	//Current level
	public static int level = 1;

	/**
	 * Construct the board.
	 *
	 * @param midlet The midlet that formed this board
	 * @param mmScreen Main menu screen to return to
	 * @param highscores High score screen shown after a lost game
	 */
	public Board(MIDlet midlet, MainMenuScreen mmScreen, RMSGameScores highscores) {
		this.highscores = highscores; 
		this.setFullScreenMode(true);
		this.state = STATE_WAIT;
		this.mmScreen = mmScreen;
		this.midlet = midlet;
		dpy = Display.getDisplay(midlet);
		timer = new Timer();
		try {
			backgroundImage = Image.createImage("/HAMSTER_BACKGROUND.png");
			HAMSTERS[HAMSTER] = Image.createImage("/HAMSTER.png");
			HAMSTERS[HAMSTER_SELECTOR] = Image.createImage("/HAMSTER_SELECTOR.png");
			HAMSTERS[HAMSTER_PEEKING] = Image.createImage("/HAMSTER_PEEKING.png");
			HAMSTERS[FRIENDLY] = Image.createImage("/HAMSTER_FRIENDLY.png");
			HAMSTERS[TOUGH_HAMSTER] = Image.createImage("/HAMSTER_QUICK.png");
			levelSummaryBg = Image.createImage("/LEVEL_SCORE_BG.png");
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
	}

	/**
	 * Draw the board in its current state.
	 *
	 * @param g Graphics to paint to
	 */
	protected void paint(Graphics g) {
		g.setColor(0xFFFFFF);    
		// Translating by the negative of the current offset puts the origin back at the canvas
		// corner before the background is drawn.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

		switch (state) {

		case STATE_WAIT:
			g.drawImage(levelSummaryBg, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
			g.drawString("Click to start", getWidth() / 2, getHeight() / 2 - 10, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString("new level", getWidth() / 2, getHeight() / 2 + 10, Graphics.BASELINE | Graphics.HCENTER);
			break;
		case STATE_WIN:
			//Show summary for current level on top and "click to start new level"
			g.drawImage(levelSummaryBg, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
			g.drawString("Level " + level + " won", getWidth() / 2, getHeight() / 2 - 30, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString("Points " + points, getWidth() / 2, getHeight() / 2 - 10, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString("Click to start", getWidth() / 2, getHeight() / 2 + 10, Graphics.BASELINE | Graphics.HCENTER);
			g.drawString("new level", getWidth() / 2, getHeight() / 2 + 30, Graphics.BASELINE | Graphics.HCENTER);
			break;
		case STATE_LOSE:
			g.drawImage(levelSummaryBg, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
			g.drawString("Game lost", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
			break;
		case STATE_END_GAME:
			g.drawString("Game over", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
			break;
		case STATE_PLAYING:
			//Draw the current state of game
			g.drawString("Score: "+points, 0, getHeight() - 21, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("Missed:"+missedTimes, getWidth(), getHeight() - 21, Graphics.BOTTOM | Graphics.RIGHT);
			// The grid is drawn with a 15-pixel margin; each piece paints relative to this shifted
			// origin.
			g.translate(15 - g.getTranslateX(), 15 - g.getTranslateY());
			for (int i = 0; i < field.columns; i++) {
				for (int j = 0; j < field.rows; j++) {
					field.grid[i][j].paint(g);
				}
			}
			break;
		// The ad is requested from paint; the skip and failure callbacks below move on to the next
		// level.
		case STATE_ADVERTISMENT:			
			IADView.displayInterstitialAd(midlet, this);			
			break;
		default:
			break;
		}
	}

	/**
	 * 	Starts the game
	 * 	@param newGame true to restart from level 1, false to advance to the next level
	 */

	private synchronized void startGame(boolean newGame){
		// A new game resets level and points; otherwise the level goes up by one and points carry
		// over.
		if (newGame) {
			level = 1;
			points = 0; 
		} else {
			level++;
		}
		state = STATE_PLAYING;
		hamsterCount = 0;		
		missedTimes = 0;
		// A cancelled Timer accepts no new tasks, so cancelling drops the previous level's pending
		// spawn and a new Timer takes its place.
		timer.cancel();
		timer = new Timer();
		gameData = new GameData(level);
		field = new BoardController(3,3, gameData.getHamsterQuick(), gameData.getHamsterFriendly(), gameData.getHamsterNormal());

		// Hands this board and the level's hamster and peeking times to Piece before the first
		// hamster is spawned.
		Piece.init(this, gameData.getHamsterTime(), gameData.getHamsterPeekingTime());
		startHamsterThread();
	}


	private void newGameAction(boolean newGame){
		startGame(newGame);
	}

	private synchronized void inGameAction(int x, int y)
	{
		// Bounds match the 3x3 grid built in startGame; an unmapped key yields column -1 from
		// movePlayer and so does nothing here.
		if(x>=0 && x<=2 && y>=0 && y<=2)
		{
			System.out.println("Smacking at:"+x+","+y);
			// The smack result is scaled by the level, e.g. a result of 1 on level 4 adds 4
			// points.
			points += field.smack(x, y)*level;
			checkEndLevel();
			repaint();
		}
	}

	private void checkEndLevel()
	{
		System.out.println("Checking end level "+field.getActiveHamsterNum());
		// A win needs the playing state, all MAX_HAMSTERS spawned and none still active; the state
		// test also keeps a lost game from turning into a win.
		if (state==STATE_PLAYING && hamsterCount >= gameData.getMAX_HAMSTERS() && field.getActiveHamsterNum() == 0) {
			state = STATE_WIN;
			repaint();
		}
	}

	private void switchState() {
		switch(state) {
		case STATE_WAIT:
			newGameAction(true);
			break;
		case STATE_WIN:	
			// paint shows the interstitial when the caller repaints in this state.
			state = STATE_ADVERTISMENT;
			break;
		case STATE_LOSE:			
			// Losing records the final points and switches to the high score screen.
			highscores.addScore(points);
			Display.getDisplay(midlet).setCurrent(highscores);
			break; 
		default:
			break;
		}
	}
	/**
	 * Interpret a mouse click.
	 *
	 * @param x the x-coordinate
	 * @param y the y-coordinate
	 */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		switch(state) {
		case STATE_PLAYING:
			// Piece converts the pixel coordinates into a grid column and row.
			inGameAction(Piece.getPieceColumn(x), Piece.getPieceRow(y));
			break;
		default: 
			switchState();
			break;
		}

		System.out.println("Click detected at:"+x+","+y);
		System.out.println("Precise:"+Piece.getPieceColumn(x)+","+Piece.getPieceRow(y));
		repaint();
	}

	/**
	 * Interpret a key press 
	 */	
	protected void keyPressed(int keyCode) {

		System.out.println("Pressed key "+keyCode);
		if(keyCode == 109 || keyCode == Canvas.KEY_NUM0) {
			Display.getDisplay(midlet).setCurrent(mmScreen);
		} else {

			switch(state) {
			case STATE_PLAYING:
				// movePlayer maps number or letter keys to [column, row]; outside play, any key
				// advances the state instead.
				int[] keyPosition = field.movePlayer(keyCode);
				inGameAction(keyPosition[0], keyPosition[1]);
				break;
			default: 
				switchState();
				break;
			}
			repaint();
		}
	}	

	private synchronized void startHamsterThread() {
		// Once the state leaves playing, no task is scheduled and the spawn chain stops.
		if(state == STATE_PLAYING){
			hamsterCount++;
			System.out.println("We have "+hamsterCount+" hamsters");
			System.out.println("Limit "+gameData.getMAX_HAMSTERS()+" hamsters");
			System.out.println("State "+state);
			// Spawns happen while hamsterCount is at most the limit; the call that pushes it past
			// schedules nothing. With a limit of 5, calls 1 to 5 spawn and call 6 ends the chain.
			if (hamsterCount <= gameData.getMAX_HAMSTERS()) {
				System.out.println("New Hamster event");
				field.startRandomHamster();
				// When more hamsters are active than the level allows at once, the next spawn
				// waits a fixed 1000 ms.
				if (field.getActiveHamsterNum() > gameData.getSimultanousHamsters()) {
					timer.schedule(new HamsterSpawnTask(this),1000);
				} else {
					// The delay is the minimum plus a random 0..max, e.g. level 1 gives 2700 +
					// 0..2800, so 2.7 to 5.5 seconds.
					int randomTime = gameData.getHamsterMeanMin() + rand.nextInt(gameData.getHamsterMeanMax()+1);
					timer.schedule(new HamsterSpawnTask(this),randomTime);
				}
			}
		}
	}
	/**
	 * Holds only the board; each run spawns one hamster and schedules its successor.
	 */
	private static class HamsterSpawnTask extends TimerTask {
		private final Board board;

		private HamsterSpawnTask(Board board) {
			this.board = board;
		}

		public final void run() {

			board.startHamsterThread();
		}
	}
	public synchronized void incrementMissed() {
		missedTimes++;
		// checkEndLevel still runs, but it cannot report a win after this because it requires the
		// playing state.
		if (missedTimes > missLimit) {
			state = STATE_LOSE;
			System.out.println("Missing too much, should lose game");
		}
		checkEndLevel();
	}
	public synchronized void incrementScore(boolean poke) {
		// Only a non-poke adds points, one per level number; both paths then check for the end of
		// the level.
		if (!poke) {
			points += level;
		}
		checkEndLevel();
	}

	/**
	 * Inneractive ad event callbacks. Skipping or failing to receive the ad starts the next level.
	 */
    public void inneractiveOnSkipAd() {
		System.out.println("Should start new game");
		// Skipping the ad advances to the next level with points kept.
		newGameAction(false);
        System.out.println("inneractive sample application - inneractiveOnSkipAd event occurs");
    }

    public void inneractiveOnFailedToReceiveAd() {
    	System.out.println("Should start new game");
		newGameAction(false);
        System.out.println("inneractive sample application - inneractiveOnFailedToReceiveAd event occurs");
    }

    public void inneractiveOnReceiveAd() {
        System.out.println("inneractive sample application - inneractiveOnReceiveAd event occurs");
    }
    
    public void inneractiveOnReceiveDefaultAd() {
        System.out.println("inneractive sample application - inneractiveOnReceiveDefaultAd event occurs");
    }

    public void inneractiveOnClickAd() {
        System.out.println("inneractive sample application - inneractiveOnClickAd event occurs");
    }	
	
}
