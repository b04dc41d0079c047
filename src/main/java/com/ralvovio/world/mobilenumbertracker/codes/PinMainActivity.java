/*
 * Fetches a list of states from a server and shows them, so that a tap opens DistrictActivity for
 * that state. onCreate starts a native banner ad load, wires the back button and the list, then
 * runs StateLoadTask only if a network connection is reported. The task shows a progress dialog
 * and reads the JSON "data" array on a worker thread into the states list. Back on the main thread
 * it dismisses the dialog and either refreshes the adapter or shows "No Data Found". The list is
 * loaded once per onCreate, with no paging or retry.
 */
package com.ralvovio.world.mobilenumbertracker.codes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.HttpClient;
import app.feature.codes.NativeBannerAdListener;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;
import com.ralvovio.world.mobilenumbertracker.helpers.NetworkUtils;
import com.ralvovio.world.mobilenumbertracker.helpers.StateAdapter;
import com.ralvovio.world.mobilenumbertracker.helpers.StateItem;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinMainActivity extends AppCompatActivity {

    public TextView title;
    public ImageView backImage;
    public ListView listView;
    public StateAdapter adapter;
    public Intent intent;
    /**
     * Filled by StateLoadTask off the main thread and indexed directly by the click listener, so a
     * row's position is its index here.
     */
    public ArrayList<StateItem> states = new ArrayList<>();
    public NativeAdLayout banner;
    public AdView bannerView;

    @Override
    public void onBackPressed() {
        // Routes the press through the dispatcher, so back callbacks registered with it get the
        // event before the default behaviour.
        getOnBackPressedDispatcher().onBackPressed();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_main);

        /*================== BANNER VIEWS==================*/
        /*================== FACEBOOK BANNER==================*/

        banner = findViewById(R.id.banner_container1);

        // The ad loads asynchronously and reports to the listener, so onCreate carries on without
        // waiting for it.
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
        EditText editTextSearch= findViewById(R.id.editTextSearch);

        title.setText(  "India States" );

        backImage = findViewById(R.id.imgBack);

        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new BackClickListener(this));

        // Built before any data exists, over the still empty states list; onPostExecute calls
        // notifyDataSetChanged on this adapter once the task has filled that list.
        adapter = new StateAdapter(this, states);
        listView = findViewById(R.id.listView);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // The state's slug is passed as "key" and its display title (name plus short name)
                // as "name" for DistrictActivity to read.
                intent = new Intent(PinMainActivity.this, DistrictActivity.class);
                String key = states.get(position).key;
                String name = states.get(position).name;
                Bundle bundle = new Bundle();

                bundle.putString("key", key);
                bundle.putString("name", name);

                intent.putExtras(bundle);
                startActivity(intent);


            }
        });

        // With no connection nothing is fetched: the list stays empty, only the toast appears, and
        // nothing in this activity retries later.
        if (NetworkUtils.isConnected(getApplicationContext()))
            new StateLoadTask().execute();
        else {
            Toast.makeText(this, "Internet Connection Not Available", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread between them, so the dialog is up before the request and closes after parsing
     * ends.
     */
    public class StateLoadTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PinMainActivity.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.setMessage("Getting State Details");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... arg0) {

            // The relative path is handed to HttpClient.getJson; a null result skips parsing and
            // leaves states empty, which ends in the "No Data Found" toast.
            String url = "states-india?data=1";
            JSONObject jsonObject = HttpClient.getJson(url);

            if (jsonObject != null)
                try {
                    if (jsonObject.length() > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int lenArray = jsonArray.length();
                        if (lenArray > 0) {
                            for (int jIndex = 0; jIndex < lenArray; jIndex++) {

                                StateItem state = new StateItem();
                                JSONObject jsonDetail = jsonArray.getJSONObject(jIndex);
                                // Builds the shown label from two fields, e.g. name "Kerala" and
                                // short_name "KL" give "Kerala (KL)", while the slug becomes the
                                // key passed on tap.
                                String title = jsonDetail.getString("name") + " (" + jsonDetail.getString("short_name") + ")";
                                String slug = jsonDetail.getString("slug");

                                state.name = title;
                                state.key = slug;

                                states.add(state);
                            }
                        }

                    }
                } catch (JSONException e) {
                    // A missing field or wrong type stops the loop at that entry; states added
                    // before it stay and are still shown.
                    Log.i( "TAG", "" + e.getLocalizedMessage());
                }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (states.size() > 0)
                adapter.notifyDataSetChanged();
            else
                Toast.makeText(PinMainActivity.this, "No Data Found", Toast.LENGTH_LONG).show();

        }
    }
}
