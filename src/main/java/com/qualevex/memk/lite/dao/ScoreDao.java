package com.qualevex.memk.lite.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.qualevex.memk.lite.MemkApp;
import com.qualevex.memk.lite.database.DatabaseHelper;
import com.qualevex.memk.lite.model.Score;

import java.util.ArrayList;
import java.util.List;

/**
 * Score Data access object class
 */
public class ScoreDao {

	// Database fields
	private SQLiteDatabase database;
	/**
	 * Every public method opens and closes the helper itself, so callers never call open or close.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Public constructor for Score Data access object class.
	 * 
	 * @param context
	 *            - current application context
	 */
	public ScoreDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Method open database for writing
	 * 
	 * @throws SQLException
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Method close database.
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Method returns all score list from database
	 * 
	 * @return score list
	 */
	public List<Score> getAll() {

		// Rows come back ordered by score, highest first.
		this.open();

		List<Score> scores = new ArrayList<Score>();

		// get sorted data
		Cursor cursor = database.query(DatabaseHelper.TABLE_SCORE,
				Score.FIELD_ALL, null, null, null, null, "score DESC");

		// On an empty table moveToFirst fails and isAfterLast is true, so the loop is skipped and
		// an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Score score = cursorToScore(cursor);
			scores.add(score);
			cursor.moveToNext();
		}
		// Make sure to close the cursor
		cursor.close();
		this.close();
		return scores;
	}

	/**
	 * Method make insert operation for Score object
	 * 
	 * @param score
	 *            - for insert operation
	 */
	public void create(Score score) {

		this.open();

		ContentValues values = new ContentValues();
		values.put("userName", score.getUserName());
		values.put("score", score.getScore());
		values.put("level", score.getLevel());
		// Stores the enum's int value. A score with a null gameType throws here before the insert.
		values.put("gameType", score.getGameType().getValue());
		values.put("totalTime", score.getTotalTime());
		values.put("beginTime", score.getBeginTime());

		database.insert(DatabaseHelper.TABLE_SCORE, null, values);

		this.close();

	}

	/** Method returns last user name, that made last score insert */
	public String getLastUser() {

		this.open();

		// get return value
		Cursor cursor = null;
		// Picks the row with the latest game start time. An empty table leaves res null.
		String queryString = "SELECT userName FROM "
				+ DatabaseHelper.TABLE_SCORE
				+ " ORDER BY beginTime DESC LIMIT 1;";

		String res = null;

		try {
			cursor = database.rawQuery(queryString, null);
			if (cursor != null && cursor.moveToNext()) {
				res = cursor.getString(cursor.getColumnIndex("userName"));
			}
		} finally {
			// The cursor and the database are closed even if the query throws.
			if (cursor != null) {
				cursor.close();
			}
			this.close();
		}

		return res;
	}

	/**
	 * Method recreate score database table
	 */
	public void reCreateTable() {

		// Drops every stored score before creating the empty table again.
		this.open();

		// recreate table
		database.execSQL(DatabaseHelper.DROP_SCORE_TABLE);
		database.execSQL(DatabaseHelper.CREATE_SCORE_TABLE);

		this.close();

	}

	/**
	 * Method convert cursor object to score object
	 * 
	 * @param cursor
	 *            to be converted
	 * @return converted score
	 */
	private Score cursorToScore(Cursor cursor) {
		// Column indexes follow the order of Score.FIELD_ALL. Here beginTime is 5 and totalTime is
		// 6, so reordering that array breaks this mapping.
		Score score = new Score();
		score.setId(cursor.getInt(0));
		score.setUserName(cursor.getString(1));
		score.setScore(cursor.getInt(2));
		score.setLevel(cursor.getInt(3));
		score.setGameType(MemkApp.GameType.getByValue(cursor.getInt(4)));
		score.setBeginTime(cursor.getLong(5));
		score.setTotalTime(cursor.getLong(6));
		return score;
	}
}
