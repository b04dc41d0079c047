/*
 * A user picks a country and enters a phone number, then taps the search area. When the jump
 * animation ends, the number and connectivity are checked. A progress dialog shows, and after one
 * second UserDetailsActivity opens with the formatted number, country code, bare digits and a
 * "city+carrier" string. getCarrierLocation builds that string with libphonenumber: +92 and +91
 * numbers look up their national prefix in bundled JSON assets, and +1 and +44 get fixed text. A
 * search counter kept in activity preferences adds an interstitial on every third search. The
 * Facebook interstitial is loaded in onStart, and adHelper is the fallback when it is not loaded.
 */
package com.ralvovio.world.mobilenumbertracker.Trueidcaller;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import c.e.TelecomNames;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.numbertracker.app.core.model.IndianNetworkEntry;
import com.numbertracker.app.core.model.IndianNetworkResponse;
import com.numbertracker.app.core.model.PakNetworkEntry;
import com.numbertracker.app.core.model.PakNetworkResponse;
import com.numbertracker.app.core.helper.InterstitialAdCallback;
import com.numbertracker.app.core.helper.InterstitialAdListenerImpl;
import com.numbertracker.app.core.helper.NativeAdListener2;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.hbb20.CountryCodePicker;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.helpers.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SearchNumberActivity extends AppCompatActivity {

    public CountryCodePicker countryPicker;
    /**
     * Calling code as a decimal string, set just before navigation, e.g. "91" for India.
     */
    public String countryCode;
    public EditText numberField;
    public ProgressDialog searchDialog;
    public RelativeLayout searchLayout;
    public Animation jumpAnimation;

    public NativeAdLayout facebookNativeLayout;
    public FrameLayout googleNativeLayout;

    public com.facebook.ads.InterstitialAd interstitialAd;
    public com.facebook.ads.InterstitialAdListener interstitialListener;
    /**
     * Fallback interstitial, checked for null before it is shown.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adHelper;
    public ProgressDialog adDialog;
    public SharedPreferences prefs;

    /**
     * Searches made so far, persisted across launches and starting at 1.
     */
    public int clickCount;

    public CardView adsCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_number);


        jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);

        searchDialog = new ProgressDialog(this);
        searchDialog.setTitle("Searching");
        searchDialog.setMessage("Please Wait...");
        // Not cancelable, so the dialog stays up for the whole one-second delay before navigation.
        searchDialog.setCancelable(false);

        facebookNativeLayout = findViewById(R.id.facebook_native_lay1);
        googleNativeLayout = findViewById(R.id.google_native_lay1);
        adsCard = findViewById(R.id.ads_native);

        NativeAd nativeAd = new NativeAd(this, getString(R.string.Fb_Home_Native_Ad2));
        NativeAdListener2 nativeAdListener = new NativeAdListener2(this, nativeAd);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


        adDialog = new ProgressDialog(this, R.style.MyDialog);
        adDialog.setMessage("Show Ads...");

        interstitialAd = new InterstitialAd(this, getString(R.string.Fb_Home_interstitialAd3));
        interstitialListener = new InterstitialAdListenerImpl(this);

        // getPreferences gives a store private to this activity. With the default of 1, the first
        // interstitial comes on the third search, then on the sixth, ninth and so on.
        prefs = getPreferences(MODE_PRIVATE);
        clickCount = prefs.getInt(null, 1);

        countryPicker = findViewById(R.id.ccpPicker);
        numberField = findViewById(R.id.number);
        searchLayout = findViewById(R.id.rel_search);

        // Registering the field lets the picker validate and format its text against the selected
        // country, which isValidFullNumber and the getFullNumber calls below depend on.
        countryPicker.registerCarrierNumberEditText(numberField);
        countryPicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation waits for onAnimationEnd, so the jump finishes before any toast or
                // navigation; each click installs a new listener in place of the last.
                v.startAnimation(jumpAnimation);

                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if (!countryPicker.isValidFullNumber()) {
                            Toast.makeText(SearchNumberActivity.this, "Invalid Mobile Number.", Toast.LENGTH_SHORT).show();
                        } else if (NetworkUtils.isConnected(getApplicationContext())) {
                            if (NetworkUtils.isConnected(getApplicationContext())) {
                                searchDialog.show();
                                // Runs on the main thread after 1000 ms while the progress dialog
                                // is visible.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        countryCode = "" + countryPicker.getSelectedCountryCodeAsInt();
                                        TelecomNames.a = 12;
                                        // every third search also shows an interstitial
                                        if (clickCount % 3 == 0) {
                                            // The details screen starts first and the ad is shown
                                            // over it. "onlyNumber" carries the digits without
                                            // formatting, and "locationn" carries the city+carrier
                                            // string.
                                            Intent intent = new Intent(SearchNumberActivity.this, UserDetailsActivity.class);

                                            intent.putExtra("phone", countryPicker.getFormattedFullNumber());
                                            intent.putExtra("concode", countryCode);
                                            intent.putExtra("onlyNumber", "" + countryPicker.getFullNumber());
                                            intent.putExtra("locationn", getCarrierLocation(countryPicker.getFullNumberWithPlus()));

                                            startActivity(intent);

                                            // The Facebook ad is used only once loaded, and the
                                            // Google one only if set; with neither, no ad appears
                                            // but the counter still advances.
                                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                                interstitialAd.show();
                                            } else if (adHelper != null) {
                                                adHelper.show(SearchNumberActivity.this);
                                            }

                                        } else {
                                            Intent intent = new Intent(SearchNumberActivity.this, UserDetailsActivity.class);

                                            intent.putExtra("phone", countryPicker.getFormattedFullNumber());
                                            intent.putExtra("concode", countryCode);
                                            intent.putExtra("onlyNumber", "" + countryPicker.getFullNumber());
                                            intent.putExtra("locationn", getCarrierLocation(countryPicker.getFullNumberWithPlus()));

                                            startActivity(intent);
                                        }

                                        // The count grows after every search in either branch, and
                                        // apply writes it without blocking the UI.
                                        clickCount += 1;

                                        prefs.edit().putInt(null, clickCount).apply();

                                        // Dismissed only after startActivity, so the dialog covers
                                        // the whole hand-off.
                                        searchDialog.dismiss();
                                    }
                                }, 1000);
                            }
                        } else {
                            Toast.makeText(SearchNumberActivity.this, "Check your Internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }


        });
    }




    public void back(View view) {
        // The (View) parameter gives it the form of a layout onClick handler.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh interstitial is requested on every start, including on return from the details
        // screen.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialListener)
                        .build());
    }



    /**
     * Requests the Google interstitial for the ad unit in resources; the result is delivered to an
     * InterstitialAdCallback built around the given activity.
     */
    public static void loadInterstitial(SearchNumberActivity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAdCallback callback = new InterstitialAdCallback(activity);
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getString(R.string.google_Intertitial3), adRequest, callback);
    }

    /**
     * The number is parsed twice with the selected country as default region, once for the calling
     * code and once for the national number. For example, "+923001234567" gives 92 and 3001234567,
     * and the result is "Karachi+" plus the operator for prefix 300. Other calling codes, or a
     * parse failure, return the empty string.
     */
    public String getCarrierLocation(final String carrierLocNumber) {
        String carrier = "";
        String carrierName = "";
        try {
            String countryCodeRegionCode = "" + PhoneNumberUtil.getInstance().parse(carrierLocNumber, countryPicker.getSelectedCountryCode()).getCountryCode();
            long nationalNumber = PhoneNumberUtil.getInstance().parse(carrierLocNumber, countryPicker.getSelectedCountryCode()).getNationalNumber();
            if (countryCodeRegionCode.equals("92")) {
                // Every Pakistani number gets "Karachi" as its city part, whatever its prefix.
                carrier = "Karachi+" + getPakistanCarrier("" + nationalNumber);
                return carrier;
            } else if (countryCodeRegionCode.equals("91")) {
                carrier = getIndianCarrier("" + nationalNumber);
                Log.v("qwe", carrier);
                return carrier;
            } else if (countryCodeRegionCode.equals("1")) {
                // For +1 and +44 the result is fixed text, with no lookup.
                carrierName = "Un Known";
                carrier = "New York+" + carrierName;
                return carrier;
            } else if (countryCodeRegionCode.equals("44")) {
                carrierName = "Tesco Mobile";
                carrier = "London+" + carrierName;
                return carrier;
            } else {
                return carrier;
            }
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            Log.v("code", "False" + carrierLocNumber);
        }
        return carrier;

    }

    public String getPakistanCarrier(final String nationalNumber) {
        // A national number shorter than three digits cannot supply the three-digit prefix.
        if (nationalNumber.length() < 3) {
            return "Carrier unavailable.";
        } else {
            try {
                List<PakNetworkEntry> networks = null;
                InputStream is = getAssets().open("paknetwork.json");

                // The buffer is sized from available() and filled by one read, then decoded as
                // UTF-8 and mapped by Gson into PakNetworkResponse.
                int size = is.available();

                byte[] buffer = new byte[size];

                is.read(buffer);

                is.close();

                String json = new String(buffer, "UTF-8");

                PakNetworkResponse networkResponse = new Gson().fromJson(json, PakNetworkResponse.class);
                networks = networkResponse.networks;


                // Codes in the asset carry a leading zero, so "3001234567" gives prefix "300",
                // which is compared with "0300".
                String prefix = TextUtils.substring(nationalNumber, 0, 3);

                for (int i = 0; i < networks.size(); i++) {
                    Log.v("lll", networks.get(i).code);
                    if (networks.get(i).code.equals("0" + prefix)) {
                        return networks.get(i).operator;
                    }
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }


        }
        // Reached when no code matches or the asset cannot be read.
        return "Carrier Unknown";
    }

    /**
     * Matches the first four national digits against each entry's series and returns
     * "circle+operator" with both names looked up through TelecomNames.
     */
    public String getIndianCarrier(final String nationalNumber) {

        try {
            List<IndianNetworkEntry> networks = null;
            InputStream is = getAssets().open("indiannetworkinfo.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");

            IndianNetworkResponse networkResponse = new Gson().fromJson(json, IndianNetworkResponse.class);
            networks = networkResponse.networks;


            String prefix = "";

            // With four digits or fewer the prefix stays empty and only a series equal to "" can
            // match; "9876543210" gives "9876".
            if (nationalNumber.length() > 4) {
                prefix = TextUtils.substring(nationalNumber, 0, 4);
            }

            for (int i = 0; i < networks.size(); i++) {
                Log.v("lll", networks.get(i).series);
                if (networks.get(i).series.equals(prefix)) {
                    // Joined with "+" in the same city+carrier form that the other branches of
                    // getCarrierLocation return.
                    return TelecomNames.circleName(networks.get(i).circle) + "+" + TelecomNames.operatorName(networks.get(i).operator);
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // If no match was found then operator will be unknown.
        return "Unknown+Unknown";

    }


}
