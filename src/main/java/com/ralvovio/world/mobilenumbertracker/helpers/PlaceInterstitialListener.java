package com.ralvovio.world.mobilenumbertracker.helpers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.ralvovio.world.mobilenumbertracker.codes.PlaceActivity;

/**
 * The place list's Facebook interstitial: when it cannot load, the Google one is loaded instead.
 */
public class PlaceInterstitialListener implements InterstitialAdListener {
    public final PlaceActivity activity;

    public PlaceInterstitialListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        PlaceActivity.loadInterstitial(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
