/*
 * Checks game rules without a running phone: GameData's per-level values, BoardController's key
 * mapping and bounds, and the RMSGameScores top-five list.
 */
package hello;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameRulesTest {

	@Test
	public void levelsGetHarder() {
		GameData first = new GameData(1);
		assertEquals(5, first.getMAX_HAMSTERS());
		assertEquals(5, first.getHamsterNormal());
		assertEquals(1, first.getSimultanousHamsters());
		assertEquals(2700, first.getHamsterMeanMin());
		assertEquals(2800, first.getHamsterMeanMax());
		assertEquals(2900, first.getHamsterTime());
		assertEquals(900, first.getHamsterPeekingTime());
		assertEquals(10, new GameData(7).getMAX_HAMSTERS());
		GameData late = new GameData(14);
		assertEquals(20, late.getMAX_HAMSTERS());
		assertEquals(20, late.getHamsterNormal() + late.getHamsterFriendly() + late.getHamsterQuick());
		assertEquals(0, late.getHamsterMeanMin());
		assertEquals(100, new GameData(45).getHamsterPeekingTime());
	}

	@Test
	public void keysMapToTheGridAndSmacksStayInBounds() {
		BoardController field = new BoardController(3, 3, 0, 0, 5);
		assertArrayEquals(new int[] { 0, 0 }, field.movePlayer(Canvas.KEY_NUM1));
		assertArrayEquals(new int[] { 2, 0 }, field.movePlayer('y'));
		assertArrayEquals(new int[] { 0, 1 }, field.movePlayer(Canvas.KEY_NUM4));
		assertArrayEquals(new int[] { 1, 2 }, field.movePlayer('b'));
		// A key that maps to no cell returns -1 as its first coordinate.
		assertEquals(-1, field.movePlayer(Canvas.KEY_POUND)[0]);
		// Smacks outside the 3x3 grid are expected to score 0 and to leave no hamster active.
		assertEquals(0, field.smack(3, 0));
		assertEquals(0, field.smack(0, -1));
		assertEquals(0, field.getActiveHamsterNum());
	}

	@Test
	public void theBestFiveScoresAreKeptHighestFirst() throws Exception {
		MainApp app = Phone.start();
		MainMenuScreen menu = Phone.menu(app);
		RMSGameScores scores = new RMSGameScores(app, menu);
		// Of these seven scores, 2 and 1 fall out as the lowest, and both 30s are kept.
		int[] added = { 7, 30, 2, 30, 12, 1, 9 };
		for (int i = 0; i < added.length; i++) {
			scores.addScore(added[i]);
		}
		// A new RMSGameScores rereads the record store, so this checks what was saved rather than
		// the in-memory array.
		assertArrayEquals(new int[] { 30, 30, 12, 9, 7 },
				(int[]) Phone.get(new RMSGameScores(app, menu), "scores"));
	}
}
