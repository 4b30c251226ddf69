/*
 * Builds the main menu. It puts the game font on the title and on four buttons, wires each button
 * to start its own screen, and then hands the launch to the rate check. That check runs on every
 * creation of the menu, so StartMenuTest counts launches simply by building the menu again.
 */
package com.qualevex.memk.lite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualevex.memk.lite.R;
import com.qualevex.memk.lite.utils.AppRaterUtils;

/**
 * Main menu: opens a new game, the game guide, the statistics and the about screen.
 */
public class MainMenu extends MemkAbstracktActivity {

	/** days since the first launch before the rate prompt opens */
	private static final int RATE_DAYS = 3;
	/** launches before the rate prompt opens */
	private static final int RATE_LAUNCHES = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first: the base onCreate sets memkApp, which the getTF calls below read.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);

		TextView title = (TextView) findViewById(R.id.mainMenuTitle);
		title.setTypeface(memkApp.getTF());
		setButton(R.id.mainMenuNewGameButton, SelectGameTypeActivity.class);
		setButton(R.id.mainMenuGameGuideButton, GameGuideActivity.class);
		setButton(R.id.mainMenuStatisticsButton, StatisticsActivity.class);
		setButton(R.id.mainMenuAboutButton, AboutActivity.class);

		// counts this launch and opens the rate prompt once both gates pass
		AppRaterUtils.launchRateActivity(RATE_DAYS, RATE_LAUNCHES);
	}

	/**
	 * Sets the game font on a menu button and makes it open the given screen.
	 */
	private void setButton(int buttonId, final Class<?> screen) {
		Button button = (Button) findViewById(buttonId);
		button.setTypeface(memkApp.getTF());
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No flags are set, so the opened screen stacks above the menu and Back returns
				// here.
				startActivity(new Intent(getApplicationContext(), screen));
			}
		});
	}
}
