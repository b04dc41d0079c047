/*
 * Makes the view it is attached to behave like the back key by calling the stored
 * System_usage_activity's onBackPressed on every click.
 */
package app.sysinfo;

import android.view.View;

import com.ralvovio.world.mobilenumbertracker.mobiletools.System_usage_activity;

public final class UsageBackListener implements View.OnClickListener {
    public final System_usage_activity activity;

    public UsageBackListener(System_usage_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
