/*
 * Home card that starts System_usage_activity after the card's jump and delay; the intent carries
 * no extras.
 */
package com.tracker.app.ui.listener;

import com.ralvovio.world.mobilenumbertracker.mobiletools.System_usage_activity;
import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Opens the system info pages. */
public class ToolsClickListener extends CardClickListener {
    public ToolsClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected void open() {
        start(System_usage_activity.class);
    }
}
