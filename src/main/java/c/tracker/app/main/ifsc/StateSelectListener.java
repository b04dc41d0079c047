/*
 * Reacts to a state chosen in the picker by showing it and storing it as selectedStateName for the
 * later branch request. It then asks for the bank's districts, passing the activity as callback.
 */
package c.tracker.app.main.ifsc;

import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Takes the chosen state and loads the bank's districts in it. */
public class StateSelectListener implements SelectionAdapter.SelectListener {
    public final IFSCCodesActivity activity;

    public StateSelectListener(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(SelectItem item) {
        activity.distNameText.setText(item.name);
        activity.selectedStateName = item.name;
        activity.showProgress("Fetching districts");
        activity.districtResponse.load(activity, activity.selectedBankId, item.name, activity);
    }
}
