package hello;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

/**
 * Controller that represents grid of physical pieces
 */
public class BoardController {
	Piece[][] grid;
	private int[] playerPosition = {0,0}; 
	/**
	 * These defaults are always overwritten by the constructor.
	 */
	public int columns = 13;
	public int rows = 2;
	
	//Directions for jumping on board
	private static final int UP = Canvas.UP;
	private static final int DOWN = Canvas.DOWN;
	private static final int LEFT = Canvas.LEFT;
	private static final int RIGHT = Canvas.RIGHT;
	//Numbers 
	private static final int NUM_1 = Canvas.KEY_NUM1;
	private static final int NUM_2 = Canvas.KEY_NUM2;
	private static final int NUM_3 = Canvas.KEY_NUM3;
	private static final int NUM_4 = Canvas.KEY_NUM4;
	private static final int NUM_5 = Canvas.KEY_NUM5;
	private static final int NUM_6 = Canvas.KEY_NUM6;
	private static final int NUM_7 = Canvas.KEY_NUM7;
	private static final int NUM_8 = Canvas.KEY_NUM8;
	private static final int NUM_9 = Canvas.KEY_NUM9;
	//and their letter key equivalents (r t y / f g h / v b n)
	private static final int NUM_1_q = 114;
	private static final int NUM_2_q = 116;
	private static final int NUM_3_q = 121;
	private static final int NUM_4_q = 102;
	private static final int NUM_5_q = 103;
	private static final int NUM_6_q = 104;
	private static final int NUM_7_q = 118;
	private static final int NUM_8_q = 98;
	private static final int NUM_9_q = 110;
	
	private Random rand;
	/**
	 * Remaining number of hamsters of each type for this level
	 */
	private int quickHamLimit;
	private int friendlyHamLimit;
	private int normalHamLimit;

