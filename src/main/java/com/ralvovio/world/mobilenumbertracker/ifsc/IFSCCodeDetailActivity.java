/*
 * Shows details for a bank taken from BankInfo's static data. It displays the bank name, a
 * vertical RecyclerView of BankInfo.items with this activity passed as the item click callback,
 * and a share action that sends branch fields as plain text. onCreate also starts loading a native
 * ad and narrows the list to 87 percent of the screen width. BankInfo's statics must be filled
 * before this activity starts, since the name and list are read from them in onCreate.
 */
package com.ralvovio.world.mobilenumbertracker.ifsc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.ifsc.BankListAdapter;
import app.feature.ifsc.model.BankInfo;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.numbertracker.app.core.helper.NativeAdListener2;
import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;

/**
 * Activity to display IFSC code list and details
 */
public class IFSCCodeDetailActivity extends AppCompatActivity implements BankListAdapter.Callbacks.BankItemClickListener {

    public ImageView backButton;
    public TextView titleText;
    public TextView bankNameText;

    public BankListAdapter bankAdapter;

    public RecyclerView bankList;

    public RelativeLayout shareLayout;

    /**
     * Index of the BankInfo.items entry read in onCreate.
     */
    public static final int initialIndex = 0;

    public NativeAdLayout facebookAdLayout;
    public FrameLayout googleAdLayout;
    public CardView adCard;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_f_s_c_code_detail);
        facebookAdLayout = findViewById(R.id.facebook_native_lay1);
        googleAdLayout = findViewById(R.id.google_native_lay1);
        adCard = findViewById(R.id.ads_native);
        // Starts an asynchronous native ad load with NativeAdListener2 attached.
        NativeAd nativeAd = new NativeAd(this,getString(R.string.Fb_Home_Native_Ad2));
        NativeAdListener2 nativeAdListener = new NativeAdListener2(
                this,nativeAd);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());

        titleText = findViewById(R.id.counter_text);
        titleText.setText("Bank Details");
        backButton = findViewById(R.id.imgBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(IFSCCodeDetailActivity.this));
        bankList = findViewById(R.id.allbanklistrecyleview);
        ViewGroup.LayoutParams layoutParams = bankList.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // 87 percent of the screen width, e.g. 939 for 1080.
        layoutParams.width = (int) (width / 100.0 * 87);
        bankNameText = findViewById(R.id.bankname);
        // Throws IndexOutOfBoundsException if BankInfo.items is empty, so the list must be filled
        // before launch.
        BankInfo bankInfo = BankInfo.items.get(initialIndex);
        bankNameText.setText(BankInfo.bankName);
        // Selecting the view is what lets marquee scrolling start, if the layout enables it for a
        // long bank name.
        bankNameText.setSelected(true);

        shareLayout = findViewById(R.id.rel_share);

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads BankInfo's static fields when the share button is tapped, not in onCreate,
                // so the text reflects whatever those fields hold at that moment.
                String text = "IFSC Code :- " + BankInfo.ifsc + "\nMIRC Code :-" + BankInfo.micr
                                + "\nState :-" + BankInfo.state + "\nDistrict  :-" + BankInfo.district
                                + "\nAddress :-" + BankInfo.address + "\nBranch :-" + BankInfo.branch + "\nContact" +
                                "  :-" + BankInfo.contact;
                // ACTION_SEND with text/plain lets the system offer apps that accept shared text;
                // no chooser is wrapped around the intent.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                IFSCCodeDetailActivity.this.startActivity(intent);
            }
        });

        // Both leading arguments are this activity, which serves as the context and as the row
        // click callback.
        bankAdapter = new BankListAdapter(this , this ,BankInfo.items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        bankList.setLayoutManager(layoutManager);
        bankList.setAdapter(bankAdapter);
    }

    /**
     * Hands the back press to the dispatcher, so any registered back callbacks run before the
     * default finish.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
