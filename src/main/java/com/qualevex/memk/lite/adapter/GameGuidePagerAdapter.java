/*
 * Feeds a fixed list of already inflated views to a ViewPager, one view per position, and uses
 * each view itself as the page key. instantiateItem adds the view for a position to the pager and
 * returns it, destroyItem removes that view again, and isViewFromObject matches the two by
 * identity.
 */
package com.qualevex.memk.lite.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over the game guide pages, which are already inflated views.
 */
public class GameGuidePagerAdapter extends PagerAdapter {

	private List<View> pages;
	private ViewPager viewPager;

	public GameGuidePagerAdapter(List<View> pages, ViewPager viewPager) {
		this.pages = pages;
		this.viewPager = viewPager;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		viewPager.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		viewPager.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
