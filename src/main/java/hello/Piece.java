package hello;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

/**
 * One board cell. value indexes Board.HAMSTERS. Board.NO_HAMSTER is the empty state: nothing is
 * drawn, and a smack counts as a miss.
 */
class Piece  {
    int value;
    String label;
    boolean inv;
    boolean chosen = false;
    boolean show;
    int serial;
    int ix, iy;
    int x, y;
    /**
     * Static, so only the most recently smacked cell across all pieces shows the smack image.
     */
    private static int smacked_x = -1, smacked_y = -1;
	private static int cellw = 70;
	private static int cellh = 70;
    
    private static final int cellxoff = 0;
    private static final int cellyoff = 0;
 

    private static Board b;
	private static int HamsterPeekTime = 1000;
	private static int HamsterOutTime = 3000;
	
    /**
     * Shared by all pieces. It must run before any smack or timer task, since both use b.
     */
    public static void init(Board newBoard, int hamsterOutTime, int hamsterPeekTime) {
    	b = newBoard;
    	HamsterOutTime = hamsterOutTime;
    	HamsterPeekTime = hamsterPeekTime;
    }
    
    Timer timer;
    private int hamsterToStart = 0;
    public boolean started = false;
    
    Piece(int v, int s, int ix, int iy, boolean inv) {
    	
	value = v;	// The tile's logic value
	label = String.valueOf(value);
	serial = s;	// The tile's serial number within a row
	x = this.ix = ix; // Home position
	y = this.iy = iy;
	this.inv = inv;
	timer = new Timer();
    }

    void setLocation(int x, int y) {
    	this.x = x;
    	this.y = y;
    }
    
    boolean isShowing() {
     	return show;
    }

    boolean isHome() {
	return x==ix && y==iy;
    }

    /**
     * Integer division with 70 px cells, e.g. x=150 gives column 2.
     */
    public static int getPieceColumn (int xClickPoint) {
    	return xClickPoint / cellw;
    }
    
    public static int getPieceRow (int yClickPoint) {
    	return yClickPoint / cellh;
    }
    
    void paint(Graphics g) {
    	int px = x*cellw;
    	int py = y*cellh;
    	
    	g.setColor(0);
    	// Corner cells are nudged sideways. For example cell (0,2) draws at px -10 and cell (2,2)
    	// at 150.
    	switch (x) {
    	case 0: if (y==0) px+=5;
    			if (y==2) px-=10;
    			break;
    	case 2: if (y==0) px-=5;
    			if (y==2) px+=10;
    			break;
    	}
   	if ((smacked_x==x)&&(smacked_y==y)) {
   		// The smack image is drawn 38 px below the cell top.
   		g.drawImage(Board.HAMSTERS[Board.HAMSTER_SELECTOR], px+cellxoff, py+cellyoff+38, 
    	        Graphics.TOP | Graphics.LEFT);
   	}
   	if (value != Board.NO_HAMSTER) {
   		g.drawImage(Board.HAMSTERS[value], px+cellxoff, py+cellyoff, 
	        Graphics.TOP | Graphics.LEFT);
   	}      	
    }
    
   
    /**
     * Returns 1 point for HAMSTER, 2 for TOUGH_HAMSTER, else 0. Every 0 result adds a miss.
     * HAMSTER, TOUGH_HAMSTER and FRIENDLY become NO_HAMSTER once hit.
     */
    public int smack() {
        int ret=0;
        System.out.println("You just hit a field["+x+"]"+"["+y+"]"+" with status "+value);
        smacked_x = x;
        smacked_y = y;
        switch (value) {
        case Board.HAMSTER_PEEKING: SoundEffects.playSound(SoundEffects.HAMSTER_MISS);ret=0;break;
        case Board.HAMSTER: SoundEffects.playSound(SoundEffects.HAMSTER_SMACK);ret=1;setHamsterStatus(Board.NO_HAMSTER);break;
        case Board.TOUGH_HAMSTER: SoundEffects.playSound(SoundEffects.HAMSTER_SMACK);ret=2;setHamsterStatus(Board.NO_HAMSTER);break;
        case Board.FRIENDLY: SoundEffects.playSound(SoundEffects.HAMSTER_SMACK);ret=0;setHamsterStatus(Board.NO_HAMSTER);break;
        case Board.NO_HAMSTER: SoundEffects.playSound(SoundEffects.HAMSTER_MISS);ret=0;break;
        default:ret=0;
        }
        if (ret<=0) {
        	b.incrementMissed();
        }
        System.out.println("And got back "+ret);
        return ret;
    }

    
    private void setHamsterStatus(int newStatus) {
      value=newStatus;
      label = String.valueOf(value);
      System.out.println("Repaint after "+newStatus);
      b.repaint();
    }
    
    /**
     * Sequence on this piece's own Timer: peek (HAMSTER_PEEKING) after 10 ms. After
     * HamsterPeekTime, show hamsterType. After HamsterOutTime, hide.
     */
    public void startHamster(int hamsterType) {
    	hamsterToStart=hamsterType;
    	started=true;
    	timer.schedule(new HamsterPeekingTask(this), 10);
    }
    
    private static class HamsterPeekingTask extends TimerTask
    {

        private final Piece piece;
        
        private HamsterPeekingTask(Piece piece)
        {
            this.piece = piece;
        }

        public final void run()
        {
            piece.setHamsterStatus(Board.HAMSTER_PEEKING);
          	System.out.println("scheduling out ");
        	piece.timer.schedule(new HamsterOutTask(piece),HamsterPeekTime);//milliseconds

        }
    }
    private static class HamsterOutTask extends TimerTask
    {

        private final Piece piece;
        
        private HamsterOutTask(Piece piece)
        {
            this.piece = piece;
        }

        public final void run()
        {
            
            piece.setHamsterStatus(piece.hamsterToStart);
          	System.out.println("scheduling in");
            SoundEffects.playSound(SoundEffects.HAMSTER);
            // TOUGH_HAMSTER stays half as long, e.g. 1500 ms when HamsterOutTime is 3000.
            if (piece.value==Board.TOUGH_HAMSTER) {//convert bonuses to faster
            	piece.timer.schedule(new HamsterHideTask(piece),HamsterOutTime/2);//milliseconds
            } else {
            	piece.timer.schedule(new HamsterHideTask(piece),HamsterOutTime);//milliseconds
            }

        }
    }
    
    private static class HamsterHideTask extends TimerTask
    {

        private final Piece piece;
        
        private HamsterHideTask(Piece piece)
        {
            this.piece = piece;
        }

        /**
         * NO_HAMSTER here means the hamster was already smacked.
         */
        public final void run()
        {
          	System.out.println("Hiding ");
          	// Holds the board's lock, as a smack does, so a hamster is not both missed and scored.
          	synchronized (piece.b) {
          		//If the extra points are missed, just tag an error, don't affect the total
          		piece.started=false;
          		if (piece.value==Board.FRIENDLY) {
          			piece.b.incrementScore(false);
          		} else {
          			if (piece.value!=Board.NO_HAMSTER) {
          				//something else than normal or extra missed, increase the counter
          				piece.b.incrementMissed();
          			} else {
          				//normal points, increment counter
          				piece.b.incrementScore(true);
          			}
          		}
          		piece.setHamsterStatus(Board.NO_HAMSTER);
          	}
        }
    }
}
