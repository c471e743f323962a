/*
 * Adds an ad banner to the calling screen's layoutAdMobs container. The public methods pick BANNER
 * for phones or IAB_LEADERBOARD for tablets, and both hand off to one private method that builds
 * and loads the view.
 */
package br.com.sp.fjgn.nim3;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdMobsUtil {

	private static final String ADD_UNIT_ID = "YOUR_AD_UNIT_ID";

	public static void addAdView(Activity activity) {
		addAdView(activity, AdSize.BANNER);
	}

	public static void addAdViewTablet(Activity activity) {
		addAdView(activity, AdSize.IAB_LEADERBOARD);
	}

	/**
	 * Does nothing when the screen's layout has no layoutAdMobs view. Otherwise the view is
	 * attached before its first request is loaded.
	 */
	private static void addAdView(Activity activity, AdSize adsSize) {
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layoutAdMobs);
		if (layout != null) {
			AdView adView = new AdView(activity, adsSize, ADD_UNIT_ID);
			layout.addView(adView);
			AdRequest request = new AdRequest();
			adView.loadAd(request);
		}
	}

}
