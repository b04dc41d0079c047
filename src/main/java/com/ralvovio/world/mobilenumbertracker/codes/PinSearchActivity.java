/*
 * Searches post offices by a text term, shows the matches page by page, and opens
 * PostOfficeActivity for a tapped row. onCreate reads the starting term from the intent extras,
 * and resetResults creates the results list, adapter and list view binding that the listeners and
 * PageLoadTask share. PageLoadTask requests page number page for searchTerm, appends rows,
 * advances page and sets endReached when the server reports the last page. The scroll listener
 * asks for the next page when the last row is visible, no load is running and the end is not
 * reached. After a one-second pause, each edit of the search box resets that state and loads page
 * 1 again.
 */
package com.ralvovio.world.mobilenumbertracker.codes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.HttpClient;
import app.feature.codes.NativeBannerAdListener;
import com.ralvovio.world.mobilenumbertracker.helpers.NetworkUtils;
import com.ralvovio.world.mobilenumbertracker.helpers.ResultAdapter;
import com.ralvovio.world.mobilenumbertracker.helpers.ResultItem;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinSearchActivity extends AppCompatActivity {

    public TextView title;
    public ImageView backImage;
    public ListView listView;
    public ProgressBar progressBar;

    public NativeAdLayout banner;
    public AdView bannerView;
    public EditText searchEditText;
    public String searchTerm;

    public ResultAdapter adapter;
    public ArrayList<ResultItem> results;

    /**
     * Paging state shared by the scroll listener, the debounced search and PageLoadTask:
     * endReached holds "no" or "yes", loading guards against overlapping loads, and page is the
     * next page number to request, starting at 1.
     */
    public String endReached = "no";
    public boolean loading = false;
    public int page = 1;

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_search);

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

        searchTerm = getIntent().getExtras().getString("search_term");

        title = findViewById(R.id.counter_text);
        title.setText(  "Search" );

        backImage = findViewById(R.id.imgBack);

        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new BackClickListener(this));

        searchEditText= findViewById(R.id.editTextSearch);
        // The text is set before the TextWatcher is added below, so this does not start a
        // debounced search.
        searchEditText.setText(searchTerm);

        // Must run before listView is used below, since resetResults is what looks up listView and
        // attaches the first adapter.
        resetResults();
        progressBar = findViewById(R.id.progressBar);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent = new Intent(PinSearchActivity.this, PostOfficeActivity.class);
                // Rows are read from results, the list the current adapter was built with; the key
                // is the path built in PageLoadTask, and "type" "post" is passed along with it.
                String key = results.get(position).key;
                String name = results.get(position).name;
                Bundle bundle = new Bundle();

                bundle.putString("key", key);
                bundle.putString("name", name);
                bundle.putString("type", "post");

                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The condition also holds while the list is empty (0 + 0 == 0), so a scroll
                // callback on the empty list requests page 1 for the starting term; after that it
                // fires when the last row comes into view.
                if (firstVisibleItem + visibleItemCount == totalItemCount &&
                        !loading && endReached == "no")
                    loadPage();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            // One Timer per watcher; each change cancels it and makes a new one, since a cancelled
            // Timer cannot schedule tasks again.
            public Timer timer = new Timer();

            @Override
            public void afterTextChanged(Editable s) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Clearing the box cancels and schedules nothing, so a search still pending from
                // the previous edit runs with the last non-empty term, and otherwise the old
                // results stay shown.
                if(s.length() != 0) {
                    searchTerm = searchEditText.getText().toString();
                    timer.cancel();
                    timer = new Timer();
                    // restart the search one second after the last change
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // The TimerTask runs on the Timer's own thread, so the reset
                                    // and the task launch are moved to the main thread, where the
                                    // adapter is swapped and AsyncTask.execute is expected to be
                                    // called.
                                    PinSearchActivity.this.runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    page = 1;
                                                    endReached = "no";
                                                    resetResults();
                                                    loadPage();

                                                }
                                            }
                                    );

                                }
                            },
                            1000
                    );
                }
            }
        });

    }

    /**
     * Starts one PageLoadTask when connected, otherwise shows a toast; it returns true in both
     * cases.
     */
    public Boolean loadPage() {
        if (NetworkUtils.isConnected(getApplicationContext()))
            new PageLoadTask().execute();
        else {
            Toast.makeText(this, "Internet Connection Not Available", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * Creates a new empty list and adapter and binds them to the list view on every call, so the
     * screen empties as soon as a new search starts; listView is first assigned here.
     */
    public Boolean resetResults() {
        results = new ArrayList<>();

        adapter = new ResultAdapter(this, results);
        listView = findViewById(R.id.listViewSearch);

        listView.setAdapter(adapter);

        return true;
    }

    public class PageLoadTask extends AsyncTask<Void, Void, Void> {
        // The list of the search that started this load. A retype replaces results, so a load
        // that ends after it leaves the new search's rows, page and end marker alone.
        public final ArrayList<ResultItem> list = results;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set here on the main thread, so a scroll before the load starts begins no second one.
            loading = true;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... arg0) {

            loading = true;
            // Example: page 2 and term "new delhi" give
            // "pincode-search?data=1&page=2&q=new%20delhi", since Uri.encode escapes spaces and
            // reserved characters in the term.
            String url = "pincode-search?data=1&page=" + page + "&q=" + Uri.encode(searchTerm);
            JSONObject jsonObject = HttpClient.getJson(url);

            if (jsonObject != null && list == results)
                try {
                    if (jsonObject.length() > 0) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = dataObject.getJSONArray("data");

                        // Both values are compared as strings, e.g. current_page 3 and last_page 3
                        // set "yes", after which the scroll listener starts no more loads until a
                        // new term resets the marker.
                        if (dataObject.getString("current_page").equals(dataObject.getString("last_page")))
                            endReached = "yes";

                        int lenArray = jsonArray.length();

                        if (lenArray > 0) {
                            for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                                JSONObject jsonDetail = jsonArray.getJSONObject(jIndex);
                                String officeName = jsonDetail.getString("officename");
                                String districtName = jsonDetail.getString("districtname");
                                String pincode = jsonDetail.getString("pincode");
                                String stateSlug = jsonDetail.getJSONObject("state").getString("slug");

                                ResultItem result = new ResultItem();
                                result.name = officeName  + " - " + pincode;
                                // The key joins state slug, district and office with slashes and
                                // turns spaces into underscores, e.g. "delhi", "New Delhi",
                                // "Connaught Place" give "delhi/New_Delhi/Connaught_Place".
                                result.key = (stateSlug + "/" + districtName + "/" + officeName).replace(" ", "_");

                                list.add(result);
                            }
                        }

                        // Reached only when the response parsed this far, so a null, empty or
                        // unparsable response keeps page unchanged, and the next load asks for the
                        // same page again.
                        page++;
                    }
                } catch (JSONException e) {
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
            progressBar.setVisibility(View.GONE);
            // An empty list after the load, such as a term with no matches, gives the "No Data
            // Found" toast instead of a refresh.
            if (results.size() > 0)
                adapter.notifyDataSetChanged();
            else
                Toast.makeText(PinSearchActivity.this, "No Data Found", Toast.LENGTH_LONG).show();

        }
    }

}
