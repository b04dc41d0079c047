/*
 * Runs the home screen. onCreate binds nine feature cards to click listeners that each receive the
 * activity, starts a Facebook native ad load, prepares a Facebook interstitial and schedules a
 * timed reveal that swaps nine shimmer placeholders for their content layouts. onStart loads the
 * interstitial and onResume schedules the reveal again, both on the main thread through the shared
 * handler. showInterstitialAd prefers a loaded Facebook interstitial and falls back to a Google
 * one held in interstitialHelper. showGpsDialog offers to open the system location settings.
 */
package com.ralvovio.world.mobilenumbertracker.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.numbertracker.app.core.helper.NativeAdListener2;
import com.tracker.app.ui.listener.BankClickListener;
import com.tracker.app.ui.listener.CodeClickListener;
import com.tracker.app.ui.listener.CompassClickListener;
import com.tracker.app.ui.listener.InterstitialAdEventListener;
import com.tracker.app.ui.listener.InterstitialLoadListener;
import com.tracker.app.ui.listener.LocationClickListener;
import com.tracker.app.ui.listener.NearbyClickListener;
import com.tracker.app.ui.listener.NumLocClickListener;
import com.tracker.app.ui.listener.RechargeClickListener;
import com.tracker.app.ui.listener.SimCardClickListener;
import com.tracker.app.ui.listener.ToolsClickListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralvovio.world.mobilenumbertracker.R;

public class HomeActivity extends AppCompatActivity {

