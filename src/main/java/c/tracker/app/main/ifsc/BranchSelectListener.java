/*
 * Shows the picked branch's name and stores its id, the IFSC, in BankInfo.ifsc for parseBranches
 * to match. Then the screen moves to step 5.
 */
package c.tracker.app.main.ifsc;

import app.feature.ifsc.model.BankInfo;

import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Takes the chosen branch and shows the go button. */
public class BranchSelectListener implements SelectionAdapter.SelectListener {
    public final IFSCCodesActivity activity;

    public BranchSelectListener(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(SelectItem item) {
        activity.areaNameText.setText(item.name);
        BankInfo.ifsc = item.id;
        activity.showStep(5);
    }
}
