/*
 * Starts the app as a launcher would and lets the splash screen run its posted work. It then
 * follows the first screen the splash opens and prints every visible non-empty text on it, depth
 * first.
 */
package com.qualevex.memk.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start, not a test: does the host's part (Robolectric stands for Android) and prints the
 * screen that the launcher activity leads to. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// The launcher activity is found through an ACTION_MAIN, CATEGORY_LAUNCHER query limited
		// to this package, and the first match is used.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		Activity splash = start(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent next = null;
		// Polls up to 100 times at 50 ms, about 5 seconds, for the splash to start its next
		// screen.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = Shadows.shadowOf(splash).getNextStartedActivity();
		}
		Activity screen = start(next);
		System.out.println(screen.getClass().getSimpleName() + ":");
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Builds whichever activity class the intent names, passes it the intent and runs it through
	 * setup, that is create, start and resume.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private static void print(View view) {
		// A view that is not visible is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
