/*
 * Falls back from the place list's Facebook interstitial: any load error makes PlaceActivity load
 * its Google interstitial instead. The other ad events are left to InterstitialErrorListener.
 */
package com.ralvovio.world.mobilenumbertracker.helpers;

import app.util.helper.general.InterstitialErrorListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.ralvovio.world.mobilenumbertracker.codes.PlaceActivity;

/**
 * The place list's Facebook interstitial: when it cannot load, the Google one is loaded instead.
 */
public class PlaceInterstitialListener extends InterstitialErrorListener {
    public final PlaceActivity activity;

    public PlaceInterstitialListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        PlaceActivity.loadInterstitial(activity);
    }
}
