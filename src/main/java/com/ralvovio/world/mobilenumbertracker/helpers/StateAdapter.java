/*
 * Lists StateItems with the shared row_item layout, putting each row's text into rowText, just
 * like ResultAdapter.
 */
package com.ralvovio.world.mobilenumbertracker.helpers;

import android.content.Context;

import app.util.helper.general.SnapshotAdapter;

import com.ralvovio.world.mobilenumbertracker.R;

import java.util.List;

/** Shows each item's name in a row. */
public class StateAdapter extends SnapshotAdapter<StateItem> {
    public StateAdapter(Context context, List<StateItem> items) {
        super(context, R.layout.row_item, R.id.rowText, items);
    }
}
