/*
 * Drives a Board through the headless phone. Each test first opens New game from the menu and taps
 * to start a level. put takes a cell whose hamster timer has not started and gives it a value; tap
 * and key then hit that cell by touch or by digit key. The tests check scoring, winning a level
 * and losing after misses.
 */
package hello;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class BoardTest {
	private MainApp app;
	private Board board;

	@Before
	public void startALevel() throws Exception {
		app = Phone.start();
		// Fire on the menu's default selection opens New game.
		Phone.menu(app).keyPressed(Canvas.KEY_NUM5);
		board = (Board) Phone.await(app, Board.class);
		board.pointerPressed(120, 120); // "Click to start"
		assertEquals(Board.STATE_PLAYING, Phone.get(board, "state"));
	}

	/**
	 * A cell that no hamster timer is using, showing the given value. Within the first seconds
	 * of a level only one cell is in use.
	 */
	private Piece put(int value) {
		for (int i = 0; i < 9; i++) {
			// i % 3 is the column and i / 3 the row, so i = 5 gives grid[2][1].
			Piece piece = board.field.grid[i % 3][i / 3];
			if (!piece.started) {
				piece.value = value;
				return piece;
			}
		}
		throw new AssertionError("no free cell");
	}

	private void tap(Piece piece) {
		// Cells are 70 px squares, so this taps the centre: ix 1, iy 2 gives (105, 175).
		board.pointerPressed(piece.ix * 70 + 35, piece.iy * 70 + 35);
	}

	private void key(Piece piece) {
		// Digit key codes are consecutive, so 1 to 9 cover the cells row by row: ix 2, iy 0 gives
		// KEY_NUM3.
		board.keyPressed(Canvas.KEY_NUM1 + piece.iy * 3 + piece.ix);
	}

	private int points() throws Exception {
		return ((Integer) Phone.get(board, "points")).intValue();
	}

	@Test
	public void smacksScoreByTypeAndMissesCount() throws Exception {
		tap(put(Board.HAMSTER));
		assertEquals(1, points());
		key(put(Board.TOUGH_HAMSTER));
		// A tough hamster is expected to add 2, taking the total from 1 to 3.
		assertEquals(3, points());
		key(put(Board.FRIENDLY));
		tap(put(Board.NO_HAMSTER));
		Piece empty = put(Board.NO_HAMSTER);
		// The letters form the same 3x3 layout as the digits, so the centre cell maps to 'g'.
		board.keyPressed("rtyfghvbn".charAt(empty.iy * 3 + empty.ix));
		assertEquals(3, points());
		// The friendly hit and the two empty hits each count as a miss and leave the points
		// unchanged.
		assertEquals(Integer.valueOf(3), Phone.get(board, "missedTimes"));
	}

	@Test
	public void aWonLevelGoesThroughTheAdToAHarderLevel() throws Exception {
		// Together with freeing every cell, this makes the single smack below expected to end
		// level 1.
		Phone.set(board, "hamsterCount", Integer.valueOf(5));
		for (int i = 0; i < 9; i++) {
			board.field.grid[i % 3][i / 3].started = false;
		}
		tap(put(Board.HAMSTER));
		assertEquals(Board.STATE_WIN, Phone.get(board, "state"));
		board.pointerPressed(0, 0);
		// The ad is asked for when the phone paints the board; the stand-in has none.
		for (int i = 0; i < 100 && Board.level == 1; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, Board.level);
		assertEquals(Board.STATE_PLAYING, Phone.get(board, "state"));
		tap(put(Board.HAMSTER));
		// The level-1 point is expected to carry over, and a plain hamster on level 2 to add 2.
		assertEquals(1 + 2, points());
	}

	@Test
	public void theFourthMissLosesAndRecordsTheScoreOnce() throws Exception {
		key(put(Board.HAMSTER));
		for (int i = 0; i < 3; i++) {
			tap(put(Board.NO_HAMSTER));
		}
		assertEquals(Board.STATE_PLAYING, Phone.get(board, "state"));
		tap(put(Board.NO_HAMSTER));
		assertEquals(Board.STATE_LOSE, Phone.get(board, "state"));
		board.pointerPressed(0, 0);
		RMSGameScores shown = (RMSGameScores) Phone.await(app, RMSGameScores.class);
		// The new phone starts with an empty store, so one entry shows that the loss was recorded
		// exactly once.
		assertArrayEquals(new int[] { 1 }, (int[]) Phone.get(shown, "scores"));
	}
}
