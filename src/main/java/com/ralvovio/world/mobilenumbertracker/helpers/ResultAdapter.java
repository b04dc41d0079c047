package com.ralvovio.world.mobilenumbertracker.helpers;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralvovio.world.mobilenumbertracker.R;

import java.util.List;

/** Shows each item's name in a row; it reads the list it is given, as that list grows. */
public class ResultAdapter extends ArrayAdapter<ResultItem> {
    public ResultAdapter(Context context, List<ResultItem> items) {
        super(context, R.layout.row_item, R.id.rowText, items);
    }
}
