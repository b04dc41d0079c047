/*
 * Lets the user either search by a typed pin code or browse pin codes by state. The first button
 * opens PinSearchActivity with the text under "search_term", and the second opens PinMainActivity.
 * Both buttons post a Runnable with a 1500 ms delay on the handler from
 * AppUtils.handlerFor(dialogProgress). It starts the target screen, shows an interstitial over it
 * and dismisses the dialog. The interstitial handling matches the codes menu: the Audience Network
 * ad is loaded in each onStart and preferred when loaded, with the AdMob field as the fallback,
 * and loadInterstitial requests that AdMob ad through PinCodeInterstitialCallback.
 */
package com.ralvovio.world.mobilenumbertracker.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.helper.general.AppUtils;
import app.feature.codes.NativeBannerAdListener;
import app.tracker.main.common.codes.PinCodeInterstitialCallback;
import app.tracker.main.common.codes.PinCodeInterstitialListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;
import com.ralvovio.world.mobilenumbertracker.R;

public class PinCodeActivity extends AppCompatActivity {
    public TextView counter_text;

    public ImageView backImg;

    /**
     * Shared by both buttons; each posted Runnable overwrites it before starting its screen.
     */
    public Intent searchIntent;

    public RelativeLayout searchPinLayout;
    public RelativeLayout searchStateLayout;

    public EditText pin_search;

    public String searchText;


    public InterstitialAd facebookInterstitialAd;
    public InterstitialAdListener facebookInterstitialListener;
    /**
     * Stays null unless assigned outside this class, and showInterstitial skips it while it is
     * null.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAdHelper;
    public ProgressDialog dialogProgress;

    public NativeAdLayout bannerContainer;

    // Views related to Google Admob's Ads

    public AdView adView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_code);

        dialogProgress = new ProgressDialog(PinCodeActivity.this,R.style.MyDialog);

        dialogProgress.setMessage("Show Ads...");

        facebookInterstitialAd = new InterstitialAd(PinCodeActivity.this, getString(R.string.Fb_Home_interstitialAd3));
        facebookInterstitialListener = new PinCodeInterstitialListener(PinCodeActivity.this);



        bannerContainer = findViewById(R.id.banner_container1);
        adView = findViewById(R.id.adView1);

        final NativeBannerAd nativeAd = new NativeBannerAd(PinCodeActivity.this,getString(R.string.Fb_Home_NativeBanner3));
        NativeBannerAdListener nativeAdListener = new NativeBannerAdListener(PinCodeActivity.this,nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());


        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("Pin Code");

        backImg = findViewById(R.id.imgBack);
        backImg.setVisibility(View.VISIBLE);

        backImg.setOnClickListener(new BackClickListener(PinCodeActivity.this));

        searchPinLayout = findViewById(R.id.search_pin);
        searchStateLayout = findViewById(R.id.search_state);

        pin_search = findViewById(R.id.pin_search);


        searchPinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Read at tap time. Only an exactly empty string is rejected, so input made
                    // only of spaces is still searched.
                    searchText = pin_search.getText().toString();

                if (!searchText.equals("")){
                    final String tappedText = searchText;

                    AppUtils.handlerFor(dialogProgress).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            searchIntent = new Intent(PinCodeActivity.this,PinSearchActivity.class);
                            // The text as it was at this tap, so a second tap within the 1500 ms
                            // sends its own text.
                            String pin_no = tappedText;
                            Bundle bundle = new Bundle();
                            bundle.putString("search_term",pin_no);
                            searchIntent.putExtras(bundle);
                            startActivity(searchIntent);
                            showInterstitial();

                            dialogProgress.dismiss();
                        }
                    }, 1500);


                } else if (searchText.equals("")){
                    // Shows the warning and opens nothing.
                    Toast.makeText(PinCodeActivity.this, R.string.warning_search, Toast.LENGTH_LONG).show();
                }
            }
        });

        searchStateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Browsing by state needs no input, so this button always navigates after the
                // delay.
                AppUtils.handlerFor(dialogProgress).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        searchIntent = new Intent(PinCodeActivity.this,PinMainActivity.class);
                        startActivity(searchIntent);
                        showInterstitial();

                        dialogProgress.dismiss();
                    }
                }, 1500);

            }
        });

    }

    /**
     * If the Audience Network ad has not finished loading and the AdMob field is null, no ad
     * appears and the already started screen stays in front.
     */
    public void showInterstitial() {

        if (this.facebookInterstitialAd != null && this.facebookInterstitialAd.isAdLoaded()) {
            this.facebookInterstitialAd.show();
        }
        else if (googleInterstitialAdHelper != null)
            googleInterstitialAdHelper.show(this);

    }

    /**
     * Reloads on every return to this screen, so each search or browse can be followed by a fresh
     * ad.
     */
    @Override
    public void onStart() {
        super.onStart();

            facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig()
                    .withAdListener(facebookInterstitialListener)
                    .build());
    }

    /**
     * Builds a default AdRequest and loads the AdMob interstitial asynchronously. The result goes
     * to a PinCodeInterstitialCallback that holds this activity.
     */
    public static void loadInterstitial(PinCodeActivity activity) {

        AdRequest adRequest = new AdRequest.Builder().build();

        String googleInterstitialId = activity.getString(R.string.google_Intertitial3);

        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, googleInterstitialId, adRequest, new PinCodeInterstitialCallback(activity));

    }
}
