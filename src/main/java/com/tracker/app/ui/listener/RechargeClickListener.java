/*
 * Home card whose target is ACTION_DIAL with no number, so the dialer opens empty for the user to
 * type.
 */
package com.tracker.app.ui.listener;

import android.content.Intent;

import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Opens the phone's dialer. */
public class RechargeClickListener extends CardClickListener {
    public RechargeClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected void open() {
        activity.startActivity(new Intent(Intent.ACTION_DIAL));
    }
}
