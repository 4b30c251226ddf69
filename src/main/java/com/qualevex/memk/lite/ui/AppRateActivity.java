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
 * Rating dialog
 */
public class AppRateActivity extends MemkAbstracktActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title must be removed before setContentView, or Android throws.
		super.onCreate(savedInstanceState);
		// do not create title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_rate);
		// The typeface comes from MemkApp, which loads it once in its own onCreate.
		Typeface tf = this.memkApp.getTF();

		// tw and bw are reused for each view; each one only needs the font set.
		TextView tw = (TextView) findViewById(R.id.rateActivityHeader);
		tw.setTypeface(tf);

		tw = (TextView) findViewById(R.id.rateActivityText);
		tw.setTypeface(tf);

		Button bw = (Button) findViewById(R.id.rateActivityPositiveButton);
		bw.setTypeface(tf);

		bw = (Button) findViewById(R.id.rateActivityNegativeButton);
		bw.setTypeface(tf);

		bw = (Button) findViewById(R.id.rateActivityNeutralButton);
		bw.setTypeface(tf);
	}

	/**
	 * Method process <b>Positive button</b> click
	 */
	public void positiveButtonClick(View v) {
		// block dialog (do not show it anymore)
		AppRaterUtils.setDontShow();
		// start rating
		AppRaterUtils.rateApp();
	}

	/**
	 * Method process <b>Negative button</b> click
	 */
	public void negativeButtonClick(View v) {
		// block dialog (do not show it anymore)
		AppRaterUtils.setDontShow();
		// just go back
		this.finish();
	}

	/**
	 * Method process <b>Neutral button</b> click
	 */
	public void neutralButtonClick(View v) {
		// show the rating dialog later
		AppRaterUtils.setShowLater();
		// just go back
		this.finish();
	}

}
