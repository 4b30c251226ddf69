package com.qualevex.memk.lite;

import android.app.Application;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.qualevex.memk.lite.model.Circle;

import java.util.ArrayList;

/**
 * Application subclass that holds screen metrics, game state and the shared font. getInstance()
 * returns null until onCreate has run.
 */
public class MemkApp extends Application {

	private static MemkApp instance;
	private ArrayList<Circle> circleArray;
	// all screen parameters
	private int maxX;
	private int maxY;
	private int dpi;
	private float density;

	// game status
	private int level; // current level
	private int scoreLevel; // number of level with score
	private long gameStartTime; // game begin time
	private long gameTotalTime; // total game time
	private long levelStartTime; // level begin time
	private long levelEndTime; // level end time
	private boolean levelWin; // win level or not
	private int score; // current score
	private GameType gameType;

	// font typeface
	private Typeface tf;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because Circle and the activities reach the app through getInstance().
		instance = this;

		// setup game font
		this.tf = Typeface.createFromAsset(getAssets(),
				"fonts/KissAndTellFont_by_crazytimeswitheditor.ttf");

		// Get screen parameters
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// Values are in pixels. Circle divides maxX by density to get a width in dp.
		this.maxX = metrics.widthPixels;
		this.maxY = metrics.heightPixels;
		this.dpi = metrics.densityDpi;
		// scaledDensity includes the user's font scale, so circle sizes also follow the system
		// font size setting.
		this.setDensity(metrics.scaledDensity);
	}

	/**
	 * Initiating game status, when start or restart new game
	 */
	public void initGameState() {

		// Runs at the start of every game, so everything read by the next game is reset here.
		setLevel(0);
		setScoreLevel(0);
		setLevelWin(false);
		setScore(0);
		// Replaces the list rather than clearing it. Circle placement checks this list, so it must
		// be empty before the first circle of a new game is built.
		setEmptyCircleArrayList();
		setGameTotalTime(0L);
		// The game start time is taken now. LevelLastActivity saves it with the score, so it must
		// be read before the next call here resets it.
		setGameStartTime(System.currentTimeMillis());
		setLevelStartTime(0L);
		setLevelEndTime(0L);

	}

	public int getLevel() {
		return level;
	}

	private void setLevel(int level) {
		this.level = level;
	}

	public void addLevel() {
		this.level++;
	}

	public void removeLevel() {
		this.level--;
	}

	/**
	 * Returns the live list, not a copy. It is null until initGameState or setCircleArray has run.
	 */
	public ArrayList<Circle> getCircleArray() {
		return this.circleArray;
	}

	public void setEmptyCircleArrayList() {
		this.circleArray = new ArrayList<Circle>();
	}

	public void setCircleArray(ArrayList<Circle> circleArray) {
		this.circleArray = circleArray;
	}

	public int getMaxX() {
		return maxX;
	}

	public void setMaxX(int maxX) {
		this.maxX = maxX;
	}

	public int getMaxY() {
		return maxY;
	}

	public void setMaxY(int maxY) {
		this.maxY = maxY;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public long getLevelStartTime() {
		return levelStartTime;
	}

	public void setLevelStartTime(long levelStartTime) {
		this.levelStartTime = levelStartTime;
	}

	public long getLevelEndTime() {
		return levelEndTime;
	}

	public void setLevelEndTime(long levelEndTime) {
		this.levelEndTime = levelEndTime;
	}

	public Typeface getTF() {
		return this.tf;
	}

	public static MemkApp getInstance() {
		return instance;
	}

	public boolean isLevelWin() {
		return levelWin;
	}

	public void setLevelWin(boolean levelWin) {
		this.levelWin = levelWin;
	}

	public GameType getGameType() {
		return gameType;
	}

	public void setGameType(GameType gameType) {
		this.gameType = gameType;
	}

	public int getDpi() {
		return dpi;
	}

	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	public float getDensity() {
		return density;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public long getGameTotalTime() {
		return gameTotalTime;
	}

	public void setGameTotalTime(long gameTotalTime) {
		this.gameTotalTime = gameTotalTime;
	}

	public long getGameStartTime() {
		return gameStartTime;
	}

	public void setGameStartTime(long gameStartTime) {
		this.gameStartTime = gameStartTime;
	}

	public int getScoreLevel() {
		return scoreLevel;
	}

	private void setScoreLevel(int scoreLevel) {
		this.scoreLevel = scoreLevel;
	}

	public void addScoreLevel() {
		this.scoreLevel++;
	}

	/** enumerates for game types */
	public static enum GameType {
		/** normal game type */
		NORMAL(1, 0.9f, 25),
		/** hard game type */
		HARD(2, 1.1f, 70),
		/** to much difficult game type */
		EXTREME(3, 1.3f, 100);

		/**
		 * Stored in the gameType column and mapped back by getByValue, so each value must stay
		 * unique and unchanged.
		 */
		private int value;
		private float scoreMultiplier;
		private int maxLevel;

		/**
		 * Private constructor for game game-type enumerate
		 * 
		 * @param value
		 *            - game type value
		 */
		private GameType(int value, float scoreMultiplier, int maxLevel) {
			this.value = value;
			this.scoreMultiplier = scoreMultiplier;
			this.maxLevel = maxLevel;
		}

		/**
		 * Method returns value parameter, that was set up in constructor method
		 */
		public int getValue() {
			return this.value;
		}

		/**
		 * Initializes an enum value from its' int value.
		 * 
		 * @param value The int value.
		 * @return The enum value.
		 */
		public static GameType getByValue(final int value) {
			for (final GameType gameType : GameType.values()) {
				if (value == gameType.getValue())
					return gameType;
			}

			return null;
		}

		/**
		 * Method returns score multiplier to calculate score
		 * 
		 * @return score multiplier
		 */
		public float getScoreMultiplier() {
			return this.scoreMultiplier;
		}

		/**
		 * Method returns maximum level in game
		 * 
		 * @return maximum levels count
		 */
		public int getMaxLevel() {
			return this.maxLevel;
		}

	}
}
