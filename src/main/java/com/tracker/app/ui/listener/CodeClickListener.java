/*
 * Home card that starts CodesActivity after the card's jump and delay, with no extras in the
 * intent.
 */
package com.tracker.app.ui.listener;

import com.ralvovio.world.mobilenumbertracker.codes.CodesActivity;
import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

/** Opens the STD, ISD and PIN codes. */
public class CodeClickListener extends CardClickListener {
    public CodeClickListener(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected void open() {
        start(CodesActivity.class);
    }
}
