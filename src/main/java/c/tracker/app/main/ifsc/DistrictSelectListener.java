/*
 * Reacts to a district chosen in the picker by showing it, recording it on the activity and
 * starting the branch request. The request uses the bank and state already chosen and passes the
 * activity as its callback.
 */
package c.tracker.app.main.ifsc;

import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Takes the chosen district and loads the bank's branches in it. */
public class DistrictSelectListener implements SelectionAdapter.SelectListener {
    public final IFSCCodesActivity activity;

    public DistrictSelectListener(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(SelectItem item) {
        activity.cityNameText.setText(item.name);
        activity.selectedDistrictName = item.name;
        activity.showProgress("Fetching branches");
        // selectedStateName must already have been set by the state step.
        activity.branchResponse.load(activity, activity.selectedBankId, activity.selectedStateName, item.name, activity);
    }
}