    /**
     * Placeholders and layouts pair by number: the reveal for item n touches only
     * shimmerContainerN and the layout with the same number, so adding an item means adding both a
     * container and a layout plus their own posted reveal.
     */
    public ShimmerFrameLayout shimmerContainer1, shimmerContainer2, shimmerContainer3,
            shimmerContainer4, shimmerContainer5, shimmerContainer6,
            shimmerContainer7, shimmerContainer8, shimmerContainer9;
    public RelativeLayout layoutOne, layoutTwo, layoutThree,
            layoutFour, layoutFive, layoutSix,
            layoutSeven, layoutEight, layoutNine;
    /**
     * Refers to the activity itself. showGpsDialog builds its AlertDialog with it, because a
     * dialog needs an activity context to attach its window.
     */
    public Context context = this;
    public ProgressDialog progressDialog;
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * every posted start and reveal runs on the UI thread, where view calls are allowed.
     */
    public Handler handler = new Handler();
    public Animation jumpAnimation;
    public NativeAdLayout facebookNativeLayout;
    public FrameLayout googleNativeLayout;
    public CardView numLocCard, nearbyCard, simCardCard, bankCard,
            toolsCard, locationCard, compassCard, rechargeCard,codeCard;
    public CardView adsNativeCard;
    /**
     * Facebook interstitial, created in onCreate and loaded in onStart; showInterstitialAd tries
     * it first.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialListener;
    /**
     * Google interstitial fallback. It is public and no line in this class assigns it, so
     * showInterstitialAd skips it while it is null.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialHelper;


    /**
     * Static and given the activity, so it can be called with any HomeActivity. The ad unit id
     * comes from a string resource, and the loaded ad or the failure goes to an
     * InterstitialLoadListener built around that activity. Nothing in this class calls it.
     */
    public static void loadInterstitialAd(HomeActivity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getString(R.string.google_Intertitial2), adRequest, new InterstitialLoadListener(activity));
    }

    /**
     * Shows at most one ad: the Facebook interstitial only when it exists and has finished
     * loading, otherwise the Google one if set. With neither available, the call does nothing.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (interstitialHelper != null) {
            interstitialHelper.show(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the dispatcher, so it closes the app like the system back key.
        getOnBackPressedDispatcher().onBackPressed();
    }
    /**
     * Views must be found before the listeners and the reveal schedule use them. The interstitial
     * object must also exist before onStart, which the lifecycle calls next, loads it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
        // Containers
        shimmerContainer1 = findViewById(R.id.shimmer_view_container1);
        shimmerContainer2 = findViewById(R.id.shimmer_view_container2);
        shimmerContainer3 = findViewById(R.id.shimmer_view_container3);
        shimmerContainer4 = findViewById(R.id.shimmer_view_container4);
        shimmerContainer5 = findViewById(R.id.shimmer_view_container5);
        shimmerContainer6 = findViewById(R.id.shimmer_view_container6);
        shimmerContainer7 = findViewById(R.id.shimmer_view_container7);
        shimmerContainer8 = findViewById(R.id.shimmer_view_container8);
        shimmerContainer9 = findViewById(R.id.shimmer_view_container9);

        layoutOne = findViewById(R.id.one);
        layoutTwo = findViewById(R.id.two);
        layoutThree = findViewById(R.id.three);
        layoutFour = findViewById(R.id.four);
        layoutFive = findViewById(R.id.five);
        layoutSix = findViewById(R.id.six);
        layoutSeven = findViewById(R.id.seven);
        layoutEight = findViewById(R.id.eight);
        layoutNine = findViewById(R.id.nine);
        progressDialog = new ProgressDialog(this, R.style.MyDialog);
        progressDialog.setMessage("Show Ads...");

        // The Facebook interstitial is only constructed here. Its load waits for onStart, which
        // passes in the listener built on the next lines.
        String fbIntertitial = getString(R.string.Fb_Home_interstitialAd2);
        interstitialAd = new InterstitialAd(this, fbIntertitial);
        interstitialListener = new InterstitialAdEventListener(this);
        // The ad containers are looked up before the native load starts, so they are set by the
        // time its asynchronous callbacks can arrive.
        facebookNativeLayout = findViewById(R.id.facebook_native_lay1);
        googleNativeLayout = findViewById(R.id.google_native_lay1);
        adsNativeCard = findViewById(R.id.ads_native);

        // The native ad lives only in a local variable. The listener receives both the activity
        // and the ad, and the load reports back through that listener later.
        String fbNativePlacement = getString(R.string.Fb_Home_Native_Ad2);
        NativeAd nativeAd = new NativeAd(this, fbNativePlacement);
        NativeAdListener2 fbNativeListener = new NativeAdListener2(this, nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(fbNativeListener).build());

        // Each card gets its own listener object built with this activity; what a tap does is
        // decided inside those listener classes.
        numLocCard = findViewById(R.id.rel_numloc);
        numLocCard.setOnClickListener(new NumLocClickListener(this));

        nearbyCard = findViewById(R.id.rel_nearby);
        nearbyCard.setOnClickListener(new NearbyClickListener(this));

        simCardCard = findViewById(R.id.rel_simcard);
        simCardCard.setOnClickListener(new SimCardClickListener(this));

        bankCard = findViewById(R.id.rel_bank);
        bankCard.setOnClickListener(new BankClickListener(this));

        toolsCard = findViewById(R.id.rel_tools);
        toolsCard.setOnClickListener(new ToolsClickListener(this));

        codeCard = findViewById(R.id.rel_code);
        codeCard.setOnClickListener(new CodeClickListener(this));

        locationCard = findViewById(R.id.rel_location);
        locationCard.setOnClickListener(new LocationClickListener(this));

        rechargeCard = findViewById(R.id.rel_recharge);
        rechargeCard.setOnClickListener(new RechargeClickListener(this));

        compassCard = findViewById(R.id.smart_compass);
        compassCard.setOnClickListener(new CompassClickListener(this));
        // First scheduling of the reveal; onResume, which follows onCreate, posts the schedule
        // again.
        scheduleShimmerAnimations();

    }

    /**
     * Runs on every start, including returns from other screens, so the interstitial is requested
     * again each time. interstitialAd was made in onCreate, which always comes before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        interstitialAd.loadAd(interstitialAd
                .buildLoadAdConfig()
                .withAdListener(interstitialListener)
                .build());
    }


    // Starts all shimmers, then reveals each item one after another
    public void scheduleShimmerAnimations() {
        // Delays count from the moment of posting and do not chain. Shimmers start at 1600 ms,
        // then item n is revealed at 1800 + 200 × (n − 1) ms, so the ninth appears at 3400 ms.
        // Each reveal calls stopShimmer() on its own container, hides it with GONE so it takes no space, and
        // shows the matching layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All nine shimmers start together, 200 ms before the first reveal, so item 1
                // shimmers for 200 ms and item 9 for 3400 − 1600 = 1800 ms.
                shimmerContainer1.startShimmer();
                shimmerContainer2.startShimmer();
                shimmerContainer3.startShimmer();
                shimmerContainer4.startShimmer();
                shimmerContainer5.startShimmer();
                shimmerContainer6.startShimmer();
                shimmerContainer7.startShimmer();
                shimmerContainer8.startShimmer();
                shimmerContainer9.startShimmer();
            }
        }, 1600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer1.stopShimmer();
                shimmerContainer1.setVisibility(View.GONE);
                layoutOne.setVisibility(View.VISIBLE);
            }
        }, 1800);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer2.stopShimmer();
                shimmerContainer2.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.VISIBLE);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer3.stopShimmer();
                shimmerContainer3.setVisibility(View.GONE);
                layoutThree.setVisibility(View.VISIBLE);
            }
        }, 2200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer4.stopShimmer();
                shimmerContainer4.setVisibility(View.GONE);
                layoutFour.setVisibility(View.VISIBLE);
            }
        }, 2400);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer5.stopShimmer();
                shimmerContainer5.setVisibility(View.GONE);
                layoutFive.setVisibility(View.VISIBLE);
            }
        }, 2600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer6.stopShimmer();
                shimmerContainer6.setVisibility(View.GONE);
                layoutSix.setVisibility(View.VISIBLE);
            }
        }, 2800);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer7.stopShimmer();
                shimmerContainer7.setVisibility(View.GONE);
                layoutSeven.setVisibility(View.VISIBLE);
            }
        }, 3000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer8.stopShimmer();
                shimmerContainer8.setVisibility(View.GONE);
                layoutEight.setVisibility(View.VISIBLE);
            }
        }, 3200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerContainer9.stopShimmer();
                shimmerContainer9.setVisibility(View.GONE);
                layoutNine.setVisibility(View.VISIBLE);
            }
        }, 3400);
    }


    /**
     * Builds a dialog that the back key and outside taps cannot dismiss, so the user must pick a
     * button. Enable opens the system location source settings, and Cancel closes the dialog.
     */
    public void showGpsDialog() {
        AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(context);
        builder1.setMessage(getResources().getString(R.string.no_gps));
        builder1.setCancelable(false);
        builder1.setPositiveButton(getResources().getString(R.string.enable_gps),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //Show location settings when the user acknowledges the alert dialog
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // AlertDialog dismisses itself after a button click, so the dialog is gone
                        // when the user comes back from settings.
                        startActivity(intent);
                    }
                });
        builder1.setNegativeButton(getResources().getString(R.string.compass_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alert = builder1.create();
        builder1.setCancelable(false);
        alert.show();
    }

    /**
     * Each resume posts the full schedule again with fresh delays. On first launch this repeats
     * the onCreate run. Later runs start and stop the shimmer on containers that are already GONE,
     * and the revealed layouts stay visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        scheduleShimmerAnimations();
    }


}
