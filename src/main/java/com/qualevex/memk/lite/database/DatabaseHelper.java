package com.qualevex.memk.lite.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DatabaseHelper class extends SQLiteOpenHelper
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/** database table name for score */
	public static final String TABLE_SCORE = "score";
	// database info
	public static final String DATABASE_NAME = "Memk.db";
	/**
	 * Raising this runs onUpgrade, which deletes all saved scores.
	 */
	public static final int DATABASE_VERSION = 3;

	// database table score create statement
	public static String CREATE_SCORE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SCORE
			+ " ( id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "userName VARCHAR, "
			+ "score INT, "
			+ "level INT, "
			+ "gameType INT, "
			+ "beginTime INT, "
			+ "totalTime INT );";

	/** database table score drop statement */
	public static String DROP_SCORE_TABLE = "DROP TABLE IF EXISTS "
			+ TABLE_SCORE;

	/**
	 * public constructor of DatabaseHelper object
	 * @param context of current application
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS makes a second run on an existing table do nothing.
		db.execSQL(CREATE_SCORE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Recreate the table on DB version change
		db.execSQL(DROP_SCORE_TABLE);
		// No migration: the old table and its rows are dropped, then an empty table is created.
		onCreate(db);
	}
}
