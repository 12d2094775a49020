package com.cynetec.crismas;

/**
 * A numbered point on the wallpaper, as draw() records them.
 */
public class MyPoint {

	String text;
	int x;
	int y;

	public MyPoint(String text, int x, int y) {
		this.text = text;
		this.x = x;
		this.y = y;
	}
}
