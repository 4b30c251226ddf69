/*
 * Builds a swipeable game tutorial. onCreate inflates one page per screenshot, pairs each page
 * with the caption at the same index, and hands the list to GameGuidePagerAdapter on the
 * ViewPager. loadViews has to run first because it fills button1 and viewPager, which the rest of
 * onCreate uses. A banner ad is loaded into the layout's ad view. The button moves one page
 * forward and wraps from the last page back to the first.
 */
package com.qualevex.memk.lite.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.qualevex.memk.lite.R;
import com.qualevex.memk.lite.adapter.GameGuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GameGuide activity, that shows information about gameplay
 * 
 */
public class GameGuideActivity extends MemkAbstracktActivity {

	Button button1;
	TextView textView1;
	ViewPager viewPager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_game_guide);

		loadViews();
		showAd();

		// The list is final so the click listener below can read its size.
		final List<View> pages = new ArrayList<View>();
		// putting necessary screens and decriptions
		int[] gameGuideScreenIDs = { R.drawable.game_guide_screen_06,
									 R.drawable.game_guide_screen_01,
									 R.drawable.game_guide_screen_02,
									 R.drawable.game_guide_screen_03,
									 R.drawable.game_guide_screen_04,
									 R.drawable.game_guide_screen_05,
				                     R.drawable.game_guide_screen_06,
				                     R.drawable.game_guide_screen_01, };

		// Captions are indexed in step with gameGuideScreenIDs, so both arrays must keep the same
		// length (eight) and order; a shorter caption array would throw
		// ArrayIndexOutOfBoundsException in the loop.
		String[] guideDescriptionTextTop = { "Well done!",
				                             "Select the ball:",
				                             "Well done!",
				                             "Select only new ball:",
				                             "Well done!",
				                             "Select only new ball again:",
				                             "Well done!",
		                                     "Select the ball:" };
		// inflating data
		LayoutInflater inflater = this.getLayoutInflater();
		LinearLayout parent = (LinearLayout) findViewById(R.id.game_guide_linear_layout);
		int guideDescriptionID = 0;

		for (int resource : gameGuideScreenIDs) {
			// Inflating with attachToRoot set to false returns the page itself without attaching
			// it, so the adapter can add it to the pager later.
			View inflatedView = inflater.inflate(R.layout.inflater_game_guide,
					parent, false);
			// game guide top description text
			TextView textViewTop = (TextView) inflatedView
					.findViewById(R.id.inflator_game_guide_text_descriprion_top);
			textViewTop.setTypeface(memkApp.getTF());
			textViewTop.setText(guideDescriptionTextTop[guideDescriptionID]);
			// game guide bottom description text
			TextView textViewBottom = (TextView) inflatedView
					.findViewById(R.id.inflator_game_guide_text_descriprion_bottom);
			textViewBottom.setTypeface(memkApp.getTF());
			textViewBottom.setText("Please scroll the screen or press button below:");
			// game guide screen
			Bitmap photo = BitmapFactory.decodeResource(getResources(),
					resource);
			ImageView imageView = (ImageView) inflatedView
					.findViewById(R.id.inflator_game_guide_image_guide);
			imageView.setImageBitmap(photo);

			pages.add(inflatedView);
			guideDescriptionID++;
		}

		// setting the adapter to the viewpager
		GameGuidePagerAdapter myViewPagerAdapter = new GameGuidePagerAdapter(
				pages, this.viewPager);
		// The adapter must be set before the next call can select index 1, the first "Select the
		// ball:" page.
		this.viewPager.setAdapter(myViewPagerAdapter);

		// set it to the second page by default
		this.viewPager.setCurrentItem(1);

		this.button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int i = viewPager.getCurrentItem();
				System.out.println(i + " " + pages.size());
				// With eight pages, from index 7 the sum i + 1 equals 8, so the pager goes back to
				// 0; from index 3 it moves to 4.
				if (i + 1 == pages.size()) {
					i = 0;
				} else {
					i++;
				}

				viewPager.setCurrentItem(i);

			}
		});

	}

	/** Method shows ad to end of screen */
	private void showAd() {
		// getting AD banner
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// making banner request
		AdRequest adRequest = new AdRequest.Builder().build();
		// load banner
		mAdView.loadAd(adRequest);
	}

	/**
	 * This method loading view components to program
	 */
	void loadViews() {

		// Later steps in onCreate use button1 and viewPager, so these lookups must find their ids
		// in activity_game_guide.
		this.button1 = (Button) findViewById(R.id.game_guide_main_menu);
		this.button1.setTypeface(memkApp.getTF());

		this.textView1 = (TextView) findViewById(R.id.game_guide_title);
		this.textView1.setTypeface(memkApp.getTF());
		this.viewPager = (ViewPager) findViewById(R.id.view_pager);

	}
	
}
