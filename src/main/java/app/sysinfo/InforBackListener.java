/*
 * Makes the view it is attached to act like the back key by calling the stored InforActivity's
 * onBackPressed on each click.
 */
package app.sysinfo;

import android.view.View;

import com.ralvovio.world.mobilenumbertracker.mobiletools.InforActivity;

public final class InforBackListener implements View.OnClickListener {
    public final InforActivity activity;

    public InforBackListener(InforActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
