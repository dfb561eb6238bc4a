package com.melneria.insta.square.text.editor.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Requests a full-screen ad, and shows it only once one has loaded.
 */
public class InterstitialAdManager {
	private final InterstitialAd interstitial;

	public InterstitialAdManager(Context context) {
		interstitial = new InterstitialAd(context);
	}

	public void loadAd() {
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public void showAd() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
