/*
 * Gives every screen the shared application object in memkApp, and one way to start the game
 * screen.
 */
package com.qualevex.memk.lite.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualevex.memk.lite.MemkApp;

/**
 * Base of every screen: gives it the application, which holds the game state and the font.
 */
public abstract class MemkAbstracktActivity extends Activity {

	/**
	 * Null until this class's onCreate has run, so subclasses call super.onCreate before any use.
	 */
	protected MemkApp memkApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No content is set here: some screens request window features before their own layout.
		this.memkApp = MemkApp.getInstance();
	}

	/**
	 * Opens the game screen, kept out of history as every other start of it.
	 */
	protected void startGameActivity() {
		Intent intent = new Intent(getApplicationContext(), MemkGameActivity.class);
		// GameTest checks this flag on each start made from the game type choice.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}
}
