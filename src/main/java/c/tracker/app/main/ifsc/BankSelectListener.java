/*
 * Records the picked bank on the activity and in BankInfo, shows a progress message, and starts
 * the state request. That request answers the activity itself as its BankResponseCallback.
 */
package c.tracker.app.main.ifsc;

import app.feature.ifsc.model.BankInfo;

import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Takes the chosen bank and loads the states it has branches in. */
public class BankSelectListener implements SelectionAdapter.SelectListener {
    public final IFSCCodesActivity activity;

    public BankSelectListener(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(SelectItem item) {
        activity.bankNameText.setText(item.name);
        activity.selectedBankId = item.id;
        activity.selectedBankName = item.name;
        BankInfo.bankName = item.name;
        // Progress is shown before load starts, so it is already up when the answer comes back.
        activity.showProgress("Fetching states");
        activity.bankResponse.load(activity, item.id, activity);
    }
}
