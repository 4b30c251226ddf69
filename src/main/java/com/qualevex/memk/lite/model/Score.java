/*
 * Holds one game result: who played, the score and level reached, the game type, when the game
 * began and how long it took. The six-argument constructor builds a new result, while the
 * no-argument constructor and the setters let each column be filled one at a time.
 */
package com.qualevex.memk.lite.model;

import com.qualevex.memk.lite.MemkApp;

/**
 * One saved game result, a row of the score table.
 */
public class Score {

	/** columns of the score table, in the order that ScoreDao.cursorToScore reads them */
	public static final String[] FIELD_ALL = { "id", "userName", "score",
			"level", "gameType", "beginTime", "totalTime" };

	private int id;
	private String userName;
	private int score;
	private int level;
	private MemkApp.GameType gameType;
	private long beginTime;
	/**
	 * Milliseconds: in StatisticsGuideTest a total of 125000 shows as 02:05, which is 125 seconds.
	 */
	private long totalTime;

	public Score() {
	}

	/**
	 * Leaves id at 0, since only setId sets it.
	 */
	public Score(String userName, int score, int level,
			MemkApp.GameType gameType, long beginTime, long totalTime) {
		this.userName = userName;
		this.score = score;
		this.level = level;
		this.gameType = gameType;
		this.beginTime = beginTime;
		this.totalTime = totalTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public MemkApp.GameType getGameType() {
		return gameType;
	}

	public void setGameType(MemkApp.GameType gameType) {
		this.gameType = gameType;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}
}
