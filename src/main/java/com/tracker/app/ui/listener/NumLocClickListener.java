/*
 * Home card that starts SearchNumberActivity after CardClickListener's jump and delay; the intent
 * carries no extras.
 */
package com.tracker.app.ui.listener;

import com.ralvovio.world.mobilenumbertracker.Trueidcaller.SearchNumberActivity;
import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Opens the number lookup. */
public class NumLocClickListener extends CardClickListener {
    public NumLocClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected void open() {
        start(SearchNumberActivity.class);
    }
}
