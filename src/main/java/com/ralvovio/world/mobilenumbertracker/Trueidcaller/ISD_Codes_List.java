/*
 * Reuses the STD list screen for ISD codes. After the parent builds the screen, stdCodes and the
 * adapter, it swaps the title, refills stdCodes from the isdcodes table and copies them into the
 * adapter's rows. DatabaseHelper must already be open.
 */
package com.ralvovio.world.mobilenumbertracker.Trueidcaller;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;

import com.numbertracker.app.core.database.DatabaseHelper;
import com.numbertracker.app.core.helper.StdCodeItem;

/**
 * Lists ISD codes with their countries from the isdcodes table, on the STD list's screen and with
 * its search.
 */
public class ISD_Codes_List extends STD_Codes_List {

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("ISD Code");

        // The adapter's items are stdCodes: the STD rows give way to the ISD rows.
        stdCodes.clear();
        // Column 0 becomes the code and column 1 the country, shown through StdCodeItem.toString;
        // try-with-resources closes the cursor.
        try (Cursor cursor = DatabaseHelper.rawQuery("SELECT isdcode, country FROM isdcodes")) {
            while (cursor.moveToNext()) {
                StdCodeItem item = new StdCodeItem();
                item.stdCode = cursor.getString(0);
                item.city = cursor.getString(1);
                stdCodes.add(item);
            }
        }
        // filteredItems is the adapter's own copy, so it must be refilled too, or the rows would
        // keep showing STD codes.
        adapter.filteredItems.clear();
        adapter.filteredItems.addAll(stdCodes);
        adapter.notifyDataSetChanged();
    }
}
