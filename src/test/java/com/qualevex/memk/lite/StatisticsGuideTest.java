/*
 * Checks that the statistics list shows stored scores highest first and empties on Clean. It also
 * checks that the game guide pager has eight pages, opens on the second one, and steps through
 * them with one button that wraps back to the first.
 */
package com.qualevex.memk.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.qualevex.memk.lite.dao.ScoreDao;
import com.qualevex.memk.lite.model.Score;
import com.qualevex.memk.lite.ui.GameGuideActivity;
import com.qualevex.memk.lite.ui.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Statistics and the game guide. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsGuideTest {

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void statisticsListsScoresHighestFirstAndCleans() {
		ScoreDao dao = new ScoreDao(MemkApp.getInstance());
		dao.create(new Score("Bob", 300, 5, MemkApp.GameType.HARD, 2000, 125000));
		dao.create(new Score("Eve", 900, 9, MemkApp.GameType.NORMAL, 1000, 3000));
		Activity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
		assertTrue(statistics.findViewById(R.id.adView) instanceof AdView);
		assertSame(MemkApp.getInstance().getTF(), ((TextView) statistics.findViewById(R.id.scoreItemTime)).getTypeface());

		ListView list = (ListView) statistics.findViewById(R.id.statisticsListView);
		// Rows come highest score first, whatever order they were stored in.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Eve", text(list.getAdapter().getView(0, null, list), R.id.scoreItemName));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Bob", text(row, R.id.scoreItemName));
		assertEquals("5", text(row, R.id.scoreItemLevel));
		assertEquals("300", text(row, R.id.scoreItemScore));
		// The time column shows totalTime as minutes and seconds: 125000 ms is 125 s, that is 2
		// min 5 s, shown as 02:05.
		assertEquals("02:05", text(row, R.id.scoreItemTime));

		statistics.findViewById(R.id.statisticsButtonClean).performClick();
		// Clean restarts the statistics screen with an intent, and building the screen from that
		// intent shows the emptied table.
		Intent reopen = Shadows.shadowOf(statistics).getNextStartedActivity();
		assertEquals(StatisticsActivity.class.getName(), reopen.getComponent().getClassName());
		statistics = Robolectric.buildActivity(StatisticsActivity.class, reopen).setup().get();
		assertEquals(0, ((ListView) statistics.findViewById(R.id.statisticsListView)).getAdapter().getCount());
	}

	@Test
	public void guideShowsEightPagesAndWraps() {
		Activity guide = Robolectric.buildActivity(GameGuideActivity.class).setup().get();
		assertTrue(guide.findViewById(R.id.adView) instanceof AdView);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
		assertEquals(8, pager.getAdapter().getCount());
		// The pager opens on item 1, not item 0.
		assertEquals(1, pager.getCurrentItem());
		View page = pager.getChildAt(1);
		assertEquals("Select the ball:", text(page, R.id.inflator_game_guide_text_descriprion_top));
		assertEquals("Please scroll the screen or press button below:",
				text(page, R.id.inflator_game_guide_text_descriprion_bottom));
		assertNotNull(((ImageView) page.findViewById(R.id.inflator_game_guide_image_guide)).getDrawable());

		View button = guide.findViewById(R.id.game_guide_main_menu);
		// Each click moves one page on, up to page 7, and the click on the last page goes back to
		// page 0.
		for (int i = 2; i < 8; i++) {
			button.performClick();
			assertEquals(i, pager.getCurrentItem());
		}
		button.performClick();
		assertEquals(0, pager.getCurrentItem());
	}
}
