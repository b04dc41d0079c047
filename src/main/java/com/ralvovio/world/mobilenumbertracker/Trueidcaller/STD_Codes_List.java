/*
 * Shows a searchable list of STD codes with their city names, read from the "stdcodes" table of a
 * local database. onCreate inflates the layout and starts a native banner ad load. It sets the
 * title and back button, then opens the database and copies every row into StdCodeItem objects. It
 * hands that list to a StdCodeAdapter before attaching a text watcher. The watcher rebuilds the
 * adapter's filtered list from its full list on each edit, so the adapter must exist first, and
 * both query branches create one.
 */
package com.ralvovio.world.mobilenumbertracker.Trueidcaller;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.numbertracker.app.core.adapter.StdCodeAdapter;
import com.numbertracker.app.core.database.DatabaseHelper;
import com.numbertracker.app.core.helper.StdCodeItem;

import app.feature.codes.NativeBannerAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class STD_Codes_List extends AppCompatActivity {

    public StdCodeAdapter adapter;
    public EditText searchField;
    public ListView listView;
    public TextView titleText;
    public ImageView backButton;
    public NativeAdLayout nativeBannerLayout;
    public AdView adView;

    /**
     * Rows read from the stdcodes table, one StdCodeItem per row; onCreate replaces it and passes
     * it to the adapter.
     */
    public ArrayList<StdCodeItem> stdCodes = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Routing through the dispatcher lets any registered back callbacks run before the default
        // finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_std__codes__list);

        nativeBannerLayout = findViewById(R.id.banner_container1);
        adView = findViewById(R.id.adView1);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.Fb_Home_NativeBanner3));
        // The listener is given both the activity and the ad object it belongs to.
        NativeBannerAdListener nativeBannerAdListener = new NativeBannerAdListener(this, nativeBannerAd);
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeBannerAdListener)
                        .build());

        titleText = findViewById(R.id.counter_text);
        titleText.setText("STD Code");

        backButton = findViewById(R.id.imgBack);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new BackClickListener(this));


        // rawQuery is called statically with no database argument, so this open must happen before
        // the query below.
        DatabaseHelper.openDatabase(this, "locatordatabase");
        listView = findViewById(R.id.area_list);

        stdCodes = new ArrayList<>();
        stdCodes.clear();
        Cursor returnCursor = DatabaseHelper.rawQuery("SELECT * FROM stdcodes");
        // A null cursor, zero rows or a failed moveToFirst all reach the else branch, which still
        // installs an adapter over the empty list so the search watcher has one to filter.
        if ((null != returnCursor && returnCursor.getCount() != 0) && (returnCursor.moveToFirst())) {
            do {
                StdCodeItem state = new StdCodeItem();
                // Columns are found by name on each row; getColumnIndex gives -1 when the name is
                // absent.
                state.stdCode = returnCursor.getString(returnCursor.getColumnIndex("stdcode"));
                state.city = returnCursor.getString(returnCursor.getColumnIndex("city"));
                stdCodes.add(state);
            } while (returnCursor.moveToNext());
            adapter = new StdCodeAdapter(this, stdCodes);
            listView.setAdapter(adapter);
        } else {
            adapter = new StdCodeAdapter(this, stdCodes);
            listView.setAdapter(adapter);
        }
        // All rows are copied into StdCodeItem objects by now, so the list no longer needs the
        // cursor.
        if (returnCursor != null) {
            returnCursor.close();
        }

        searchField = findViewById(R.id.area_search);
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Matching ignores case under the default locale.
                String query = searchField.getText().toString().toLowerCase(Locale.getDefault());
                String text = query.toLowerCase(Locale.getDefault());
                // Each edit rebuilds filteredItems from scratch out of adapter.items, and an empty
                // query restores every row. For example, the query "11" keeps items whose code or
                // city contains "11", such as code "011".
                adapter.filteredItems.clear();
                if (text.length() == 0) {
                    adapter.filteredItems.addAll(adapter.items);
                } else {
                    for (StdCodeItem item : adapter.items) {
                        if (item.stdCode.toLowerCase(Locale.getDefault()).contains(text)) {
                            adapter.filteredItems.add(item);
                        }
                        if (item.city.toLowerCase(Locale.getDefault()).contains(text)) {
                            adapter.filteredItems.add(item);
                        }
                    }
                }
                // Makes the ListView redraw from the rebuilt filteredItems.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });

    }

}
