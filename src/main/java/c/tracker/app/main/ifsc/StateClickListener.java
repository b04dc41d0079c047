/*
 * Handles a tap on the state field by showing the state picker dialog that the activity holds.
 */
package c.tracker.app.main.ifsc;

import android.view.View;

import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Opens the state picker. */
public class StateClickListener implements View.OnClickListener {
    public final IFSCCodesActivity activity;

    public StateClickListener(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.statePicker.show();
    }
}
