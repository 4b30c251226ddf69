package com.qualevex.memk.lite.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualevex.memk.lite.R;
import com.qualevex.memk.lite.dao.ScoreDao;
import com.qualevex.memk.lite.model.Score;

/**
 * End-of-game screen: shows win or lose and the score, and offers to save the score before a retry
 * or a return to the menu.
 */
public class LevelLastActivity extends MemkAbstracktActivity {

	// total report parameters
	private TextView textView11;
	private TextView textView12;
	private TextView textView13;

	private TextView textView2; // total score text area
	private TextView textView3; // total level text area

	private Button button1; // retry button

	// game parameters
	private int totalLevel;
	/**
	 * Captured in onCreate and read later by the save dialog.
	 */
	private int totalScore;

	// for dialog window
	private Intent intent;
	/**
	 * Read by the dialog buttons when clicked, so whichever path assigned it last decides where
	 * the player goes.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.level_last);
		loadViews();

		// setting up label one - you win or you lose
		this.totalLevel = this.memkApp.getScoreLevel();
		// Win only when scoreLevel reaches the type's maxLevel. For NORMAL (25), 24 loses and 25
		// wins. getGameType must be non-null here.
		if (this.totalLevel < this.memkApp.getGameType().getMaxLevel()) {
			this.textView11.setText("Sorry!");
			this.textView12.setText("You Lose!");
		} else {
			this.textView11.setText("Congratulations!");
			this.textView12.setText("You Win!");
		}

		// setting and formatting report label 3
		StringBuilder totalResultText = new StringBuilder();
		// Shows scoreLevel, not the current level counter.
		totalResultText.append("Level ").append(totalLevel)
				.append(" results:");
		this.textView13.setText(totalResultText);

		// setting and formatting score label 2
		this.totalScore = this.memkApp.getScore();
		StringBuilder totalScoreText = new StringBuilder("Total score: ");
		totalScoreText.append(this.totalScore);
		this.textView2.setText(totalScoreText);


		this.button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Building new intent to the game screen
				intent = new Intent(getApplicationContext(),
						MemkGameActivity.class);
				// Do not keep the started activity in history
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

				// A new dialog is built on each retry click, after intent is set, so Save and
				// Cancel start the game.
				dialog = getDialog();
				dialog.show();

				// AlertDialog buttons exist only after show, so the font is applied here. The null
				// checks cover buttons that are absent.
				Button nbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
				if (nbutton != null) {
					nbutton.setTypeface(memkApp.getTF());
				}
				nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				if (nbutton != null) {
					nbutton.setTypeface(memkApp.getTF());
				}

			}
		});

	}

	/**
	 * Reads the last user name from the database every time a dialog is built.
	 */
	public AlertDialog getDialog() {

		final EditText input = new EditText(this);
		input.setTypeface(memkApp.getTF());

		// getting last user name from database
		ScoreDao scoreDao = new ScoreDao(getApplicationContext());
		String userName = scoreDao.getLastUser();
		// if no user name was found, assign default value
		if (userName == null) {
			// Used when no score has been saved yet.
			userName = "User";
		}

		input.setText(userName);
		input.setSelectAllOnFocus(true);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Save score").setMessage("Enter your name:")
				.setView(input).setCancelable(false)
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// strip everything to the string, and if everything
						// alright - make save and start intent (make retry)
						String userName = input.getText().toString().trim();
						// A blank or whitespace-only name saves nothing and starts nothing. The
						// dialog still closes and the player stays on this screen.
						if (userName.length() > 0) {
							ScoreDao scoreDao = new ScoreDao(
									getApplicationContext());
							// Building new score object and insert it to the DB
							scoreDao.create(new Score(userName, totalScore,
									totalLevel, memkApp.getGameType(),
									memkApp.getGameStartTime(), memkApp
											.getGameTotalTime()));
							// Finish last game activity, initiate game status
							// and
							// starting activity
							finish();
							// Must follow the insert, since the Score reads the game start and
							// total time that this call resets.
							memkApp.initGameState();
							startActivity(intent);
						}
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Cancel skips saving but still resets the game and goes to the intent's
						// target.
						finish();
						memkApp.initGameState();
						startActivity(intent);
					}
				});
		return builder.create();
	}

	/**
	 * This method loading view components to program
	 */

	void loadViews() {
		this.button1 = (Button) findViewById(R.id.level_last_button_retry);
		this.button1.setTypeface(memkApp.getTF());
		this.textView11 = (TextView) findViewById(R.id.level_last_result1);
		this.textView11.setTypeface(memkApp.getTF());
		this.textView12 = (TextView) findViewById(R.id.level_last_result2);
		this.textView12.setTypeface(memkApp.getTF());
		this.textView13 = (TextView) findViewById(R.id.level_last_result3);
		this.textView13.setTypeface(memkApp.getTF());
		this.textView2 = (TextView) findViewById(R.id.level_last_total_score);
		this.textView2.setTypeface(memkApp.getTF());
		this.textView3 = (TextView) findViewById(R.id.level_last_level_score);
		this.textView3.setTypeface(memkApp.getTF());
	}

	/**
	 * Back goes through the same save dialog, but leads to the main menu instead of a new game.
	 */
	@Override
	public void onBackPressed() {
		// Building new intent to the main menu
		this.intent = new Intent(this.getApplicationContext(), MainMenu.class);
		// Do not keep the started activity in history
		this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		// Build dialog
		if (this.dialog == null) {
			// An existing dialog is reused. Its buttons read the intent field when clicked, so it
			// now leads to MainMenu.
			this.dialog = this.getDialog();
		}
		// Show dialog
		this.dialog.show();
	}
}
