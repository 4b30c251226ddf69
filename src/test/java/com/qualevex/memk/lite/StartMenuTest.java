/*
 * Checks the splash, main menu, about screen and rate prompt through their saved preferences: the
 * ad date in ad_pref, and the launch time, launch count and don't-show flag in app_rater. Tests
 * write these preferences directly to place a gate just before or just past its limit. They then
 * build a screen and read the next intent started through the application.
 */
package com.qualevex.memk.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.qualevex.memk.lite.ui.AboutActivity;
import com.qualevex.memk.lite.ui.AppRateActivity;
import com.qualevex.memk.lite.ui.GameGuideActivity;
import com.qualevex.memk.lite.ui.MainMenu;
import com.qualevex.memk.lite.ui.SelectGameTypeActivity;
import com.qualevex.memk.lite.ui.SplashActivity;
import com.qualevex.memk.lite.ui.StatisticsActivity;
import com.qualevex.memk.lite.utils.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Start, main menu, about and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

	private static final long DAY = DateUtils.DAY_IN_MILLIS;

	private ShadowApplication app() {
		return Shadows.shadowOf(MemkApp.getInstance());
	}

	private SharedPreferences prefs(String group) {
		return MemkApp.getInstance().getSharedPreferences(group, Context.MODE_PRIVATE);
	}

	/**
	 * Reads the date of the last interstitial, which is 0 when none has been shown.
	 */
	private long lastAdDate() {
		return prefs("ad_pref").getLong("last_show_date", 0);
	}

	private Intent launchSplash() throws InterruptedException {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Runs work posted to the main looper, such as the interstitial's load result, after which
		// the splash moves on. The loop then polls up to 5 seconds for the splash's next intent.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = Shadows.shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void splashOpensMainMenuAndShowsOneInterstitialADay() throws Exception {
		assertTrue(AdUtils.needShowAd());
		Intent next = launchSplash();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		// The first launch shows the ad and stores its date, so a second launch on the same day
		// opens the menu and leaves that date unchanged.
		long shown = lastAdDate();
		assertTrue(shown > 0);
		assertFalse(AdUtils.needShowAd());

		assertEquals(MainMenu.class.getName(), launchSplash().getComponent().getClassName());
		assertEquals(shown, lastAdDate());
	}

	@Test
	public void adIsDueOnceADayHasPassed() {
		// Boundary: an ad shown a day minus one minute ago is not yet due, while one shown a day
		// and 1 ms ago is due.
		prefs("ad_pref").edit().putLong("last_show_date", System.currentTimeMillis() - DAY + 60000).commit();
		assertFalse(AdUtils.needShowAd());
		prefs("ad_pref").edit().putLong("last_show_date", System.currentTimeMillis() - DAY - 1).commit();
		assertTrue(AdUtils.needShowAd());
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		Activity menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		int[] buttons = { R.id.mainMenuNewGameButton, R.id.mainMenuGameGuideButton,
				R.id.mainMenuStatisticsButton, R.id.mainMenuAboutButton };
		Class<?>[] screens = { SelectGameTypeActivity.class, GameGuideActivity.class,
				StatisticsActivity.class, AboutActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		// The title uses the very Typeface object that the application holds.
		assertSame(MemkApp.getInstance().getTF(), ((TextView) menu.findViewById(R.id.mainMenuTitle)).getTypeface());
	}

	private boolean menuStartOpensRatePrompt() {
		Robolectric.buildActivity(MainMenu.class).setup();
		// The rate prompt is started through the application, so this reads the application's
		// intent queue and not the menu's.
		Intent next = app().getNextStartedActivity();
		return next != null && next.getComponent().getClassName().equals(AppRateActivity.class.getName());
	}

	@Test
	public void ratePromptWaitsForLaunchesAndDays() {
		// With the first launch pinned 4 days back, past the 3-day gate, launches 1 to 4 stay
		// below the 5-launch gate and the fifth opens the prompt. Then, with the first launch only
		// 2 days back, the day gate keeps the prompt shut even though the count passes.
		for (int i = 0; i < 4; i++) {
			prefs("app_rater").edit().putLong("first_launch_time", System.currentTimeMillis() - 4 * DAY).commit();
			assertFalse(menuStartOpensRatePrompt());
		}
		assertTrue(menuStartOpensRatePrompt());

		prefs("app_rater").edit().putLong("first_launch_time", System.currentTimeMillis() - 2 * DAY).commit();
		assertFalse(menuStartOpensRatePrompt());
	}

	@Test
	public void ratePromptButtons() {
		Activity rate = Robolectric.buildActivity(AppRateActivity.class).setup().get();
		rate.findViewById(R.id.rateActivityNeutralButton).performClick();
		assertTrue(rate.isFinishing());
		// The neutral button moves first_launch_time about a day into the future, so the next five
		// menu starts open nothing.
		long later = prefs("app_rater").getLong("first_launch_time", 0);
		assertTrue(later > System.currentTimeMillis() + DAY - 60000);
		for (int i = 0; i < 5; i++) {
			assertFalse(menuStartOpensRatePrompt());
		}

		rate = Robolectric.buildActivity(AppRateActivity.class).setup().get();
		rate.findViewById(R.id.rateActivityPositiveButton).performClick();
		assertEquals("market://details?id=com.qualevex.memk.lite", app().getNextStartedActivity().getDataString());
		// The positive button opens the market page and sets flag_dont_show.
		assertTrue(prefs("app_rater").getBoolean("flag_dont_show", false));

		prefs("app_rater").edit().clear().commit();
		rate = Robolectric.buildActivity(AppRateActivity.class).setup().get();
		rate.findViewById(R.id.rateActivityNegativeButton).performClick();
		assertTrue(rate.isFinishing());
		// After the negative button, even a first launch at 1 ms with 10 launches opens no prompt.
		prefs("app_rater").edit().putLong("first_launch_time", 1).putLong("launch_count", 10).commit();
		assertFalse(menuStartOpensRatePrompt());
	}

	@Test
	public void aboutRatesTheGameOrSaysTheMarketIsMissing() {
		Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertSame(MemkApp.getInstance().getTF(), ((TextView) about.findViewById(R.id.about_circle_game)).getTypeface());
		about.findViewById(R.id.about_circle_button_rate).performClick();
		Intent market = app().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.qualevex.memk.lite", market.getDataString());

		// checkActivities(true) makes Robolectric throw when no activity can take an intent, which
		// sends the about screen down its toast path.
		app().checkActivities(true);
		about.findViewById(R.id.about_circle_button_rate).performClick();
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}
}
