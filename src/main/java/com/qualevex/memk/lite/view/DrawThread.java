/*
 * Renders the game's circles onto a SurfaceHolder from a background thread, and prepares each
 * level before drawing starts. On start, unless told the level is already running, it raises the
 * level, thins the map in HARD and EXTREME modes, appends circles up to the level count and stamps
 * the start time, all in shared MemkApp state. It then redraws every circle in a loop while
 * drawFlag holds. The owner flips drawFlag, levelEndFlag and levelStarted from other threads,
 * which is why they are volatile.
 */
package com.qualevex.memk.lite.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.SurfaceHolder;

import com.qualevex.memk.lite.MemkApp;
import com.qualevex.memk.lite.model.Circle;

import java.util.Random;

public class DrawThread extends Thread {
	private volatile boolean drawFlag = false;
	private volatile boolean levelEndFlag = false;
	private volatile boolean levelStarted = false;

	private SurfaceHolder surfaceHolder;
	private Canvas canvas = null;
	private Paint mainPaint;

	public DrawThread(SurfaceHolder holder) {
		surfaceHolder = holder;

		mainPaint = new Paint();
		mainPaint.setDither(true);
		mainPaint.setAntiAlias(true);
	}

	@Override
	public void run() {
		// Level goes up before the map is built, so generateMap tops the list up to the new level
		// count; timing starts only once the map is complete. A resumed level keeps its map and
		// start time.
		if (!levelStarted) {
			addLevel();
			generateMap();
			MemkApp.getInstance().setLevelStartTime(System.currentTimeMillis());
		}
		while (drawFlag) {
			// lockCanvas can return null when the surface is not ready; draw skips a null canvas,
			// and a canvas is posted only if one was locked.
			canvas = surfaceHolder.lockCanvas(null);

			synchronized (this) {
				draw(canvas);
			}

			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	private void generateMap() {
		// New circles go to the end of the list, which is where draw and the touch check look for
		// the target circle.
		while ((MemkApp.getInstance().getCircleArray().size() < MemkApp
				.getInstance().getLevel())) {
			MemkApp.getInstance().getCircleArray().add(new Circle());
		}
	}

	public boolean isDrawFlag() {
		return drawFlag;
	}

	public void setDrawFlag(boolean drawFlag) {
		this.drawFlag = drawFlag;
	}

	private void draw(Canvas canvas) {
		if (canvas != null) {
			canvas.drawColor(Color.BLACK);
			int count = MemkApp.getInstance().getCircleArray().size();
			for (Circle circle : MemkApp.getInstance().getCircleArray()) {
				// At level end only the last circle gets a gradient that fades from green (won) or
				// red (lost) to transparent; every other circle keeps its own gradient.
				if (levelEndFlag
						&& circle == MemkApp.getInstance().getCircleArray()
								.get((count - 1))) {
					int color = Color.RED;
					if (MemkApp.getInstance().isLevelWin()) {
						color = Color.GREEN;
					}
					mainPaint.setShader(new RadialGradient(circle.getX(),
							circle.getY(), circle.getRadius(), color, Color.TRANSPARENT,
							Shader.TileMode.CLAMP));
				} else {
					mainPaint.setShader(circle.getGradient());
				}
				canvas.drawCircle(circle.getX(), circle.getY(),
						circle.getRadius(), mainPaint);
			}
		}
	}

	public void setLevelEndFlag(boolean levelEndFlag) {
		this.levelEndFlag = levelEndFlag;
	}

	public void setLevelStarted(boolean levelStarted) {
		this.levelStarted = levelStarted;
	}
	
	// Advances the level; harder modes also drop random circles from the map
	private void addLevel(){
		MemkApp instance = MemkApp.getInstance();
	    if (instance.getLevel() < instance.getGameType().getMaxLevel()){
		      instance.addLevel();
		      instance.addScoreLevel();
		    }
		    
		    if (instance.getGameType() == MemkApp.GameType.HARD){
		      Random random = new Random();
		      // Picks a window of 6 to 18 leading positions and removes one circle from it, but
		      // only when the list is at least that long. For example, a window of 10 with 12
		      // circles removes an index from 0 to 9. The level drops with each removal.
		      int circleToRemove = random.nextInt(13) + 6;
		      if (instance.getCircleArray().size() >= circleToRemove)
		      {
		    	instance.getCircleArray().remove(random.nextInt(circleToRemove));
		    	instance.removeLevel();
		      }
		    }
		    
		    if (instance.getGameType() == MemkApp.GameType.EXTREME){
		      Random random = new Random();
		      int circleToRemove = random.nextInt(14) + 5;
		      int randomValue = random.nextInt(3) + 1;
		      // Removes 1 to 3 circles from the first 5 to 18 positions. Requiring a size of at
		      // least window plus count keeps each index below size minus one, so the last circle
		      // is never removed here.
		      if (instance.getCircleArray().size() >= circleToRemove + randomValue)
		      {
		        for (int i = 0; i < randomValue; i++)
		        {
		        	instance.getCircleArray().remove(random.nextInt(circleToRemove));
		        	instance.removeLevel();
		        }
		      }
		    }
	}
}
