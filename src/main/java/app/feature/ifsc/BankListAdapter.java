/*
 * Turns each BankInfo of the chosen district into a text row on a RecyclerView, through
 * TextRowAdapter, which holds the given list itself.
 */
package app.feature.ifsc;

import android.content.Context;

import app.feature.ifsc.model.BankInfo;
import app.util.helper.general.TextRowAdapter;

import java.util.List;

/** The district's branches on the detail screen. */
public class BankListAdapter extends TextRowAdapter<BankInfo> {

    public interface Callbacks {
        /** The screen that lists the branches. */
        interface BankItemClickListener {
        }
    }

    public BankListAdapter(Context context, Callbacks.BankItemClickListener listener, List<BankInfo> items) {
        super(items);
    }

    @Override
    protected String textOf(BankInfo item) {
        // Five lines: branch, IFSC, MICR, address and contact. The address line alone has no
        // label, so a branch "Main" shows "Main" first and its address fourth.
        return item.branchName + "\nIFSC: " + item.ifscCode + "\nMICR: " + item.micrCode
                + "\n" + item.branchAddress + "\nContact: " + item.branchContact;
    }
}
