/*
 * Handles a tap on the district field by showing the district picker that the activity holds.
 */
package c.tracker.app.main.ifsc;

import android.view.View;

import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Opens the district picker. */
public class DistrictClickListener implements View.OnClickListener {
    public final IFSCCodesActivity activity;

    public DistrictClickListener(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each tap builds and shows a fresh dialog over the picker's current items.
        activity.districtPicker.show();
    }
}
