/*
 * Only onError is overridden; other ad events keep InterstitialErrorListener's behaviour. Any
 * error, whatever its code, triggers one static HomeActivity.loadInterstitialAd call for the held
 * activity.
 */
package com.tracker.app.ui.listener;

import app.util.helper.general.InterstitialErrorListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** The home screen's Facebook interstitial: when it cannot load, the Google one is loaded instead. */
public class InterstitialAdEventListener extends InterstitialErrorListener {
    public final HomeActivity activity;

    public InterstitialAdEventListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        HomeActivity.loadInterstitialAd(activity);
    }
}
