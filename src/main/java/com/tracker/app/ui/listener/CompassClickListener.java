/*
 * Home card that starts CompassActivity after the card's jump and delay, with no extras in the
 * intent.
 */
package com.tracker.app.ui.listener;

import com.ralvovio.world.mobilenumbertracker.Compass.CompassActivity;
import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Opens the compass. */
public class CompassClickListener extends CardClickListener {
    public CompassClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected void open() {
        start(CompassActivity.class);
    }
}
