/*
 * Switches one screen between a Facebook native banner and a Google banner, depending on how the
 * native ad's load ends. The listener holds the activity and the ad it was attached to. On a load,
 * onAdLoaded hides adView1 and hands the ad to bind; on a failure, onError shows adView1 and
 * requests a Google ad. bind is static, so other callers can fill any NativeAdLayout with any
 * loaded NativeAdBase. Clicks, impressions and media downloads need nothing here.
 */
package app.feature.codes;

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
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;

import java.util.ArrayList;

/**
 * Fills a screen's native banner slot (banner_container1), and falls back to its Google banner
 * view (adView1) when the native ad cannot load.
 */
public class NativeBannerAdListener implements NativeAdListener {

    public final Activity activity;

    public final NativeBannerAd ad;

    public NativeBannerAdListener(Activity activity, NativeBannerAd ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The check uses the listener's own ad, not the one passed in, so an error reported after
        // that ad has loaded leaves the native banner showing and requests no Google ad.
        if (!this.ad.isAdLoaded()) {
            AdView adView = activity.findViewById(R.id.adView1);
            adView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.banner_container1).setVisibility(View.GONE);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdLayout container = activity.findViewById(R.id.banner_container1);
        activity.findViewById(R.id.adView1).setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // adView1 is hidden and the container made visible before bind fills it.
        bind(activity, this.ad, container);
    }

    /**
     * Puts a loaded ad into the container: advertiser, social context, sponsored label and the
     * call to action, whose button keeps its space (INVISIBLE) when there is none.
     */
    public static void bind(Activity activity, NativeAdBase ad, NativeAdLayout container) {
        // Drops any earlier registration of this ad so it can be registered again to the row
        // inflated below.
        ad.unregisterView();

        // Inflated with attachToRoot false and then added by hand, so the row is appended to
        // whatever the container already holds.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nativebanner, container, false);
        container.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Cleared first so the choices container holds exactly one AdOptionsView, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdOptionsView(activity, ad, container), 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdBtn = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdBtn.setText(ad.getAdCallToAction());
        nativeAdBtn.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBtn);
        // Only the title and button take clicks; the icon view is passed as the ad's media view,
        // and the whole inflated row is the registered ad view.
        ad.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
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
