/*
 * Lists SelectItems in row_item rows and, through show, puts them in an AlertDialog. The item of a
 * tapped row goes to listener, which the caller must set first.
 */
package c.tracker.app.main.ifsc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ralvovio.world.mobilenumbertracker.R;

import java.util.List;

/** A picker dialog: its title over the items; a tap hands the item to listener. */
public class SelectionAdapter extends ArrayAdapter<SelectItem> {
    public final String title;
    /**
     * Must be set before the first tap, because the click handler calls it without a check.
     */
    public SelectListener listener;

    public interface SelectListener {
        void onSelect(SelectItem item);
    }

    public SelectionAdapter(Context context, List<SelectItem> items, String title) {
        super(context, R.layout.row_item, R.id.rowText, items);
        this.title = title;
    }

    public AlertDialog show() {
        // Each call builds a new dialog whose list rows come from this adapter; an AlertDialog
        // list closes itself after a tap.
        return new AlertDialog.Builder(getContext()).setTitle(title)
                .setAdapter(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, mapped back to its item.
                        listener.onSelect(getItem(which));
                    }
                }).show();
    }
}
