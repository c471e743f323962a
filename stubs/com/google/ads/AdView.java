/*
 * Stand-in for the old AdMob SDK's AdView: a plain view as tall as its ad size that loads and
 * shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(adSize.width, widthMeasureSpec),
				resolveSize(adSize.height, heightMeasureSpec));
	}

	/**
	 * Does nothing; the real AdView requests an ad for its unit id and shows it.
	 */
	public void loadAd(AdRequest request) {
	}
}
