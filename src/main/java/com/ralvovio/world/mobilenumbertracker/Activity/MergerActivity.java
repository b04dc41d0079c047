/*
 * Shows a Bank Detail screen with two options and a native ad. Tapping an option plays the shared
 * jump animation on it and, when the animation ends, opens either the bank service screen or the
 * IFSC code screen. The back image leaves through the normal back handling.
 */
package com.ralvovio.world.mobilenumbertracker.Activity;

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

import com.numbertracker.app.core.helper.NativeAdListener2;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.bank.Bank_service_activity;
import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

public class MergerActivity extends AppCompatActivity {

    public ImageView backImage;
    public RelativeLayout bankLayout, ifscLayout;
    public TextView counterText;
    /**
     * One Animation object serves both options and each tap replaces its listener, so if two jumps
     * overlap, the latest tap decides which screen opens.
     */
    public Animation jumpAnimation;
    public NativeAdLayout facebookNativeLayout;
    public FrameLayout googleNativeLayout;
    public CardView adsNativeCard;

    /**
     * The native ad load starts before the option views are bound, and neither step depends on the
     * other.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merger);

        jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
        facebookNativeLayout = findViewById(R.id.facebook_native_lay1);
        googleNativeLayout = findViewById(R.id.google_native_lay1);
        adsNativeCard = findViewById(R.id.ads_native);

        // Uses a different native placement string from the home screen. The load is asynchronous
        // and reports to NativeAdListener2, which is given this activity and the ad.
        String fbNativePlacement = getString(R.string.Fb_Home_Native_Ad3);
        NativeAd nativeAd = new NativeAd(this, fbNativePlacement);
        NativeAdListener2 fbNativeListener = new NativeAdListener2(this, nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(fbNativeListener).build());

        counterText = findViewById(R.id.counter_text);
        counterText.setText("Bank Detail");
        bankLayout = findViewById(R.id.bank);
        ifscLayout = findViewById(R.id.ifsc);
        backImage = findViewById(R.id.imgBack);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the activity's back handling, so the image acts like the system
                // back key.
                onBackPressed();
            }
        });

        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // startAnimation only schedules the jump for later frames, so setting the listener
                // right after it still catches the end. The new activity starts only once the jump
                // has finished.
                v.startAnimation(jumpAnimation);
                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startActivity(new Intent(MergerActivity.this, Bank_service_activity.class));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        ifscLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Same pattern as the bank option, but the animation end opens IFSCCodesActivity
                // instead.
                v.startAnimation(jumpAnimation);
                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startActivity(new Intent(MergerActivity.this, IFSCCodesActivity.class));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                });
            }
        });
    }
}
