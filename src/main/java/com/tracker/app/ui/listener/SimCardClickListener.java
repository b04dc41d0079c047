/*
 * Home card that starts InforActivity, which reads the SIM details as it opens, after the card's
 * jump and delay.
 */
package com.tracker.app.ui.listener;

import com.ralvovio.world.mobilenumbertracker.mobiletools.InforActivity;
import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Opens the SIM card's details. */
public class SimCardClickListener extends CardClickListener {
    public SimCardClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected void open() {
        start(InforActivity.class);
    }
}
