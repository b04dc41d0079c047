/*
 * Listens for one Facebook native ad. On load it shows the ads_native card and binds the ad into
 * facebook_native_lay1 through NativeBannerAdListener.bind; on error it hides the card. Clicks,
 * impressions and media downloads need no action.
 */
package com.numbertracker.app.core.helper;

import android.app.Activity;
import android.view.View;

import app.feature.codes.NativeBannerAdListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.ralvovio.world.mobilenumbertracker.R;

/**
 * A screen's native ad card (ads_native): a loaded ad is bound into facebook_native_lay1 and the
 * card shown; a failed one hides the card.
 */
public class NativeAdListener2 implements NativeAdListener {

    public final Activity activity;

    /**
     * This is the ad bound on load, rather than the callback's Ad argument.
     */
    public final NativeAd ad;

    public NativeAdListener2(Activity activity, NativeAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.findViewById(R.id.ads_native).setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The card is made visible before binding, so the bound views appear at once.
        activity.findViewById(R.id.ads_native).setVisibility(View.VISIBLE);
        NativeBannerAdListener.bind(activity, this.ad, activity.findViewById(R.id.facebook_native_lay1));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
