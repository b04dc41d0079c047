/*
 * Base for the home-screen cards. A tap plays the activity's shared jump animation, and when that
 * ends a delayed task calls the subclass's open(), shows the interstitial and dismisses the
 * progress dialog, in that order. Subclasses supply only open(), usually through start.
 */
package com.tracker.app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import app.util.helper.general.AppUtils;

import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/**
 * A home card: it jumps, and 1500 ms after the jump the progress dialog gives way to the card's
 * target and the interstitial is tried.
 */
public abstract class CardClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    protected CardClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    /** Opens the card's target. */
    protected abstract void open();

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.jumpAnimation);
        // The listener is set just after startAnimation; the animation only begins on the next
        // frame, so onAnimationEnd still arrives. All cards share one jumpAnimation, so each tap
        // replaces the listener, and the latest tap's target is the one opened.
        activity.jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppUtils.handlerFor(activity.progressDialog).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        open();
                        activity.showInterstitialAd();
                        activity.progressDialog.dismiss();
                    }
                }, 1500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    protected void start(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
