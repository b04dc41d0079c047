/*
 * Shows the bank screen. It loads a native banner ad, records intro_complete in the MyPref
 * preferences, copies every row of the bank database into BankItem objects and hands that list to
 * a two-column grid. All the work happens once in onCreate, in a fixed order: the database is
 * created before it is opened, and opened before the cursor is read. The cursor is read completely
 * into bank_items before it and the database are closed. A failure to create the database stops
 * the activity with an Error, while a failure to open or query it only leaves the grid empty.
 */
package com.ralvovio.world.mobilenumbertracker.bank;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.tracker.main.common.model.BankItem;
import app.tracker.main.common.database.BankDatabase;
import app.tracker.main.common.bank.BankAdapter;
import app.feature.codes.NativeBannerAdListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bank_service_activity extends AppCompatActivity
{
    /**
     * Filled from the cursor in onCreate; the adapter is given this same list object.
     */
    public List<BankItem> bank_items;


    public BankAdapter bankAdapter;
    public BankDatabase database;

    /**
     * Read once in onCreate and closed as soon as its rows are copied, so it must not be used
     * later in the activity's life.
     */
    public Cursor cursor;

    public TextView counter_text;
    public ImageView backImg;

    // Views related to Facebook's AudienceNetwork Ads


    public NativeAdLayout bannerContainer;

    // Views related to Google Admob's Ads

    public AdView adView;


    public SharedPreferences.Editor prefsEditor;

    public SharedPreferences prefs;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }


    @SuppressLint({"CommitPrefEdits", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_service_activity);

        bannerContainer = findViewById(R.id.banner_container1);
        adView = findViewById(R.id.adView1);


        // The banner loads asynchronously; the listener receives both this activity and the ad.
        final NativeBannerAd nativeAd = new NativeBannerAd(Bank_service_activity.this,getString(R.string.Fb_Home_NativeBanner3));
        NativeBannerAdListener nativeAdListener = new NativeBannerAdListener(Bank_service_activity.this,nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());


        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("Bank");

        backImg = findViewById(R.id.imgBack);
        backImg.setVisibility(View.VISIBLE);

        backImg.setOnClickListener(new BackClickListener(Bank_service_activity.this));

        // The intro_complete marker is written again on every visit to this screen. apply() saves
        // it in the background without blocking onCreate.
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);


        prefsEditor = prefs.edit();


        prefsEditor.putString("intro_complete", "intro_complete");

        prefsEditor.apply();


        bank_items=new ArrayList<>();
        database=new BankDatabase(this);

        try
        {
            database.helper.createDatabase();
        }
        catch (IOException e)
        {
            Log.e("error",e.toString() + "  UnableToCreateDatabase");
            // The IOException is rethrown as an Error that nothing here catches, so onCreate
            // aborts instead of going on to read a database that does not exist.
            throw new Error("UnableToCreateDatabase");

        }
        try
        {
            database.open();
        }
        catch (Exception e)
        {
            // If open fails, the failure is only printed and getCursor below is still attempted.
            e.printStackTrace();
        }

        try
        {
            cursor=database.getCursor();
        }
        catch (Exception e){
            e.printStackTrace();}

        // A null cursor (the query threw) or zero rows skips the copy, and the grid is shown
        // empty.
        if (cursor!= null && cursor.getCount()>0){
            int counts=cursor.getCount();
            System.out.println("Length "+counts);


            BankItem item;
            cursor.moveToFirst();
            // Counts down from the row count, reading one row per pass. With 3 rows it reads the
            // first row after moveToFirst and then two more after moveToNext calls, and it stops
            // without depending on the moveToNext return value.
            while (counts>0)
            {
                counts-=1;

                // Columns 0 to 4 are read as strings and trimmed, in the order the BankItem
                // constructor takes them.
                item=new BankItem(cursor.getString(0).trim(),cursor.getString(1).trim(),cursor.getString(2).trim(),cursor.getString(3).trim(),cursor.getString(4).trim());
                bank_items.add(item);
                cursor.moveToNext();
            }

        }
        // The rows are all in bank_items now, so the cursor and the database are released.
        if (cursor != null) {
            cursor.close();
            database.database.close();
        }

        RecyclerView recyclerView = findViewById(R.id.gridView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets the application context rather than the activity, together with the
        // list filled above.
        bankAdapter = new BankAdapter(this.getApplicationContext(), bank_items);
        recyclerView.setAdapter(bankAdapter);


    }
}
