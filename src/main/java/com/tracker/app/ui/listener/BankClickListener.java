/*
 * Home card that starts MergerActivity once CardClickListener's jump and 1500 ms delay have run,
 * passing no extras.
 */
package com.tracker.app.ui.listener;

import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;
import com.ralvovio.world.mobilenumbertracker.Activity.MergerActivity;

/** Opens the bank services and IFSC menu. */
public class BankClickListener extends CardClickListener {
    public BankClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected void open() {
        start(MergerActivity.class);
    }
}
