/*
 * Lists the districts of one state and opens PlaceActivity for the district the user taps. The
 * launching intent supplies the state's URL under "key" and its title under "name". When the
 * device is online, DistrictLoadTask fetches JSON from that URL on a background thread. It turns
 * each entry of the "data" array into a DistrictItem whose link joins the state slug and the
 * district name. districtItems is shared by the task and the adapter, and onPostExecute either
 * refreshes the list or reports that nothing was found.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.HttpClient;
import app.tracker.main.common.codes.DistrictAdapter;
import app.tracker.main.common.codes.DistrictItem;
import app.feature.codes.NativeBannerAdListener;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;
import com.ralvovio.world.mobilenumbertracker.helpers.NetworkUtils;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictActivity extends AppCompatActivity
{
    /**
     * Reused for each tap; every click replaces it with a fresh PlaceActivity intent.
     */
    public Intent intent;
    public DistrictAdapter districtAdapter;
    public ArrayList<DistrictItem> districtItems;
    public ListView listView;


    public TextView counter_text;

    /**
     * url is the base address the task queries, and state_name is used only as the screen title.
     */
    public String url,state_name;

    public ImageView backImg;


    public NativeAdLayout bannerContainer;

    // Views related to Google Admob's Ads

    public AdView adView;




    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_district);

        bannerContainer = findViewById(R.id.banner_container1);
        adView = findViewById(R.id.adView1);

        final NativeBannerAd nativeAd = new NativeBannerAd(DistrictActivity.this,getString(R.string.Fb_Home_NativeBanner3));
        NativeBannerAdListener nativeAdListener = new NativeBannerAdListener(DistrictActivity.this,nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());


        counter_text = findViewById(R.id.counter_text);
        backImg = findViewById(R.id.imgBack);

        backImg.setVisibility(View.VISIBLE);

        backImg.setOnClickListener(new BackClickListener(DistrictActivity.this));




        // The launching intent must carry extras. Without them getExtras() returns null and
        // onCreate fails here.
        url = getIntent().getExtras().getString("key");
        state_name = getIntent().getExtras().getString("name");

        counter_text.setText(state_name);

        districtItems = new ArrayList<>();
        // The adapter is bound to the still-empty list, and the task fills that list later.
        districtAdapter = new DistrictAdapter(DistrictActivity.this, districtItems);
        listView = findViewById(R.id.listView);
        listView.setAdapter(districtAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Passes the tapped district's link and name under the same "key" and "name"
                // extras that this screen itself reads.
                intent = new Intent(DistrictActivity.this,PlaceActivity.class);
                String placelink = districtItems.get(position).link;
                String name = districtItems.get(position).name;
                Bundle bundle = new Bundle();
                bundle.putString("key",placelink);
                bundle.putString("name",name);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // When offline, the task never runs and the list stays empty; only the toast tells the
        // user why.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            new DistrictLoadTask().execute();
        } else {
            Toast.makeText(this, "Internet Connection Not Available", Toast.LENGTH_LONG).show();
        }

    }

    public class DistrictLoadTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Created in onPreExecute on the main thread and dismissed in onPostExecute, so it
            // covers the whole fetch.
            progressDialog = new ProgressDialog(DistrictActivity.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.setMessage("Getting District Details");

            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... params) {

            // For example, a url of X/state becomes X/state?data=1.
            String spec = url + "?data=1";

            JSONObject jsonObject = HttpClient.getJson(spec);


            // A null response or an empty object adds nothing, and onPostExecute then shows "No
            // Data Found".
            if (jsonObject != null) {
                try {
                    if (jsonObject.length() > 0) {

                        // Expects a "data" array of objects with a "districtname" field and a
                        // "state" object with a "slug" field. A missing key throws JSONException,
                        // which is logged, and any items added before it stay in the list.
                        JSONArray districtArray = jsonObject.getJSONArray("data");

                        JSONObject stateObj = jsonObject.getJSONObject("state");
                        String statelink = stateObj.getString("slug");

                        int n = districtArray.length();

                        DistrictItem item;

                        if (n > 0) {
                            for (int i = 0; i < n; i++) {

                                JSONObject obj1 = districtArray.getJSONObject(i);

                                String district = obj1.getString("districtname");

                                item = new DistrictItem();

                                item.name = district;

                                // For example, slug "abc" and district "New Town" give "abc/New
                                // Town", which the next line turns into "abc/New_Town". Spaces in
                                // the slug are replaced too.
                                item.link = statelink + "/" + district;

                                item.link = item.link.replace(" ", "_");


                                // The items are added on the background thread, and the adapter is
                                // only told about them in onPostExecute.
                                districtItems.add(item);
                            }
                        }


                    }
                } catch (JSONException e) {
                    Log.i("TAG", "" + e.getLocalizedMessage());
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();

            // An empty list here covers a failed fetch, bad JSON and a state with no districts
            // alike.
            if (districtItems.size() > 0) {
                districtAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(DistrictActivity.this, "No Data Found", Toast.LENGTH_LONG).show();
            }
        }
    }

}
