/*
 * Ties a view's click to showing the activity's bankPicker, which must exist before the first
 * click.
 */
package c.tracker.app.main.ifsc;

import android.view.View;

import com.ralvovio.world.mobilenumbertracker.ifsc.IFSCCodesActivity;

/** Opens the bank picker. */
public class BankClickListener implements View.OnClickListener {
    public final IFSCCodesActivity activity;

    public BankClickListener(IFSCCodesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bankPicker.show();
    }
}
