/*
 * Adapts a copy of the code list: the rows come from filteredItems, which ArrayAdapter uses
 * directly as its backing list. items keeps the full list that a search filters from.
 */
package com.numbertracker.app.core.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.numbertracker.app.core.helper.StdCodeItem;
import com.ralvovio.world.mobilenumbertracker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows filteredItems, the part of items that the search leaves; at first all of them.
 */
public class StdCodeAdapter extends ArrayAdapter<StdCodeItem> {
    public final List<StdCodeItem> items;
    public final List<StdCodeItem> filteredItems;

    public StdCodeAdapter(Context context, List<StdCodeItem> items) {
        // The copy lets a search clear and refill the rows without touching items.
        this(context, items, new ArrayList<>(items));
    }

    private StdCodeAdapter(Context context, List<StdCodeItem> items, List<StdCodeItem> filteredItems) {
        super(context, R.layout.row_item, R.id.rowText, filteredItems);
        this.items = items;
        this.filteredItems = filteredItems;
    }
}
