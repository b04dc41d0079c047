/*
 * Shows the post offices under a place key received in the intent, loads them page by page as the
 * list is scrolled, and opens PostOfficeActivity for a tapped row. onCreate builds a progress
 * dialog, an interstitial ad and its listener, a native banner ad, and the list with its click and
 * scroll listeners. onStart then loads the interstitial each time the screen becomes visible.
 * PostOfficeLoadTask requests page number page of placeKey, appends rows to results and advances
 * page, setting endReached once the server reports the last page. A tap shows a dialog; 1.5
 * seconds later it starts PostOfficeActivity and shows an interstitial if one is ready.
 */
package com.ralvovio.world.mobilenumbertracker.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.HttpClient;
import app.feature.codes.NativeBannerAdListener;
import com.ralvovio.world.mobilenumbertracker.helpers.NetworkUtils;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;
import com.ralvovio.world.mobilenumbertracker.helpers.PlaceInterstitialListener;
import com.ralvovio.world.mobilenumbertracker.helpers.InterstitialLoadListener;
import com.ralvovio.world.mobilenumbertracker.helpers.ResultAdapter;
import com.ralvovio.world.mobilenumbertracker.helpers.ResultItem;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceActivity extends AppCompatActivity {
    public TextView title;
    public String placeKey, placeName;
    /**
     * Added as an "s" query parameter only when it is not the empty string; with the empty
     * default, every request carries just data and page.
     */
    public String filter = "";
    public ImageView backImage;
    public ListView listView;
    public ResultAdapter adapter;
    public Intent intent;
    public ArrayList<ResultItem> results;
    public NativeAdLayout banner;
    public AdView bannerView;

    /**
     * Paging state shared by the scroll listener and PostOfficeLoadTask: endReached is "no" until
     * the last page is read, loading blocks overlapping loads, and page is the next page to
     * request.
     */
    public String endReached = "no";
    public boolean loading = false;
    public int page = 1;

    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialAdListener;
    /**
     * Used only as the fallback when the interstitial loaded in onStart is not ready; while it is
     * null, such a tap shows no ad.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdHelper;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district);

        // Separate from the dialog each page load creates; this one covers only the delay between
        // a tap and the next screen.
        progressDialog = new ProgressDialog(this, R.style.MyDialog);
        progressDialog.setMessage("Show Ads...");

        //============ Facebook INTERSTITIAL AD ========================

        interstitialAd = new InterstitialAd(this, getString(R.string.Fb_Home_interstitialAd3));

        // Passed with every interstitial load in onStart, so the same listener instance serves
        // each reload.
        interstitialAdListener = new PlaceInterstitialListener(this);

        /*================== BANNER VIEWS==================*/
        /*================== FACEBOOK BANNER==================*/

        banner = findViewById(R.id.banner_container1);

        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.Fb_Home_NativeBanner3));
        NativeBannerAdListener nativeAdListener = new NativeBannerAdListener(this, nativeBannerAd);

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        /*================== GOOGLE BANNER==================*/

        bannerView = findViewById(R.id.adView1);

        /*================== BANNER VIEWS END==================*/

        title = findViewById(R.id.counter_text);

        backImage = findViewById(R.id.imgBack);

        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new BackClickListener(this));

        // The launching intent must carry "key" and "name": key becomes the request path for every
        // page and the prefix of each row key, and name becomes the title.
        Bundle bundle = getIntent().getExtras();
        placeKey = bundle.getString("key");
        placeName = bundle.getString("name");

        title.setText(  placeName );

        results = new ArrayList<>();
        adapter = new ResultAdapter(this, results);

        listView = findViewById(R.id.listView);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                progressDialog.show();
                // The no-argument Handler binds to the main thread's looper here, so the runnable
                // runs on the main thread 1500 ms later while the dialog stays shown, using the
                // tapped position.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        intent = new Intent(PlaceActivity.this, PostOfficeActivity.class);
                        String key = results.get(position).key;
                        String name = results.get(position).name;
                        Bundle bundle = new Bundle();

                        bundle.putString("key", key);
                        bundle.putString("name", name);
                        bundle.putString("type", "post");

                        intent.putExtras(bundle);
                        // The next activity is started before the ad is shown, so any interstitial
                        // appears after PostOfficeActivity has been launched.
                        startActivity(intent);

                        // Prefers the interstitial loaded in onStart once its ad has loaded, then
                        // the other one if set; with neither, navigation goes ahead without an ad.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else if (interstitialAdHelper != null) {
                            interstitialAdHelper.show(PlaceActivity.this);
                        }

                        progressDialog.dismiss();
                    }
                }, 1500);

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An empty list also satisfies this (0 + 0 == 0), which is how the first page gets
                // requested; later it fires when the last row comes into view.
                if (firstVisibleItem + visibleItemCount == totalItemCount &&
                        !loading && endReached == "no") {

                    if (NetworkUtils.isConnected(getApplicationContext()))
                        new PostOfficeLoadTask().execute();
                    else {
                        Toast.makeText(PlaceActivity.this, "Internet Connection Not Available", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from PostOfficeActivity requests a fresh interstitial;
        // it relies on onCreate having created interstitialAd and its listener.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public class PostOfficeLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Shadows the activity's "Show Ads..." dialog: each load gets its own dialog, shown in
         * onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set here on the main thread, so a scroll before the load starts begins no second one.
            loading = true;
            progressDialog = new ProgressDialog(PlaceActivity.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.setMessage("Getting Post Offices");
            progressDialog.show();
        }
        @Override
        public Void doInBackground(Void... arg0) {

            loading = true;
            Log.v("test", filter);
            // Example: placeKey "x/y" on page 2 with no filter gives "x/y?data=1&page=2", and a
            // filter "abc" would add "&s=abc".
            String url = "";
            if (filter != "") {
                url = placeKey + "?data=1&page=" + page + "&s=" + filter;
            } else {
                url = placeKey + "?data=1&page=" + page;
            }
            JSONObject jsonObject = HttpClient.getJson(url);

            if (jsonObject != null)
                try {
                    if (jsonObject.length() > 0) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataObject.getJSONArray("data");
                        Log.v("test", dataObject.getString("current_page"));
                        Log.v("test", dataObject.getString("last_page"));
                        Log.v("test", endReached);
                        // Compared as strings; once they match, endReached becomes "yes" and the
                        // scroll listener stops asking for pages, with nothing in this activity
                        // setting it back.
                        if (dataObject.getString("current_page").equals(dataObject.getString("last_page")))
                            endReached = "yes";

                        int lenArray = jsonArray.length();

                        if (lenArray > 0) {
                            for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                                JSONObject jsonDetail = jsonArray.getJSONObject(jIndex);
                                String officeName = jsonDetail.getString("officename");
                                String pincode = jsonDetail.getString("pincode");

                                ResultItem result = new ResultItem();
                                result.name = officeName  + " - " + pincode;
                                // The row key is placeKey plus the office name with spaces turned
                                // into underscores, e.g. "x/y" and "Main Road" give
                                // "x/y/Main_Road".
                                result.key = (placeKey + "/" + officeName).replace(" ", "_");

                                results.add(result);
                            }
                        }

                        // Skipped when the response is null, empty or fails to parse before this
                        // point, so the next scroll requests the same page again.
                        page++;
                    }
                } catch (JSONException e) {
                    // Rows parsed before the failing entry stay in results and are shown.
                    Log.i( "TAG", "" + e.getLocalizedMessage());
                }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Cleared on the main thread, and only when this page added rows (the list shows
            // them from the notify below), so no scroll in between starts another load.
            loading = adapter.getCount() == results.size();
            progressDialog.dismiss();
            if (results.size() > 0)
                adapter.notifyDataSetChanged();
            else
                Toast.makeText(PlaceActivity.this, "No Data Found", Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Starts an asynchronous interstitial load with the Google Mobile Ads library for the given
     * activity and returns at once; InterstitialLoadListener receives the outcome.
     */
    public static void loadInterstitial(PlaceActivity placeActivity) {
        com.google.android.gms.ads.interstitial.InterstitialAd.load(placeActivity, placeActivity.getString(R.string.google_Intertitial3), new AdRequest.Builder().build(), new InterstitialLoadListener(placeActivity));
    }
}
