/*
 * Lists DistrictItems as single-text rows: ArrayAdapter writes each item's toString, its name,
 * into rowText, from a snapshot that notifyDataSetChanged refreshes.
 */
package app.tracker.main.common.codes;

import android.content.Context;

import app.util.helper.general.SnapshotAdapter;

import com.ralvovio.world.mobilenumbertracker.R;

import java.util.List;

/** Shows each item's name in a row. */
public class DistrictAdapter extends SnapshotAdapter<DistrictItem> {
    public DistrictAdapter(Context context, List<DistrictItem> items) {
        super(context, R.layout.row_item, R.id.rowText, items);
    }
}
