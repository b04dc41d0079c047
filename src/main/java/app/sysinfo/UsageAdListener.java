/*
 * Handles load events for a native banner ad shown inside System_usage_activity. On success it
 * hides the activity's adView, makes nativeAdContainer visible, and adds an inflated banner layout
 * there. It fills that layout with the ad's texts and AdChoices control, then registers it with
 * the ad so the title and button take clicks. On error, if the native ad never loaded, it shows
 * adView and loads a fresh Google Mobile Ads request into it.
 */
package app.sysinfo;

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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.mobiletools.System_usage_activity;

import java.util.ArrayList;

public class UsageAdListener implements NativeAdListener {

    public final System_usage_activity activity;

    /**
     * The ad whose state and texts are used; the Ad argument of each callback is not read.
     */
    public final NativeBannerAd ad;

    public UsageAdListener(System_usage_activity activity, NativeBannerAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only falls back when nothing loaded, so a later error leaves a shown native banner in
        // place.
        if (!this.ad.isAdLoaded()) {

            // Fall back to the banner ad view when the native banner fails
            activity.adView.setVisibility(View.VISIBLE);
            activity.nativeAdContainer.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();

            activity.adView.loadAd(adRequest);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

        activity.adView.setVisibility(View.GONE);
        activity.nativeAdContainer.setVisibility(View.VISIBLE);

        // Detaches the ad from any earlier layout before binding the new one below.
        this.ad.unregisterView();


        // Inflated with attachToRoot false so the parent's layout params apply, then added
        // explicitly.
        LinearLayout bannerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nativebanner, activity.nativeAdContainer, false);
        activity.nativeAdContainer.addView(bannerLayout);


        RelativeLayout adChoicesContainer = bannerLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, this.ad, activity.nativeAdContainer);
        // Clears the slot so it holds just this one AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = bannerLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = bannerLayout.findViewById(R.id.native_icon_view);
        Button nativeAdBtn = bannerLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdBtn.setText(this.ad.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdBtn.setVisibility(this.ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(this.ad.getAdvertiserName());
        nativeAdSocialContext.setText(this.ad.getAdSocialContext());
        sponsoredLabel.setText(this.ad.getSponsoredTranslation());

        // Only the title and button react to clicks; the icon is passed as the media view.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBtn);

        this.ad.registerViewForInteraction(
                bannerLayout,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * These callbacks need no action here.
     */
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
