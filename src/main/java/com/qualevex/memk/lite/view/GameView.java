/*
 * Hosts the game surface and turns touches into level results. Each surface creation starts a
 * DrawThread, and surface destruction stops that thread and waits for it to end. A tap inside a
 * circle stamps the level end time and records a win or loss in MemkApp. It then lets the draw
 * thread show the coloured result for half a second, stops drawing and opens the next-level or
 * last-level screen.
 */
package com.qualevex.memk.lite.view;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.qualevex.memk.lite.MemkApp;
import com.qualevex.memk.lite.model.Circle;
import com.qualevex.memk.lite.ui.LevelLastActivity;
import com.qualevex.memk.lite.ui.LevelNextActivity;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	DrawThread drawThread;

	public GameView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface creation starts a new thread, since a finished Thread cannot be restarted.
		// Only the view's first thread sets the level up; a later one resumes the same level.
		boolean levelStarted = drawThread != null;
		drawThread = new DrawThread(getHolder());
		drawThread.setLevelStarted(levelStarted);
		drawThread.setDrawFlag(true);
		drawThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Joins until the draw thread has ended, retrying after an interrupt, so this callback
		// returns only once drawing on the surface has stopped.
		boolean retry = true;
		drawThread.setDrawFlag(false);
		while (retry) {
			try {
				drawThread.join();
				retry = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored once drawing has stopped, so a later tap does not end the same level
		// again. Returning true keeps the rest of the gesture coming to this view.
		if (drawThread != null && drawThread.isDrawFlag()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				checkTouch(event.getX(), event.getY());
				break;
			}
		}
		return true;
	}

	private void checkTouch(float x, float y) {
		for (Circle circle : MemkApp.getInstance().getCircleArray()) {
			// Hit test by distance to the centre, where a point on the edge counts. For example, a
			// touch at (3,4) against a centre at (0,0) gives 5 and hits a circle of radius 5. Only
			// the first circle hit in list order is handled.
			double r = Math.sqrt(Math.pow(x - circle.getX(), 2)
					+ Math.pow(y - circle.getY(), 2));
			if (circle.getRadius() < r) {
				continue;
			}
			MemkApp.getInstance().setLevelEndTime(System.currentTimeMillis());

			// A win needs the last circle and a level below the game type's maximum. Any other
			// hit, including the last circle at the maximum level, takes the loss path.
			if (circle == MemkApp.getInstance().getCircleArray()
					.get(MemkApp.getInstance().getCircleArray().size() - 1)
					&& MemkApp.getInstance().getLevel() < MemkApp
							.getInstance().getGameType().getMaxLevel()) {

				MemkApp.getInstance().setLevelWin(true);
				drawThread.setLevelEndFlag(true);

				try {
					// Blocks this thread for 500 ms while the draw thread keeps running and shows
					// the result colour.
					Thread.sleep(500);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				drawThread.setDrawFlag(false);

				Intent intent = new Intent(this.getContext(),
						LevelNextActivity.class);
				getContext().startActivity(intent);
			} else {
				MemkApp.getInstance().setLevelWin(false);
				drawThread.setLevelEndFlag(true);

				try {
					Thread.sleep(500);

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				drawThread.setDrawFlag(false);

				Intent intent = new Intent(this.getContext(),
						LevelLastActivity.class);
				getContext().startActivity(intent);
			}
			break;
		}
	}
}
