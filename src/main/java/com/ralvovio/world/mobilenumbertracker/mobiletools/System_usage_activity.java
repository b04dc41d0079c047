/*
 * Sets up the system info screen: it starts loading a native banner ad handled by a
 * UsageAdListener, titles the page and wires the back image to a UsageBackListener. The battery
 * and memory content comes from the layout alone, and no code here reads or updates it.
 */
package com.ralvovio.world.mobilenumbertracker.mobiletools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.sysinfo.UsageAdListener;
import app.sysinfo.UsageBackListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.ralvovio.world.mobilenumbertracker.R;

/**
 * System info: the battery page and the memory page (declared in the layout) on one screen.
 */
public class System_usage_activity extends AppCompatActivity {

    public TextView counter_text;
    public ImageView backImg;
    public NativeAdLayout nativeAdContainer;
    public AdView adView;

    /**
     * The lint suppression covers the literal title passed to setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_usage);

        nativeAdContainer = findViewById(R.id.banner_container1);
        adView = findViewById(R.id.adView1);

        // Uses its own placement string, not the SIM screen's, with the same load pattern; the
        // result arrives later through the listener.
        final NativeBannerAd nativeAd = new NativeBannerAd(System_usage_activity.this, getString(R.string.Fb_Home_NativeBanner2));
        UsageAdListener nativeAdListener = new UsageAdListener(System_usage_activity.this, nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        counter_text = findViewById(R.id.counter_text);
        counter_text.setText("System Info");

        backImg = findViewById(R.id.imgBack);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new UsageBackListener(System_usage_activity.this));
    }
}
