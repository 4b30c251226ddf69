/*
 * Drives the game end to end under Robolectric, with one MemkApp instance shared by all screens. A
 * test resets it with newGame, opens the game screen, starts its surface by hand and taps circles.
 * It then follows the intent that each tap or button starts and checks the score, level and saved
 * rows. playLevel must run before any tap, because the draw thread places the level's new circle
 * only after the surface exists.
 */
package com.qualevex.memk.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qualevex.memk.lite.dao.ScoreDao;
import com.qualevex.memk.lite.model.Circle;
import com.qualevex.memk.lite.model.Score;
import com.qualevex.memk.lite.ui.LevelLastActivity;
import com.qualevex.memk.lite.ui.LevelNextActivity;
import com.qualevex.memk.lite.ui.MainMenu;
import com.qualevex.memk.lite.ui.MemkGameActivity;
import com.qualevex.memk.lite.ui.SelectGameTypeActivity;
import com.qualevex.memk.lite.utils.ScoreCalculationUtil;
import com.qualevex.memk.lite.view.DrawThread;
import com.qualevex.memk.lite.view.GameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** From the choice of game type to the saved score, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class GameTest {

	private MemkApp app;

	@Before
	public void setUp() {
		app = MemkApp.getInstance();
	}

	/**
	 * initGameState resets the level to 0 and empties the circles, as gameTypeButtonsStartANewGame
	 * checks, so each test starts a fresh game of the given type.
	 */
	private void newGame(MemkApp.GameType type) {
		app.setGameType(type);
		app.initGameState();
	}

	/** Opens the game screen and does the host's part: creates the surface, waits for the map. */
	private GameView playLevel() throws InterruptedException {
		// The start time taken here is the signal: the draw thread started by surfaceCreated sets
		// a new one once the level is laid out. The loop waits up to 500 × 10 ms, about 5 seconds,
		// and the assertion fails if the time never changes.
		long before = app.getLevelStartTime();
		Activity game = Robolectric.buildActivity(MemkGameActivity.class).setup().get();
		GameView view = (GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		view.surfaceCreated(view.getHolder());
		for (int i = 0; i < 500 && app.getLevelStartTime() == before; i++) {
			Thread.sleep(10);
		}
		assertTrue(app.getLevelStartTime() != before);
		return view;
	}

	/** Taps the view and returns the class name of the screen that the tap opened, if any. */
	private String tap(GameView view, float x, float y) {
		// A single ACTION_DOWN counts as a tap. The result is read from the application's queue of
		// started intents, and it is null when the tap opened nothing.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		Intent next = Shadows.shadowOf(app).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private String tap(GameView view, Circle circle) {
		return tap(view, circle.getX(), circle.getY());
	}

	/**
	 * Each level start appends one circle, so the last one in the list is the circle the player
	 * must find.
	 */
	private Circle newest() {
		return app.getCircleArray().get(app.getCircleArray().size() - 1);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void gameTypeButtonsStartANewGame() {
		Activity choice = Robolectric.buildActivity(SelectGameTypeActivity.class).setup().get();
		int[] buttons = { R.id.gameTypeActivityNormalButton, R.id.gameTypeActivityHardButton,
				R.id.gameTypeActivityExtremeButton };
		// Button order follows GameType.values(), so index i is NORMAL, then HARD, then EXTREME.
		// Each pass first dirties the state with a null circle and a raised level, so the reset
		// done by the click can be seen.
		for (int i = 0; i < buttons.length; i++) {
			app.setEmptyCircleArrayList();
			app.getCircleArray().add(null);
			app.addLevel();
			choice.findViewById(buttons[i]).performClick();
			assertEquals(MemkApp.GameType.values()[i], app.getGameType());
			assertEquals(0, app.getLevel());
			assertTrue(app.getCircleArray().isEmpty());
			Intent next = Shadows.shadowOf(choice).getNextStartedActivity();
			assertEquals(MemkGameActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, next.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
	}

	@Test
	public void tapOnTheNewestCircleWinsAndOnAnOlderOneLoses() throws Exception {
		newGame(MemkApp.GameType.NORMAL);
		GameView view = playLevel();
		assertEquals(1, app.getLevel());
		assertEquals(1, app.getCircleArray().size());
		// The point (0, 0) misses every circle, because circles lie at least their radius inside
		// the screen, as circlesLieInsideTheScreenAndOverlapNone checks.
		assertNull(tap(view, 0, 0));
		assertEquals(LevelNextActivity.class.getName(), tap(view, newest()));
		assertTrue(app.isLevelWin());

		view = playLevel();
		assertEquals(2, app.getCircleArray().size());
		// Level 2 holds two circles, and tapping the older one, index 0, loses the level.
		assertEquals(LevelLastActivity.class.getName(), tap(view, app.getCircleArray().get(0)));
		assertFalse(app.isLevelWin());
	}

	@Test
	public void returningToALevelResumesItWithoutStartingAnother() throws Exception {
		newGame(MemkApp.GameType.NORMAL);
		GameView view = playLevel();
		long start = app.getLevelStartTime();
		// Destroying and recreating the surface must resume a level, not start a new one.
		// playLevel would wait for a new start time that never comes, so a fixed sleep is used
		// here instead.
		view.surfaceDestroyed(view.getHolder());
		view.surfaceCreated(view.getHolder());
		Thread.sleep(200);
		assertEquals(1, app.getLevel());
		assertEquals(1, app.getScoreLevel());
		assertEquals(1, app.getCircleArray().size());
		assertEquals(start, app.getLevelStartTime());
		assertEquals(LevelNextActivity.class.getName(), tap(view, newest()));
	}

	@Test
	public void wonLevelAddsItsScoreAndLeadsOn() throws Exception {
		newGame(MemkApp.GameType.HARD);
		tap(playLevel(), newest());
		// recreate() runs onCreate a second time, so a score equal to one level's score shows that
		// the score is added only once.
		Activity won = Robolectric.buildActivity(LevelNextActivity.class).setup().recreate().get();
		int levelScore = ScoreCalculationUtil.levelScore(app.getLevelStartTime(), app.getLevelEndTime(), 1, app.getGameType());
		assertEquals(levelScore, app.getScore());
		assertEquals(app.getLevelEndTime() - app.getLevelStartTime(), app.getGameTotalTime());
		assertEquals("Level 1 results:", text(won, R.id.level_next_level_results3));
		assertEquals("Level score: " + levelScore, text(won, R.id.level_next_level_score));
		assertEquals("Total score: " + levelScore, text(won, R.id.level_next_total_score));

		won.findViewById(R.id.level_next_button_nextlevel).performClick();
		assertEquals(MemkGameActivity.class.getName(), Shadows.shadowOf(won).getNextStartedActivity().getComponent().getClassName());
		tap(playLevel(), newest());
		assertEquals(2, app.getCircleArray().size());

		// Back from the win screen goes to the main menu, not to the next level.
		won.onBackPressed();
		assertEquals(MainMenu.class.getName(), Shadows.shadowOf(won).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Either Retry or Back opens the save-score dialog, and the caller then presses one of its
	 * buttons.
	 */
	private AlertDialog saveDialog(Activity lost, boolean back) {
		if (back) {
			lost.onBackPressed();
		} else {
			lost.findViewById(R.id.level_last_button_retry).performClick();
		}
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private EditText nameField(AlertDialog dialog) {
		return (EditText) Shadows.shadowOf(dialog).getView();
	}

	@Test
	public void gameOverSavesTheScoreOnRequest() throws Exception {
		newGame(MemkApp.GameType.EXTREME);
		long gameStart = app.getGameStartTime();
		tap(playLevel(), newest());
		Robolectric.buildActivity(LevelNextActivity.class).setup();
		// Level 1 is won and scored through LevelNextActivity, then level 2 is lost by tapping the
		// older circle.
		tap(playLevel(), app.getCircleArray().get(0));
		int score = app.getScore();
		long totalTime = app.getGameTotalTime();
		ScoreDao dao = new ScoreDao(app);

		Activity lost = Robolectric.buildActivity(LevelLastActivity.class).setup().get();
		assertEquals("Sorry!", text(lost, R.id.level_last_result1));
		assertEquals("Total score: " + score, text(lost, R.id.level_last_total_score));
		AlertDialog dialog = saveDialog(lost, false);
		assertEquals("User", nameField(dialog).getText().toString());
		// A name made only of spaces saves nothing, and it keeps the lost screen open with no new
		// screen started.
		nameField(dialog).setText("  ");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(dao.getAll().isEmpty());
		assertFalse(lost.isFinishing());
		assertNull(Shadows.shadowOf(lost).getNextStartedActivity());

		dialog = saveDialog(lost, false);
		nameField(dialog).setText("Ann");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// The saved row carries the level lost on, which is 2, together with the game's start time
		// and total time.
		Score saved = dao.getAll().get(0);
		assertEquals("Ann", saved.getUserName());
		assertEquals(score, saved.getScore());
		assertEquals(2, saved.getLevel());
		assertSame(MemkApp.GameType.EXTREME, saved.getGameType());
		assertEquals(gameStart, saved.getBeginTime());
		assertEquals(totalTime, saved.getTotalTime());
		// After a save the screen finishes, the level is back at 0 and a new game screen is
		// started.
		assertTrue(lost.isFinishing());
		assertEquals(0, app.getLevel());
		assertEquals(MemkGameActivity.class.getName(), Shadows.shadowOf(lost).getNextStartedActivity().getComponent().getClassName());

		lost = Robolectric.buildActivity(LevelLastActivity.class).setup().get();
		dialog = saveDialog(lost, false);
		// The name field now defaults to the last saved user rather than to "User".
		assertEquals("Ann", nameField(dialog).getText().toString());
		// The negative button skips saving but still restarts the game.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, dao.getAll().size());
		assertEquals(MemkGameActivity.class.getName(), Shadows.shadowOf(lost).getNextStartedActivity().getComponent().getClassName());

		lost = Robolectric.buildActivity(LevelLastActivity.class).setup().get();
		// Back followed by the positive button keeps the default name and saves a second row. It
		// then goes to the main menu instead of a new game.
		press(saveDialog(lost, true), DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, dao.getAll().size());
		assertEquals(MainMenu.class.getName(), Shadows.shadowOf(lost).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameIsWonOnlyAtTheTypesMaximumLevel() {
		newGame(MemkApp.GameType.NORMAL);
		// After the loop, scoreLevel is maxLevel - 1 counting from 0, which still counts as a
		// loss. One more level reaches maxLevel and turns the result into a win.
		for (int i = 1; i < MemkApp.GameType.NORMAL.getMaxLevel(); i++) {
			app.addScoreLevel();
		}
		Activity last = Robolectric.buildActivity(LevelLastActivity.class).setup().get();
		assertEquals("You Lose!", text(last, R.id.level_last_result2));
		app.addScoreLevel();
		last = Robolectric.buildActivity(LevelLastActivity.class).setup().get();
		assertEquals("Congratulations!", text(last, R.id.level_last_result1));
		assertEquals("You Win!", text(last, R.id.level_last_result2));
	}

	@Test
	public void scoreDaoKeepsScoresHighestFirstAndKnowsTheLastUser() {
		ScoreDao dao = new ScoreDao(app);
		dao.create(new Score("Bob", 300, 5, MemkApp.GameType.HARD, 2000, 125000));
		dao.create(new Score("Eve", 900, 9, MemkApp.GameType.EXTREME, 3000, 1000));
		dao.create(new Score("Cy", 100, 2, MemkApp.GameType.NORMAL, 1000, 5000));
		List<Score> scores = dao.getAll();
		assertEquals("Eve", scores.get(0).getUserName());
		assertEquals("Bob", scores.get(1).getUserName());
		assertEquals("Cy", scores.get(2).getUserName());
		Score bob = scores.get(1);
		assertEquals(300, bob.getScore());
		assertEquals(5, bob.getLevel());
		assertSame(MemkApp.GameType.HARD, bob.getGameType());
		assertEquals(2000, bob.getBeginTime());
		assertEquals(125000, bob.getTotalTime());
		// The last user is not the most recently stored row, so it does not follow insertion
		// order.
		assertEquals("Eve", dao.getLastUser());

		// After the table is recreated there are no rows, and the last user is null.
		dao.reCreateTable();
		assertTrue(dao.getAll().isEmpty());
		assertNull(dao.getLastUser());
	}

	@Test
	public void circlesLieInsideTheScreenAndOverlapNone() {
		newGame(MemkApp.GameType.NORMAL);
		// Each new circle is checked against the app's circle list and then added to it, so the
		// next circle must avoid it too.
		for (int i = 0; i < 25; i++) {
			Circle circle = new Circle();
			assertTrue(circle.getX() >= circle.getRadius() && circle.getX() + circle.getRadius() <= app.getMaxX());
			assertTrue(circle.getY() >= circle.getRadius() && circle.getY() + circle.getRadius() <= app.getMaxY());
			for (Circle other : app.getCircleArray()) {
				assertTrue(Math.hypot(circle.getX() - other.getX(), circle.getY() - other.getY())
						>= circle.getRadius() + other.getRadius());
			}
			app.getCircleArray().add(circle);
		}
	}

	/** Runs one level start with circles already on the map; returns the circles that were kept. */
	private List<Circle> raiseLevel(MemkApp.GameType type, int circles) {
		newGame(type);
		for (int i = 0; i < circles; i++) {
			app.addLevel();
			app.getCircleArray().add(new Circle());
		}
		List<Circle> before = new ArrayList<Circle>(app.getCircleArray());
		new DrawThread(null).run();
		assertEquals(1, app.getScoreLevel());
		// Afterwards the circle count equals the level, exactly one circle is new, and the level
		// is the number of surviving circles plus one.
		assertEquals(app.getLevel(), app.getCircleArray().size());
		assertFalse(before.contains(newest()));
		before.retainAll(app.getCircleArray());
		assertEquals(app.getLevel() - 1, before.size());
		return before;
	}

	@Test
	public void hardAndExtremeDropRandomCircles() {
		// Worked numbers: HARD keeps all 5 circles of 5 but only 17 of 18, EXTREME keeps 18 to 20
		// of 21 at random, and NORMAL keeps all 6 of 6.
		assertEquals(5, raiseLevel(MemkApp.GameType.HARD, 5).size());
		assertEquals(17, raiseLevel(MemkApp.GameType.HARD, 18).size());
		int kept = raiseLevel(MemkApp.GameType.EXTREME, 21).size();
		assertTrue(kept >= 18 && kept <= 20);
		assertEquals(6, raiseLevel(MemkApp.GameType.NORMAL, 6).size());
	}

	@Test
	public void levelScoreFallsWithTheLevelTime() {
		// At HARD level 1, a 20-second level scores 55 and a 40-second one scores 27, so doubling
		// the time roughly halves the score.
		assertEquals(55, ScoreCalculationUtil.levelScore(0, 20000, 1, MemkApp.GameType.HARD));
		assertEquals(27, ScoreCalculationUtil.levelScore(0, 40000, 1, MemkApp.GameType.HARD));
	}
}
