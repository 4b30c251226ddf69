package com.qualevex.memk.lite.model;

import android.graphics.Color;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.qualevex.memk.lite.MemkApp;

import java.util.ArrayList;
import java.util.Random;

/**
 * A circle at a random position and size that lies fully on screen and overlaps no circle already
 * in the app's circleArray.
 */
public class Circle {

	private int x;
	private int y;
	private int radius;
	private int maxX;
	private int maxY;
	private RadialGradient gradient;
	private Random random = new Random();
	private final int MAX_R; // TODO make calculate max value
	private final int MIN_R; // TODO make calculate min value

	/**
	 * Constructor for the circle
	 */
	public Circle() {

		// Needs MemkApp.onCreate to have run and circleArray to be non-null, or construction
		// throws.
		this.maxX = MemkApp.getInstance().getMaxX();
		this.maxY = MemkApp.getInstance().getMaxY();
		// Example: 1080 px wide at density 3.0 gives 360 dp, so MAX_R = 30 and MIN_R = 36, and the
		// radius falls in 36..65 px.
		int wInDp = (int) (this.maxX / MemkApp.getInstance().getDensity());

		this.MAX_R = wInDp / 12;
		this.MIN_R = wInDp / 10;

		/** generates x,y and radius for circle ant its' gradient, if necessary */
		this.generateCircle();

	}

	/**
	 * This method generates x,y and radius for circle ant its' gradient (if necessary)
	 */
	private void generateCircle() {

		// Retries with new random values with no cap. The loop only ends when a candidate passes
		// both checks.
		do {
			this.x = this.random.nextInt(this.maxX);
			this.y = this.random.nextInt(this.maxY);
			// nextInt needs MAX_R > 0, so the screen must be at least 12 dp wide or this throws
			// IllegalArgumentException.
			this.radius = this.MIN_R + this.random.nextInt(this.MAX_R);

		} while (checkCrossingBorder(this.x, this.y, this.radius)
				|| checkCirclesCross(MemkApp.getInstance().getCircleArray(),
						this.x, this.y, this.radius));

		// setting up gradient
		this.gradient = new RadialGradient(this.x, this.y, this.radius,
				Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP);

	}

	/**
	 * True when any part of the circle lies beyond an edge. A circle touching an edge exactly is
	 * accepted.
	 */
	private boolean checkCrossingBorder(int x, int y, int radius) {
		if (x - radius < 0 || y - radius < 0 || x + radius > this.maxX
				|| y + radius > this.maxY) {
			return true;
		}
		return false;
	}

	/**
	 * Private method checks that new circle not cross other circle on the screen
	 * 
	 * @param alCircles
	 *            of circles on the screen
	 * @param x
	 *            center x coordinate
	 * @param y
	 *            center y coordinate
	 * @param radius
	 *            of new circle
	 * 
	 *            <pre>
	 * 
	 *            if the circle does not cross any other
	 *            circle, the method return "false" (if circle cross any other
	 *            circle, the method return true)
	 * 
	 *            </pre>
	 */
	private boolean checkCirclesCross(ArrayList<Circle> alCircles, int x, int y,
			int radius) {

		// The new circle is not in the list yet, so it is never compared with itself.
		for (int i = 0; i < alCircles.size(); i++) {
			double dist = Math.sqrt(Math.pow(x - alCircles.get(i).getX(), 2)
					+ Math.pow(y - alCircles.get(i).getY(), 2));
			// The circles overlap when the sum of the radii exceeds the centre distance. Radii 40
			// and 50 at distance 90 just touch and are accepted.
			if (radius + alCircles.get(i).getRadius() > dist) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The method returns x coordinate of the center of the circle
	 * @return x coordinate of the center of the circle
	 */
	public int getX() {
		return x;
	}

	/**
	 * The method set x coordinate of the center of the circle
	 * @param x coordinate of the center of the circle
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * The method returns y coordinate of the center of the circle
	 * @return y coordinate of the center of the circle
	 */
	public int getY() {
		return y;
	}

	/**
	 * The method set y coordinate of the center of the circle
	 * @param y coordinate of the center of the circle
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * The method return the radius of the circle
	 * @return radius of the circle in pixels
	 */
	public int getRadius() {
		return radius;
	}

	/**
	 * The method set radius of the circle
	 * @param radius of the circle in pixels
	 */
	public void setRadius(int radius) {
		this.radius = radius;
	}

	/**
	 * The method return the gradient of the current circle
	 * @return the gradient for current circle
	 */
	public RadialGradient getGradient() {
		return gradient;
	}

	/**
	 * The method sets the gradient for current circle
	 * @param gradient gradient to set
	 */
	public void setGradient(RadialGradient gradient) {
		this.gradient = gradient;
	}

	@Override
	public String toString() {
		return "Circle [x=" + x + ", y=" + y + ", radius=" + radius
				+ ", maxX=" + maxX + ", maxY=" + maxY + "]";
	}
	
}
