/*
 * Ties a view's click to showing the activity's branchPicker, which must exist before the first
 * click.
 */
package c.tracker.app.main.ifsc;

import android.view.View;

import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Opens the branch picker. */
public class BranchClickListener implements View.OnClickListener {
    public final IFSCCodesActivity activity;

    public BranchClickListener(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.branchPicker.show();
    }
}
