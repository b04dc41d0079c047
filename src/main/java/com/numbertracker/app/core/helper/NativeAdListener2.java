package com.numbertracker.app.core.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.ralvovio.world.mobilenumbertracker.R;

import java.util.ArrayList;

/**
 * A screen's native ad card (ads_native): a loaded ad is bound into facebook_native_lay1 and the
 * card shown; a failed one hides the card.
 */
public class NativeAdListener2 implements NativeAdListener {

    public final Activity activity;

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
        NativeAdLayout container = activity.findViewById(R.id.facebook_native_lay1);
        activity.findViewById(R.id.ads_native).setVisibility(View.VISIBLE);
        this.ad.unregisterView();

        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nativebanner, container, false);
        container.removeAllViews();
        container.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new AdOptionsView(activity, this.ad, container), 0);

        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView socialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView mediaView = adView.findViewById(R.id.native_icon_view);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);

        title.setText(this.ad.getAdvertiserName());
        socialContext.setText(this.ad.getAdSocialContext());
        sponsoredLabel.setText(this.ad.getSponsoredTranslation());
        callToAction.setText(this.ad.getAdCallToAction());
        callToAction.setVisibility(this.ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        this.ad.registerViewForInteraction(adView, mediaView, clickableViews);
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
