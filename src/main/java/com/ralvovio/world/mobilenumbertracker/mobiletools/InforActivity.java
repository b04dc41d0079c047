/*
 * Builds the SIM card screen in one pass of onCreate. It starts loading a native banner ad whose
 * callbacks go to an InforAdListener, sets the title and back button, then reads the operator,
 * country, SIM state, network operator and phone type once from the TelephonyManager. simStateName
 * and phoneTypeName turn the integer telephony constants into shown labels; they are static and
 * need no activity. Nothing is read again later, so a SIM change while the screen stays open is
 * not shown.
 */
package com.ralvovio.world.mobilenumbertracker.mobiletools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.sysinfo.InforAdListener;
import app.sysinfo.InforBackListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;

/**
 * SIM card details, read from the TelephonyManager when the screen opens.
 */
public class InforActivity extends AppCompatActivity {

    public TextView counter_text;
    public ImageView backImg;
    public NativeAdLayout nativeAdContainer;
    public AdView adView;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor);

        // Both ad views are looked up before the load starts, so they are already set when the
        // asynchronous load calls its listener back.
        nativeAdContainer = findViewById(R.id.banner_container1);
        adView = findViewById(R.id.adView1);

        // The placement id comes from a string resource; the listener is handed both this activity
        // and the ad, so its callbacks have the screen and the ad at hand.
        final NativeBannerAd nativeAd = new NativeBannerAd(InforActivity.this, getString(R.string.Fb_Home_NativeBanner3));
        InforAdListener nativeAdListener = new InforAdListener(InforActivity.this, nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("SIM Card Info");

        backImg = findViewById(R.id.imgBack);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new InforBackListener(InforActivity.this));

        // Each value is read once here; the country code is uppercased, so "in" shows as "IN", and
        // the integer state and type go through the mappers below.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        ((TextView) findViewById(R.id.sim_operator)).setText(telephonyManager.getSimOperatorName());
        ((TextView) findViewById(R.id.sim_country)).setText(telephonyManager.getSimCountryIso().toUpperCase());
        ((TextView) findViewById(R.id.sim_state)).setText(simStateName(telephonyManager.getSimState()));
        ((TextView) findViewById(R.id.network_operator)).setText(telephonyManager.getNetworkOperatorName());
        ((TextView) findViewById(R.id.phone_type)).setText(phoneTypeName(telephonyManager.getPhoneType()));
    }

    /**
     * Any state not listed, such as SIM_STATE_UNKNOWN or SIM_STATE_NOT_READY, falls to "Unknown";
     * SIM_STATE_PIN_REQUIRED, for example, gives "PIN Required".
     */
    public static String simStateName(int state) {
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT: return "Absent";
            case TelephonyManager.SIM_STATE_READY: return "Ready";
            case TelephonyManager.SIM_STATE_PIN_REQUIRED: return "PIN Required";
            case TelephonyManager.SIM_STATE_PUK_REQUIRED: return "PUK Required";
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED: return "Network Locked";
            default: return "Unknown";
        }
    }

    /**
     * PHONE_TYPE_NONE and any unlisted type both give "None"; PHONE_TYPE_GSM gives "GSM".
     */
    public static String phoneTypeName(int type) {
        switch (type) {
            case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
            default: return "None";
        }
    }
}
