/*
 * Plays short effects from MP3 files under /sound/ in the jar. initialize must run first: it
 * stores the MIDlet used to open resources and preloads one realized, prefetched Player per given
 * name into the parallel arrays sounds and soundNames. playSound then finds a player by file name,
 * rewinds it and starts it when MainMenuScreen.sound is on, remembering it in player so
 * stopSound(false) can stop the last effect started. The background music methods have empty
 * bodies.
 */
package hello;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Class that provides all sound effects for playing in the game.
 */
public class SoundEffects {

    private static final boolean BACKGROUND_MUSIC_ENABLE = false;
    private static final String BASE = "/sound/";
    
   
    /**
     * Game end sound
     */
    public static final String GAME_END = "End.mp3";
    /**
     * Level up sound
     */
    public static final String NEXT_LEVEL = "Level_Up.mp3";
    /**
     * Level lose sound
     */
    public static final String LOSE = "Lose.mp3";
    /**
     * The game's background music.
     */
    public static final String BG_MUSIC = "bg_music.mid";
    
    /**
     * Board move sound.
     */
    public static final String BOARD_MOVE = "move.mp3";
    /**
     * Board chip draw sound.
     */
    public static final String BOARD_MARK = "mark.mp3";
    
    /**
     * Bowling ball throw sound.
     */
    public static final String BOWLING_ROLL = "ROLL.mp3";
    /**
     * Bowling ball hitting pins sound.
     */
    public static final String BOWLING_HIT = "HIT.mp3";
    /**
     * Bowling strike sound;
     */
    public static final String BOWLING_STRIKE = "STRIKE.mp3";
    
    /**
     * Jewel siipping sound
     */
    public static final String JEWEL_SWAP = "swap.mp3";
    /**
     * Jewel destroying sound
     */
    public static final String JEWEL_DESTROY = "destroy.mp3";

    public static final String HAMSTER_PEEKING = "peeking.mp3";
    
    public static final String HAMSTER = "hamster.mp3";
    /**
     * Hamster being smacked on the head.
     */
    public static final String HAMSTER_SMACK = "smacking.mp3";
    /**
     * Hamster missing sound
     */
    public static final String HAMSTER_MISS = "missing.mp3";

    /**
     * Dingbats wrong answer sound
     */
    public static final String DINGBATS_FAIL = "incorrect.mp3";
    /**
     * Dingbats right answer sound
     */
    public static final String DINGBATS_SUCCESS = "correct.mp3";

    /**
     * Pairs showing open peers sound
     */
    public static final String PAIRS_SHOW = "show.mp3";
    /**
     * Pairs hiding peers sound.
     */
    public static final String PAIRS_HIDE = "hide.mp3";
    
    /**
     * Used only to reach getResourceAsStream through the MIDlet's class.
     */
    private static MIDlet midlet;
    private static Player player;
    private static Player backgroundPlayer;

    /**
     * Parallel arrays: soundNames[i] is the file name for sounds[i], and sounds[i] is null when
     * that file failed to load.
     */
    private static Player [] sounds;
    private static String [] soundNames;
  

    /**
     * Prefixes the resource folder, e.g. "hamster.mp3" becomes "/sound/hamster.mp3".
     */
    private static String getFullName(String shortName)
    {
    	StringBuffer ret= new StringBuffer();
    	ret.append(BASE);
    	ret.append(shortName);
    	return ret.toString();    	
    }
    
    /**
     * Replaces any earlier arrays, so each initialize call discards the previous players.
     * Realizing and prefetching up front leaves playSound only to rewind and start.
     */
    private static void preparePlayers(String [] shortNames) {
    	sounds = new Player[shortNames.length];
    	soundNames = new String[shortNames.length];
           for (int i=0;i<shortNames.length;i++) {
        	   InputStream is = null;
        	   try
               {
        		   // The name is stored before loading, so a failed entry still has a name;
        		   // playSound matches it but skips its null player.
        		   soundNames[i] = shortNames[i];
        		   System.out.println("Will try to save "+getFullName(soundNames[i]));
                   is = midlet.getClass().getResourceAsStream(getFullName(soundNames[i]));
                   sounds[i] = Manager.createPlayer(is, "audio/mpeg");
                   sounds[i].realize();
                   sounds[i].prefetch();
                   is.close();
                   is = null;
                   System.out.println("P info "+sounds[i].getDuration());
                   
                   System.out.println("Saved "+getFullName(soundNames[i]));
               }
               catch (Exception ioe)
               {
            	   // Any failure lands here, including a missing resource that yields a null
            	   // stream. The stream is closed if it was opened and the slot stays null.
            	   System.out.println("IO exce "+ioe.getMessage());
            	   sounds[i] = null;
            	   try {
            		   if (is != null) is.close();
            	   } catch (IOException e) { }
               }
           }       
    }
    
    /**
     * Step 1
     * @param midlet MIDlet instance
     */
    public static void initialize(MIDlet midlet,String [] sounds)
    {
        SoundEffects.midlet = midlet;
        System.out.println("Supports mixing "+System.getProperty("supports.mixing"));
        preparePlayers(sounds);
    }
    
    
    
    
    
    /**
     * Step 2
     */
    public static void startBackgroundMusic()
    {
    }





	/**
     * Step 3
     */
    public static void stopBackgroundMusic()
    {
    }
    
    public static void closeBackgroundMusic() {
    }

	/**
	 * Play the sound ONCE
	 */
	public static void playSound( String soundName )
        {

		// Does nothing while sound is off. The loop checks every entry, so a name passed to
		// initialize twice starts both of its players.
		if (MainMenuScreen.sound) {
			System.out.println("Will try to play "+soundName);
			for (int i=0;i<soundNames.length;i++) {
				if (soundNames[i].equals(soundName) && sounds[i] != null) {
			        try
			            {
							player = sounds[i];
							// Rewinding lets an effect that has already played, or is still
							// playing, start again from its beginning.
							sounds[i].setMediaTime(0);
		                    sounds[i].start();
			            }
			            catch (MediaException ex)
			            {
			            	System.out.println("Me exce "+ex.getMessage());
			            }
				}
			}
		}
    }


    /**
     * Stops playing the current sound.
     * @param background TRUE - to stop background player playback
     *                   FALSE - to stop eventual sound playback
     */
    public static void stopSound( boolean background )
    {
        // A MediaException from stop is ignored. Calling this before any effect has started only
        // logs a message.
        try
        {
            if (background)
            {
                if ( backgroundPlayer != null ) {
                	System.out.println("was not null, stopping");
                	backgroundPlayer.stop();
                } else {
                	System.out.println("Nulled somehow");
                }
            }
            else
            {
                if ( player != null )
                {
                	System.out.println("was not null, stopping");
                    player.stop();
                } else {
                	System.out.println("Nulled somehow");
                }
            }
        } catch (MediaException me) { }
    }


}