	/** 
	 * Constructor for board, creation of pieces
	 * @param columns Number of columns on the board
	 * @param rows Number of rows on the board
	 * @param quickHam Number of quick hamsters
	 * @param friendlyHam Number of friendly hamsters
	 * @param normalHam Number of normal hamsters
	 */
	public BoardController(int columns, int rows, int quickHam, int friendlyHam, int normalHam) {
		quickHamLimit = quickHam;
		friendlyHamLimit = friendlyHam;
		normalHamLimit = normalHam;
		rand = new Random();
		this.columns = columns;
		this.rows = rows;
		grid = new Piece[columns][rows];
		//Fill up the piece grid
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				// Label id is i*rows+j, unique in 0..columns*rows-1; with 3 rows, cell (2,1) gets
				// 7.
				grid[i][j] = new Piece(Board.NO_HAMSTER, i*rows+j, i, j, true);
			}
		}
		// firstTime is true here because there is no earlier cell to restore; only the start cell
		// is flipped.
		setPlayerPosition(0,0, true);
	}

	public int getActiveHamsterNum() {
		int counter=0; 
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				if (grid[i][j].started) {
					counter++;
				}
			}
		}
		return counter;
	}
	/**
	 * Toggle the chosen piece - that is initially selected, or deselect if clicked second time.
	 * @param x X in grid
	 * @param y Y in grid
	 */
	private void toggleChosen(int x, int y){
		grid[x][y].chosen = !grid[x][y].chosen;
	}
	/**
	 * Move the player position, toggling the inverted flag of the old and new pieces
	 * @param x X in grid
	 * @param y Y in grid
	 * @param firstTime true if there is no previous position to restore
	 */
	public void setPlayerPosition(int x, int y, boolean firstTime)
	{
		// The first toggle restores the old cell and the second marks the new one. Passing
		// firstTime while a cell is already marked leaves two cells marked.
		if (!firstTime) {
			reverseGridPiece();
		}
		System.out.println("setPlayerPosition");
		playerPosition[0]=x;
		playerPosition[1]=y;
		reverseGridPiece();
	}
	/**
	 * Set player position without touching the pieces
	 * @param x X in grid
	 * @param y Y in grid
	 */
	public void setPlayerPosition(int x, int y)
	{
		System.out.println("setPlayerPosition");
		playerPosition[0]=x;
		playerPosition[1]=y;
	}
	/**
	 * Toggle the inverted flag of the piece at the player position
	 */
	private void reverseGridPiece()
	{
		grid[playerPosition[0]][playerPosition[1]].inv = !grid[playerPosition[0]][playerPosition[1]].inv;
	}

	/**
	 * Random function that decides which hamster appears
	 * Limits are defined in GameData class
	 * @return hamster type, Board.HAMSTER when no limited type is available
	 */
	private int getHamsterType() {
		// Each pass draws a type again until one with its limit left comes up. After 50 passes
		// without one the result is Board.HAMSTER, and no limit is decremented.
		int ret = -1;
		int safeCounter = 0;

		while (ret == -1 && safeCounter < 50) {
			int number = rand.nextInt(3);
			switch(number) {
			case 0: 
				if (normalHamLimit > 0) {
					ret = Board.HAMSTER;
					normalHamLimit--;
				}
				break;
			case 1: 
				if (friendlyHamLimit > 0) {
					ret = Board.FRIENDLY;
					friendlyHamLimit--;
				}
				break;
			case 2: 
				if (quickHamLimit > 0) {
					ret = Board.TOUGH_HAMSTER;
					quickHamLimit--;
				}
				break;
			default: 
				break;
			}
			safeCounter++;
		}
		if (ret == -1) {
			ret = Board.HAMSTER;
		}
		return ret;
	}
	/**
	 * Start hamster from randomly generated columns/row
	 */
	public void startRandomHamster()
	{
		int column = 0;
		int row = 0;
		int safeCounter = 0;
		// Gives up after at most 51 draws. Busy cells, or a free cell found only on the 51st draw,
		// start no hamster, though Board still counts the attempt.
		do {
			column = rand.nextInt(columns);
			row = rand.nextInt(rows);
		} while (grid[column][row].started && safeCounter++ < 50);
		
		if( safeCounter < 50) {
			grid[column][row].startHamster(getHamsterType());
		}
	}
	/**
	 * Check for valid position on board, assigned by x, y in bounds:
	 * 					X = 0-2, Y = 0-2 e.g.
	 * x,y -> board with 9 cells can be identified as:
	 * 0,0 0,1 0,2
	 * 1,0 1,1 1,2
	 * 2,0 2,1 2,2
	 * @param x
	 * @param y
	 * @return result of smacking the piece, 0 when out of bounds
	 */
	public int smack(int x, int y) 
	{
		// Bounds come from the real grid size, not from the 3x3 layout in the comment above.
		if(x>=0 && x<columns && y>=0 && y<rows)
		{
			setPlayerPosition(x, y);
			return grid[playerPosition[0]][playerPosition[1]].smack();
		}
		else return 0;
	}
	/**
	 * Maps a key code to a grid position
	 * 
	 * @param where key code
	 * @return [column, row]; column is -1 if the key is not mapped.
	 * Key layout on the grid:	1 2 3
	 * 							4 5 6
	 * 							7 8 9
	 */
	public int[] movePlayer(int where) {
		// Column -1 marks an unmapped key, and the row is then left at 0.
		int[] ret = new int[2];
		ret[0] = -1;
		switch(where) {
		// Keys 1-2-3 are row 0 and 7-8-9 are row 2; ret[0] is the column.
		case NUM_7:
		case NUM_7_q:
			ret[0] = 0;
			ret[1] = 2;
			break;
		case NUM_8:
		case NUM_8_q:
			ret[0] = 1;
			ret[1] = 2;
			break;
		case NUM_9:
		case NUM_9_q: 
			ret[0] = 2;
			ret[1] = 2;
			break;
		case NUM_4:
		case NUM_4_q:
			ret[0] = 0;
			ret[1] = 1;
			break;
		case NUM_5:
		case NUM_5_q: 
			ret[0] = 1;
			ret[1] = 1;
			break;
		case NUM_6:
		case NUM_6_q: 
			ret[0] = 2;
			ret[1] = 1;
			break;
		case NUM_1:
		case NUM_1_q: 
			ret[0] = 0;
			ret[1] = 0;
			break;
		case NUM_2:
		case NUM_2_q:
			ret[0] = 1;
			ret[1] = 0;
			break;
		case NUM_3:
		case NUM_3_q: 
			ret[0] = 2;
			ret[1] = 0;
			break;
		default: 
			break;
		}
		return ret;
	}
	/**
	 * Retrieves the label of currently selected piece. 
	 * No need to iterate through Piece array for this Single Reference
	 * @return first character of the piece label
	 */
	public char getCurrentChar()
	{
		return grid[playerPosition[0]][playerPosition[1]].label.charAt(0);
	}
}
