/*
 * Stand-in for the old AdMob SDK's AdSize, which no package registry serves: only the sizes that
 * AdMobsUtil uses.
 */
package com.google.ads;

/**
 * Two sizes and no getters; the real AdSize has more of both.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize IAB_LEADERBOARD = new AdSize(728, 90);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
