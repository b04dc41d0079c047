/*
 * Stores a successfully loaded Google interstitial in the place screen's interstitialAdHelper.
 * Load failures are not overridden, so the field keeps its earlier value.
 */
package com.ralvovio.world.mobilenumbertracker.helpers;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralvovio.world.mobilenumbertracker.codes.PlaceActivity;

/**
 * Keeps the place list's loaded Google interstitial, which a row tap then shows.
 */
public class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final PlaceActivity activity;

    public InterstitialLoadListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAdHelper = interstitialAd;
    }
}
