/*
 * Shows the post offices for one office key or one pincode, reading the query from the launching
 * intent's "key", "name" and "type" extras. onCreate binds an empty list to a PostOfficeAdapter
 * and, when the network is up, starts PostOfficeLoadTask. That task fetches JSON through
 * HttpClient, fills the same list off the main thread, and tells the adapter to refresh once it is
 * done. Tapping a row's state, district, office name or pincode text opens DistrictActivity,
 * PlaceActivity or a new instance of this screen, passing on keys that the load task built for
 * each item.
 */
package com.ralvovio.world.mobilenumbertracker.codes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.HttpClient;

import app.feature.codes.NativeBannerAdListener;
import app.feature.codes.PostOfficeAdapter;
import app.feature.codes.PostOfficeItem;

import com.facebook.ads.NativeAdLayout;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;
import com.ralvovio.world.mobilenumbertracker.helpers.NetworkUtils;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostOfficeActivity extends AppCompatActivity {
    /**
     * Holds an office path key when the type is "post" and a pincode when it is "pin". It forms
     * the request URL, and onClickText compares against it so the screen already shown is not
     * reopened.
     */
    public String searchKey;
    /**
     * Display title from the "name" extra, shown in counterText; for a pincode search it is the
     * pincode itself.
     */
    public String districtName;
    /**
     * Either "post" or "pin". Any value other than "post" is requested as a pincode, but its items
     * then get no state name or key.
     */
    public String searchType;

    public TextView counterText;
    public ImageView backButton;
    public NativeAdLayout bannerContainer;
    public AdView adView;

    /**
     * Reused by each tap in onClickText; onCreate reads the launching intent through a local
     * variable of the same name instead.
     */
    public Intent intent;
    /**
     * Shared by the adapter and the load task: the task appends to it in the background, and the
     * adapter is notified only after the task finishes.
     */
    public ArrayList<PostOfficeItem> postOffices;
    public ListView listView;
    public PostOfficeAdapter adapter;


    /**
     * Handles a tap on one of a row's text views. The row position comes from the clicked view's
     * parent, so each tappable text must sit directly inside the row view the list holds. Every
     * branch passes "key" and "name" extras, and the two branches that reopen this screen also
     * pass "type".
     */
    public void onClickText(View view) {
        int sel = listView.getPositionForView((View) view.getParent());
        Bundle pass;
        String key, name = "";
        switch (view.getId()) {
            case R.id.textViewState:
                intent = new Intent(PostOfficeActivity.this, DistrictActivity.class);
                key = postOffices.get(sel).stateKey;
                name = postOffices.get(sel).stateName;
                pass = new Bundle();
                pass.putString("key", key);
                pass.putString("name", name);
                intent.putExtras(pass);
                startActivity(intent);
                break;
            case R.id.textViewDistrict:
                intent = new Intent(PostOfficeActivity.this, PlaceActivity.class);
                key = postOffices.get(sel).districtKey;
                name = postOffices.get(sel).districtName;
                pass = new Bundle();
                pass.putString("key", key);
                pass.putString("name", name);
                intent.putExtras(pass);
                startActivity(intent);
                break;
            case R.id.textViewName:
                Log.v("test", postOffices.get(sel).officeKey);
                Log.v("test", searchKey);
                // Skips navigation when the tapped office is the one this screen already shows,
                // for example tapping the office name on a screen opened for that same office.
                if (!searchKey.equals(postOffices.get(sel).officeKey)) {
                    intent = new Intent(PostOfficeActivity.this, PostOfficeActivity.class);
                    key = postOffices.get(sel).officeKey;
                    name = postOffices.get(sel).officeName;
                    pass = new Bundle();
                    pass.putString("key", key);
                    pass.putString("name", name);
                    pass.putString("type", "post");
                    intent.putExtras(pass);
                    startActivity(intent);
                }
                break;
            case R.id.textViewPincode:
                Log.v("test", postOffices.get(sel).pincode);
                // Same guard for pincodes, so a pincode screen does not reopen itself when its own
                // pincode is tapped.
                if (!searchKey.equals(postOffices.get(sel).pincode)) {
                    intent = new Intent(PostOfficeActivity.this, PostOfficeActivity.class);
                    key = postOffices.get(sel).pincode;
                    // The pincode doubles as the title of the new screen.
                    name = postOffices.get(sel).pincode;
                    pass = new Bundle();
                    pass.putString("key", key);
                    pass.putString("name", name);
                    pass.putString("type", "pin");
                    intent.putExtras(pass);
                    startActivity(intent);
                }
                break;
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        bannerContainer = findViewById(R.id.banner_container1);
        adView = findViewById(R.id.adView1);
        // Starts loading a native banner ad with NativeBannerAdListener attached; the request is
        // asynchronous, so setup continues without waiting for it.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.Fb_Home_NativeBanner3));
        NativeBannerAdListener listener = new NativeBannerAdListener(
                this, nativeBannerAd);
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
        counterText = findViewById(R.id.counter_text);
        backButton = findViewById(R.id.imgBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(PostOfficeActivity.this));

        Intent intent = getIntent();
        // The launching intent must carry extras holding "key", "name" and "type". Without extras,
        // getString is called on null; a null type fails later in doInBackground.
        Bundle pass = intent.getExtras();
        searchKey = pass.getString("key");
        districtName = pass.getString("name");
        searchType = pass.getString("type");

        counterText.setText(districtName);
        postOffices = new ArrayList<PostOfficeItem>();
        adapter = new PostOfficeAdapter(PostOfficeActivity.this, postOffices);
        listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // With no connection no task runs, so the list stays empty and only the toast explains
        // why.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            new PostOfficeLoadTask().execute();
        } else {
            Toast.makeText(this, "Internet Connection Not Available", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Loads post office records for searchKey. onPreExecute shows a progress dialog,
     * doInBackground parses the JSON into postOffices, and onPostExecute closes the dialog and
     * then refreshes the list or reports that no data was found.
     */
    public class PostOfficeLoadTask extends AsyncTask<Void, Void, Void> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PostOfficeActivity.this);
            progressDialog.setTitle("Hey Wait Please...");
            progressDialog.setMessage("Getting Post Office Details");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            String url = "";
            // Builds a relative URL for HttpClient. For example, key "s/d/o" gives "s/d/o?data=1",
            // and pincode "123456" gives "pincode/123456?data=1".
            if (searchType.equals("post")) {
                url = searchKey + "?data=1";
            } else {
                url = "pincode/" + searchKey + "?data=1";
            }
            JSONObject object = HttpClient.getJson(url);
            // A null or empty object leaves postOffices empty, which onPostExecute reports as no
            // data.
            if (object != null) {
                try {
                    if (object.length() > 0) {
                        JSONArray array = object.getJSONArray("data");
                        String statename = "", key = "";
                        // A "post" response gives the state once, at the top level; a "pin"
                        // response gives it in each entry.
                        if (searchType.equals("post")) {
                            JSONObject stateobj = object.getJSONObject("state");
                            key = stateobj.getString("slug");
                            statename = stateobj.getString("name");
                        }
                        int count = array.length();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                PostOfficeItem item = new PostOfficeItem();
                                JSONObject object1 = array.getJSONObject(i);
                                // A missing required field throws here and jumps to the outer
                                // catch, which ends the loop; items added in earlier iterations
                                // are kept.
                                String postname = object1.getString("officename");
                                String pincode = object1.getString("pincode");
                                String districtname = object1.getString("districtname");

                                if (searchType.equals("pin")) {
                                    JSONObject stateobj = object1.getJSONObject("state");
                                    key = stateobj.getString("slug");
                                    statename = stateobj.getString("name");
                                }

                                String postofficetype = object1.getString("officetype");
                                String deliverystatus = object1.getString("deliverystatus");
                                String divisionname = object1.getString("divisionname");
                                String regionname = object1.getString("regionname");
                                String circlename = object1.getString("circlename");
                                // The next four fields are handled separately. If one of them is
                                // missing, the method returns at once, so this entry and all later
                                // ones are dropped while earlier ones stay.
                                try {
                                    String taluk = object1.getString("taluk");
                                    String telephone = object1.getString("telephone");
                                    String relatedsuboffice = object1.getString("related_suboffice");
                                    String relatedheadoffice = object1.getString("related_headoffice");

                                    item.officeName = postname;
                                    item.pincode = pincode;
                                    item.districtName = districtname;
                                    item.stateName = statename;
                                    item.officeType = postofficetype;
                                    item.deliveryStatus = deliverystatus;
                                    item.divisionName = divisionname;
                                    item.regionName = regionname;
                                    item.circleName = circlename;
                                    item.taluk = taluk;
                                    item.telephone = telephone;
                                    item.relatedSubOffice = relatedsuboffice;
                                    item.relatedHeadOffice = relatedheadoffice;
                                    // Keys join the state slug, district and office name, with
                                    // spaces turned into underscores. For example, slug "s",
                                    // district "North Goa" and office "Main Road" give
                                    // "s/North_Goa/Main_Road". stateKey is the slug unchanged, and
                                    // onClickText passes these keys to the next screen.
                                    item.officeKey = (key + "/" + districtname + "/" + postname).replace(" ", "_");
                                    item.districtKey = (key + "/" + districtname).replace(" ", "_");
                                    item.stateKey = key;
                                    postOffices.add(item);
                                } catch (JSONException e) {
                                    Log.i("TAG", "" + e.getLocalizedMessage());
                                    return null;
                                }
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
            // Runs on the main thread, so the list filled in the background is announced to the
            // adapter only here.
            progressDialog.dismiss();
            if (postOffices.size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(PostOfficeActivity.this, "No Data Found", Toast.LENGTH_LONG).show();
            }
        }
    }
}
