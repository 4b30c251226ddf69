/*
 * Shows the about screen, switches its text views and rate button to the game's custom font, and
 * sends a button press to AppRaterUtils.rateApp. loadview has to run after setContentView and
 * before the click listener is attached, because loadview is what fills button1.
 */
package com.qualevex.memk.lite.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.qualevex.memk.lite.R;
import com.qualevex.memk.lite.utils.AppRaterUtils;

/**
 * AboutActivity activity, that shows information about the game creators
 */
public class AboutActivity extends MemkAbstracktActivity {

	TextView textView1;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;
	TextView textView6;
	TextView textView7;
	TextView textView8;
	TextView textView9;
	TextView textView10;
	Button button1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// do not create title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Window features such as the missing title bar must be requested before any content is
		// set, so the title request has to stay ahead of this call.
		setContentView(R.layout.activity_about);

		// loading view components to program
		this.loadview();

		// button1 is only set once loadview has run, so the listener is attached last.
		this.button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppRaterUtils.rateApp();
			}
		});

	}

	/**
	 * This method loading view components to program
	 */
	void loadview() {

		// The same font object is applied to every view looked up below.
		Typeface tf = memkApp.getTF();

		this.textView1 = (TextView) findViewById(R.id.about_circle_game);
		this.textView1.setTypeface(tf);

		this.textView2 = (TextView) findViewById(R.id.about_circle_created_by);
		this.textView2.setTypeface(tf);

		this.textView6 = (TextView) findViewById(R.id.about_circle_contacts);
		this.textView6.setTypeface(tf);

		this.textView7 = (TextView) findViewById(R.id.about_circle_contacts_text);
		this.textView7.setTypeface(tf);

		this.textView8 = (TextView) findViewById(R.id.about_circle_contacts_ids);
		this.textView8.setTypeface(tf);

		this.textView9 = (TextView) findViewById(R.id.about_circle_rate_app);
		this.textView9.setTypeface(tf);

		this.textView10 = (TextView) findViewById(R.id.about_circle_rate_app_text);
		this.textView10.setTypeface(tf);

		this.button1 = (Button) findViewById(R.id.about_circle_button_rate);
		this.button1.setTypeface(tf);

	}

}
