/*
 * Derives every per-level tuning value from the level number once, in the constructor, and exposes
 * them through getters read when a level starts. The spawn count is set first because the split
 * between hamster types reads it. Timings in milliseconds shrink as the level rises, some with a
 * floor or cap, and the type counts come from a new Random on each construction.
 */
package hello;

import java.util.Random;

/**
 * Per-level game settings
 */
public class GameData {

	private int MAX_HAMSTERS;
	private int level;
	private int totalTime;
	private int hamsterMeanMin;
	private int hamsterMeanMax;
	private int hamsterTime;
	private int hamsterPeekingTime;
	private int hamsterNormal;
	private int hamsterQuick;
	private int hamsterFriendly;
	private int simultanousHamsters;
	
	public GameData(int level) {
		this.level = level;
		// setMaxHamsters must run before setHamsterNumbers, which reads MAX_HAMSTERS.
		setMaxHamsters();
		setHamsterTime();
		setHamsterNumbers();
		setHamsterMeanMin();
		setHamsterMeanMax();
		setTotalTime();	
		setHamsterPeekingTime();
		setSimulatousMax();
	}
	
	private void setMaxHamsters() {
		int ret = 0;
		// Levels 1 to 6 give 5 hamsters, 7 to 13 give 10, and 14 upward give 20.
		switch(level / 7) {
		case 0: 
			ret = 5;
			break;
		case 1: 
			ret = 10;
			break;
		default: 
			ret = 20;
			break;
		}
		MAX_HAMSTERS = ret;
	}
	
	private void setTotalTime() {
		int ret = 0;
		// Repeats every five levels: remainders 1, 2, 3, 4, 0 give 60, 45, 30, 15, 15.
		switch(level % 5) {
		case 0: 
			ret = 15;
			break;
		case 1: 
			ret = 60;
			break;
		case 2: 
			ret = 45;
			break;
		case 3: 
			ret = 30;
			break;
		case 4: 
			ret = 15;
			break;
		default: 
			break;
		}
		totalTime = ret;
	}
	private void setSimulatousMax() {
		int ret = 0;
		// Grows by one every five levels and caps at 5, e.g. level 4 gives 1 and level 12 gives 3.
		ret = 1 + level/5;
		if (ret > 5) {
			ret = 5;
		}
		simultanousHamsters = ret;
	}
	private void setHamsterMeanMin() {
		int ret = 0; 
		if (level < 10) {
			// Drops 300 per level, so level 9 gives 300; from level 10 the minimum is 0.
			ret = 3000 - (level * 300);
		} else ret = 0;
		hamsterMeanMin = ret;
	}
	private void setHamsterMeanMax() {
		int ret = 0; 
		if (level < 10) {
			// Level 1 gives 2800; level 10 switches formula and gives 900.
			ret = 3000 - (level * 200);
		} else ret = 1000 - (level * 10);
		hamsterMeanMax = ret;
	}
	private void setHamsterTime() {
		int ret = 0; 
		if (level < 20) {
			// Level 1 gives 2900 and level 19 gives 1100; level 20 switches formula and gives 800.
			ret = 3000 - (level * 100);
		} else ret = 1000 - (level * 10);
		hamsterTime = ret;
	}
	private void setHamsterPeekingTime() {
		int ret = 0; 
		if (level < 5) {
			ret = 1000 - (level * 100);
		} else ret = 500 - (level * 10);
		// The floor keeps peeking at 100 or more, reached from level 40 on (500 - 400).
		if ( ret < 100) ret = 100;
		hamsterPeekingTime = ret;
	}
	/**
	 * Distributing number of hamsters from given level
	 * Below level 3 all hamsters are normal.
	 * Otherwise friendly and quick counts are random, bounded by level/2
	 * (or MAX/2 once 2*level reaches MAX); the rest are normal.
	 */
	private void setHamsterNumbers() {
		Random rand = new Random();
		// Levels 1 and 2 leave friendly and quick at their default 0.
		if (level < 3) {
			hamsterNormal = MAX_HAMSTERS;
			return;
		}
		if ((2 * level) < MAX_HAMSTERS) {
			hamsterFriendly = rand.nextInt(level / 2);
			hamsterQuick = rand.nextInt(level / 2);
			hamsterNormal = MAX_HAMSTERS - hamsterFriendly - hamsterQuick;
		} else {
			// At level 3, MAX_HAMSTERS is 5 and 6 is not below it, so friendly and quick are each
			// 0 or 1 from nextInt(2) and normal takes the rest.
			hamsterFriendly = rand.nextInt(MAX_HAMSTERS / 2);
			hamsterQuick = rand.nextInt(MAX_HAMSTERS / 2);
			hamsterNormal = MAX_HAMSTERS - hamsterFriendly - hamsterQuick;
		}
	}
	
	public int getHamsterFriendly() {
		return hamsterFriendly;
	}
	public int getHamsterMeanMax() {
		return hamsterMeanMax;
	}
	public int getHamsterMeanMin() {
		return hamsterMeanMin;
	}
	public int getSimultanousHamsters() {
		return simultanousHamsters;
	}
	public int getHamsterNormal() {
		return hamsterNormal;
	}
	public int getHamsterQuick() {
		return hamsterQuick;
	}
	public int getHamsterTime() {
		return hamsterTime;
	}
	public int getLevel() {
		return level;
	}
	public int getTotalTime() {
		return totalTime;
	}
	public int getHamsterPeekingTime() {
		return hamsterPeekingTime;
	}
	public int getMAX_HAMSTERS() {
		return MAX_HAMSTERS;
	}
}
