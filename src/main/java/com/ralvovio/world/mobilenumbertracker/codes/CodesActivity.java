/*
 * Shows a menu of three cards that lead to the STD code list, the ISD code list and the PIN code
 * screen. A tap plays the shared jump animation. When it ends, a Runnable posted with a 1500 ms
 * delay on the handler from AppUtils.handlerFor(dialogProgress) starts the chosen screen, shows an
 * interstitial over it and dismisses the progress dialog. The Audience Network interstitial is
 * created in onCreate and loaded again in every onStart. showInterstitial uses it if it has loaded
 * and otherwise falls back to googleInterstitialAdHelper if that field is set. loadInterstitial is
 * the static entry that requests the AdMob interstitial with a CodesInterstitialCallback for this
 * activity.
 */
package com.ralvovio.world.mobilenumbertracker.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.helper.general.AppUtils;
import app.tracker.main.common.codes.CodesInterstitialCallback;
import app.tracker.main.common.codes.CodesInterstitialListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.numbertracker.app.core.helper.NativeAdListener2;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.Trueidcaller.ISD_Codes_List;
import com.ralvovio.world.mobilenumbertracker.Trueidcaller.STD_Codes_List;

public class CodesActivity extends AppCompatActivity {

    public RelativeLayout stdLayout;
    public RelativeLayout isdLayout;
    public RelativeLayout pinLayout;

    public TextView counter_text;

    public ImageView backImg;

    public CardView cardView; //layout card
    /**
     * Created in onCreate but loaded only in onStart, so it is not ready before the screen first
     * becomes visible.
     */
    public InterstitialAd facebookInterstitialAd;
    public InterstitialAdListener facebookInterstitialListener;
    /**
     * Stays null unless something outside this class assigns it, and showInterstitial skips it
     * while it is null.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAdHelper;
    public NativeAdLayout facebookNative; //layout Facebook Ads
    public FrameLayout googleNative; //layout Google Ads

    /**
     * One Animation shared by all three cards. Each tap replaces its listener, so the card tapped
     * last before the animation ends decides which screen opens.
     */
    public Animation jumpAnimation;
    /**
     * Uses the MyDialog style. The same dialog is handed to AppUtils.handlerFor on every tap and
     * dismissed by each posted Runnable.
     */
    public ProgressDialog dialogProgress;



    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codes);

        jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);

        dialogProgress = new ProgressDialog(CodesActivity.this,R.style.MyDialog);

        dialogProgress.setMessage("Show Ads...");

        facebookInterstitialAd = new InterstitialAd(CodesActivity.this, getString(R.string.Fb_Home_interstitialAd3));
        facebookInterstitialListener = new CodesInterstitialListener(CodesActivity.this);

        facebookNative = findViewById(R.id.facebook_native_lay1);
        googleNative = findViewById(R.id.google_native_lay1);
        cardView = findViewById(R.id.ads_native);

        // Native ad for the card at the top of the screen; it loads asynchronously through
        // NativeAdListener2.
        final NativeAd nativeAd = new NativeAd(CodesActivity.this,getString(R.string.Fb_Home_Native_Ad2));
        NativeAdListener2 facebookNativeListener = new NativeAdListener2(CodesActivity.this,nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(facebookNativeListener).build());

        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("Codes");

        backImg = findViewById(R.id.imgBack);
        backImg.setVisibility(View.VISIBLE);

        backImg.setOnClickListener(new BackClickListener(CodesActivity.this));

        stdLayout = findViewById(R.id.rel_std);
        isdLayout = findViewById(R.id.rel_isd);
        pinLayout = findViewById(R.id.rel_pin);

        stdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is attached right after the animation starts. The animation only
                // runs on later frames, so the end callback always finds this listener.
                v.startAnimation(jumpAnimation);

                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The 1500 ms delay begins only when the animation ends. The Runnable then
                        // starts the STD list and shows the interstitial above it.
                        AppUtils.handlerFor(dialogProgress).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(CodesActivity.this, STD_Codes_List.class);
                                startActivity(intent);
                                // Called after startActivity, so the ad appears on top of the
                                // newly opened list.
                                showInterstitial();

                                dialogProgress.dismiss();
                            }
                        }, 1500);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        isdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(jumpAnimation);

                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Same sequence as the STD card, but it opens ISD_Codes_List.
                        AppUtils.handlerFor(dialogProgress).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(CodesActivity.this, ISD_Codes_List.class);
                                startActivity(intent);

                                showInterstitial();

                                dialogProgress.dismiss();
                            }
                        }, 1500);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        pinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                v.startAnimation(jumpAnimation);

                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Same sequence again, but it opens PinCodeActivity in this package.
                        AppUtils.handlerFor(dialogProgress).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(CodesActivity.this, PinCodeActivity.class);
                                startActivity(intent);

                                showInterstitial();

                                dialogProgress.dismiss();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

    }

    /**
     * Prefers the Audience Network ad only once isAdLoaded is true. Otherwise it tries the AdMob
     * ad, and if neither is available nothing is shown and navigation carries on.
     */
    public void showInterstitial() {

        if (this.facebookInterstitialAd != null && this.facebookInterstitialAd.isAdLoaded()) {
            this.facebookInterstitialAd.show();
        }
        else if (googleInterstitialAdHelper != null)
            googleInterstitialAdHelper.show(this);

    }

    /**
     * Runs each time the activity becomes visible, including on return from a list screen. This
     * requests a new Audience Network ad after the previous one may have been shown.
     */
    @Override
    public void onStart() {
        super.onStart();


            facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig()
                    .withAdListener(facebookInterstitialListener)
                    .build());


    }


    @Override
    public void onBackPressed() {
       getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Builds a default AdRequest and loads the AdMob interstitial asynchronously. The result goes
     * to a CodesInterstitialCallback that holds this activity.
     */
    public static void loadInterstitial(CodesActivity activity) {

        AdRequest adRequest = new AdRequest.Builder().build();

        String googleInterstitialId = activity.getString(R.string.google_Intertitial3);

        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, googleInterstitialId, adRequest, new CodesInterstitialCallback(activity));

    }
}
