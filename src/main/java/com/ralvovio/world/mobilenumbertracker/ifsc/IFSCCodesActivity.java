/*
 * Walks the user through picking a bank, state, district and branch to look up an IFSC code,
 * revealing one selection row at a time. onCreate either requests the bank list over the network
 * with Volley or parses a copy kept in shared preferences. The loader and response objects then
 * report back through the onBanksLoaded, onStatesLoaded, onDistrictsLoaded and onBranchesLoaded
 * callbacks. Each callback dismisses the shared progressDialog, builds a SelectionAdapter for the
 * next list and calls showStep to reveal the next row. The chosen bank id, state and district held
 * in public fields are read when the Go animation ends, to request branch data. A successful code
 * fetch opens the detail screen after a short delay and shows whichever interstitial ad is ready.
 */
package com.ralvovio.world.mobilenumbertracker.ifsc;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import c.tracker.app.main.ifsc.AdLoadCallback;
import c.tracker.app.main.ifsc.BankClickListener;
import c.tracker.app.main.ifsc.BankErrorListener;
import c.tracker.app.main.ifsc.BankJsonResponseListener;
import c.tracker.app.main.ifsc.BankLoader;
import c.tracker.app.main.ifsc.BankResponse;
import c.tracker.app.main.ifsc.BankSelectListener;
import c.tracker.app.main.ifsc.BranchClickListener;
import c.tracker.app.main.ifsc.BranchErrorListener;
import c.tracker.app.main.ifsc.BranchLoader;
import c.tracker.app.main.ifsc.BranchResponse;
import c.tracker.app.main.ifsc.BranchResponseListener;
import c.tracker.app.main.ifsc.BranchSelectListener;
import c.tracker.app.main.ifsc.DistrictClickListener;
import c.tracker.app.main.ifsc.DistrictResponse;
import c.tracker.app.main.ifsc.DistrictSelectListener;
import c.tracker.app.main.ifsc.InterstitialAdListener2;
import c.tracker.app.main.ifsc.MessageDialog;
import c.tracker.app.main.ifsc.SelectItem;
import c.tracker.app.main.ifsc.SelectionAdapter;
import c.tracker.app.main.ifsc.StateClickListener;
import c.tracker.app.main.ifsc.StateSelectListener;

import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;
import com.ralvovio.world.mobilenumbertracker.helpers.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the loader and response callback interfaces so those objects can hand their results
 * straight back to this activity.
 */
public class IFSCCodesActivity extends AppCompatActivity implements BankLoader.BankLoadCallback, BankResponse.BankResponseCallback,
        DistrictResponse.DistrictResponseCallback, BranchResponse.BranchResponseCallback,
        BranchLoader.BranchLoadCallback {
    public ImageView backButton;
    public TextView titleText;
    /**
     * The row names do not match their content: going by the labels set in resetLabels and the
     * click listeners attached, districtSelectLayout holds the state choice, citySelectLayout the
     * district choice and areaSelectLayout the branch choice.
     */
    public RelativeLayout bankSelectLayout, districtSelectLayout, citySelectLayout, areaSelectLayout, goLayout,noInternetLayout;
    public TextView bankNameText, distNameText, cityNameText, areaNameText;

    /**
     * Read at the moment the Go animation ends, not when Go is tapped, so a selection changed
     * during the animation is the one sent with the branch request.
     */
    public String selectedBankId, selectedBankName, selectedStateName, selectedDistrictName;

    public SelectionAdapter bankPicker;
    /**
     * Starts as an empty list in onCreate and is replaced by the loader's or response's list when
     * the matching callback reports success; the other three lists follow the same pattern.
     */
    public List<SelectItem> banks;
    public BankLoader bankLoader;
    // Progressdialog
    public ProgressDialog progressDialog,adProgressDialog;
    public BankResponse bankResponse;

    public SelectionAdapter statePicker;
    public List<SelectItem> states;
    public DistrictResponse districtResponse;

    public SelectionAdapter districtPicker;
    public List<SelectItem> districts;

    public SelectionAdapter branchPicker;
    public List<SelectItem> branches;
    public BranchResponse branchResponse;
    public BranchLoader branchLoader;

    public Animation jumpAnimation, shakeAnimation;

    /**
     * Not assigned by code in this class; onCodeFetched skips it while it is null.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdHelper ;
    public com.facebook.ads.InterstitialAd interstitialAd;
    public com.facebook.ads.InterstitialAdListener adListener;

    @Override
    public void onBackPressed() {
        // Routes back presses through the dispatcher so any registered OnBackPressedCallback runs
        // first; with none enabled, the default behaviour finishes the activity.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_f_s_c_codes);

        // Loaded once and shared: jumpAnimation plays on every Go tap, and shakeAnimation draws
        // attention to each row as showStep reveals it.
        jumpAnimation = AnimationUtils.loadAnimation(this, R.anim.jump);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        adProgressDialog = new ProgressDialog(this, R.style.MyDialog);
        adProgressDialog.setMessage("Show Ads...");

        // Created here but only loaded in onStart, which runs after onCreate, so loadAd never sees
        // a null field.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.Fb_Home_interstitialAd3));
        adListener = new InterstitialAdListener2(this);

        banks = new ArrayList<>();
        states = new ArrayList<>();
        districts = new ArrayList<>();
        branches = new ArrayList<>();

        bankLoader = new BankLoader();
        bankResponse = new BankResponse();

        districtResponse = new DistrictResponse();

        branchResponse = new BranchResponse();
        branchLoader = new BranchLoader();
        //Initializing
        titleText = findViewById(R.id.counter_text);
        titleText.setText("IFSC Code");

        backButton = findViewById(R.id.imgBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));

        bankSelectLayout = findViewById(R.id.bankSelect);
        districtSelectLayout = findViewById(R.id.distSelect);
        citySelectLayout = findViewById(R.id.citySelect);
        areaSelectLayout = findViewById(R.id.areaSelect);

        bankNameText = findViewById(R.id.bankName);
        distNameText = findViewById(R.id.distName);
        cityNameText = findViewById(R.id.cityName);
        areaNameText = findViewById(R.id.areaName);

        goLayout = findViewById(R.id.rel_go);
        noInternetLayout = findViewById(R.id.opnointernet);


        // check network connection
        if (!NetworkUtils.isConnected(getApplicationContext())){
            // When there is no connection at launch, this hides every row and shows the
            // no-internet view; nothing is fetched and no retry is scheduled here.
            showStep(0);
        } else {

            // fetch bank
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "PROJECT_NAME", MODE_PRIVATE);
            // An empty cached string, which is also the default when the key is absent, means no
            // bank list is stored, so the list is fetched from the server; otherwise the stored
            // JSON is parsed without a network call.
            if (sharedPreferences.getString("BankJson", "").equalsIgnoreCase("")) {
                // Volley delivers the response or the error later, so the bank row is revealed and
                // the spinner shown right away, before any result arrives.
                Volley.newRequestQueue(this).add(new StringRequest("http://api.example/admin/api/ifsc/get/param/bank",
                        new BankJsonResponseListener(bankLoader, this, this),
                        new BankErrorListener(bankLoader)));
                showStep(1);
                showProgress("Fetching bank");
            } else {
                // The spinner is created before parsing, so if parseBanks reports through
                // onBanksLoaded before returning, a dialog already exists for it to dismiss.
                showProgress("Fetching bank");
                bankLoader.parseBanks(sharedPreferences.getString("BankJson", ""), this);
                showStep(1);
            }
        }

        // Runs on both paths, including offline, so the labels always start at their prompts.
        resetLabels();
        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The listener is attached after startAnimation, which works because the end event
                // fires later; each tap replaces the listener on the shared animation, so one
                // request is made per finished animation.
                v.startAnimation(jumpAnimation);
                jumpAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // BranchLoader builds the URL from the chosen bank id; a null id gives
                        // "id=null", and spaces become %20, so id "12 A" gives "id=12%20A".
                        BranchLoader.request(IFSCCodesActivity.this, selectedBankId,
                                new BranchResponseListener(branchLoader, selectedStateName,
                                        selectedDistrictName, IFSCCodesActivity.this),
                                new BranchErrorListener(branchLoader));

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                });
            }
        });
    }

    /**
     * Each call makes a new non-cancelable spinner and overwrites progressDialog, so a callback
     * dismisses only the latest one; the user cannot close it and must wait for a callback.
     */
    public void showProgress(String msg) {
        progressDialog = new ProgressDialog(IFSCCodesActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void onBanksLoaded(String message) {
        // Any message other than "success", compared ignoring case, shows a toast and leaves the
        // bank row without a click listener.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (message.equalsIgnoreCase("success")) {
            // On success the bank row only becomes tappable here; showStep(1) already made it
            // visible before the list arrived.
            banks = bankLoader.banks;
            bankPicker = new SelectionAdapter(IFSCCodesActivity.this, banks,
                    "Select Bank");
            bankPicker.listener = new BankSelectListener(this);
            bankSelectLayout.setOnClickListener(new BankClickListener(this));
        } else {
            Toast.makeText(getApplicationContext(),
                    "Server is not working.Please try again", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Handles the state lookup held in bankResponse: success with data advances to step 2 and
     * makes the state row open the state picker, while a non-success message only shows a toast.
     */
    public void onStatesLoaded(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (message.equalsIgnoreCase("success")) {

            // A success message with a null state list means the chosen bank has no data; a dialog
            // reports it and the step is not advanced.
            if (bankResponse.states != null) {
                showStep(2);
                states = bankResponse.states;
                statePicker = new SelectionAdapter(IFSCCodesActivity.this, states,
                        "Select State");
                statePicker.listener = new StateSelectListener(this);
                districtSelectLayout.setOnClickListener(new StateClickListener(this));
            } else {
                showErrorDialog("This bank is not available in our database.");
            }
        } else {
            Toast.makeText(getApplicationContext(),
                    "Server is not working.Please try again", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Same pattern one level down: reads districtResponse, advances to step 3 and makes
     * citySelectLayout open the district picker.
     */
    public void onDistrictsLoaded(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (message.equalsIgnoreCase("success")) {
            if (districtResponse.districts != null) {
                showStep(3);
                districts = districtResponse.districts;
                districtPicker = new SelectionAdapter(IFSCCodesActivity.this,
                        districts, "Select District");
                districtPicker.listener = new DistrictSelectListener(this);
                citySelectLayout.setOnClickListener(new DistrictClickListener(this));
            } else {
                showErrorDialog("District is not available in our database");
            }

        } else {
            Toast.makeText(getApplicationContext(),
                    "Server is not working.Please try again", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Final list stage: reads branchResponse, advances to step 4 and makes areaSelectLayout open
     * the branch picker; the Go row appears only through showStep(5).
     */
    public void onBranchesLoaded(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (message.equalsIgnoreCase("success")) {

            if (branchResponse.branches != null) {
                showStep(4);
                branches = branchResponse.branches;
                branchPicker = new SelectionAdapter(IFSCCodesActivity.this,
                        branches, "Select Branch");
                branchPicker.listener = new BranchSelectListener(this);
                areaSelectLayout.setOnClickListener(new BranchClickListener(this));
            } else {
                showErrorDialog("Branch is not available in our database");
            }

        } else {
            Toast.makeText(getApplicationContext(),
                    "Server is not working.Please try again", Toast.LENGTH_SHORT)
                    .show();
        }
    }


    /**
     * On success, shows the ad dialog and opens IFSCCodeDetailActivity after a delay; any other
     * message shows a toast.
     */
    public void onCodeFetched(String message) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // adProgressDialog covers the 1500 ms wait; resetLabels runs at once, not inside the
        // delay, so the prompts are restored before the detail screen opens, while the selected id
        // and names stay set.
        if (message.equalsIgnoreCase("success")) {
            adProgressDialog.show();
            // new Handler() binds to the calling thread's looper, so this callback must arrive on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The detail screen starts before the ad is shown, so the ad appears above it,
                    // and closing the ad lands on the details rather than back here.
                    startActivity(new Intent(IFSCCodesActivity.this,
                            IFSCCodeDetailActivity.class));

                    // The first ad is used only once its load has finished; otherwise the other
                    // one is shown if it exists, and with neither, nothing is shown.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else if (interstitialAdHelper != null) {
                        interstitialAdHelper.show(IFSCCodesActivity.this);
                    }

                    adProgressDialog.dismiss();
                }
            }, 1500);
            resetLabels();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Server is not working.Please try again", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public final void showErrorDialog(String message) {
        MessageDialog md = new MessageDialog(IFSCCodesActivity.this, message);
        // requestFeature must be called before show, which installs the dialog content, or the
        // platform throws; the transparent background is applied after show, on the window that
        // now exists.
        Window window = md.getWindow();
        // Hide the window title
        window.requestFeature(Window.FEATURE_NO_TITLE);
        md.show();
        md.setCanceledOnTouchOutside(false);
        // To delete the white box that appears with the rounded corner
        md.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Cases 1 to 5 reveal rows cumulatively: step n shows the first n rows, counting the Go row as
     * the fifth, hides the rest and shakes the newest. For example, showStep(3) shows the bank,
     * state and district rows, shakes citySelectLayout and hides the branch and Go rows.
     */
    public void showStep(int step) {
        switch (step) {
            // Returns before the shared tail so the no-internet view stays visible.
            case 0:
                bankSelectLayout.setVisibility(View.GONE);
                districtSelectLayout.setVisibility(View.GONE);
                citySelectLayout.setVisibility(View.GONE);
                areaSelectLayout.setVisibility(View.GONE);
                goLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                bankSelectLayout.setVisibility(View.VISIBLE);
                districtSelectLayout.setVisibility(View.GONE);
                citySelectLayout.setVisibility(View.GONE);
                areaSelectLayout.setVisibility(View.GONE);
                goLayout.setVisibility(View.GONE);
                break;
            case 2:
                bankSelectLayout.setVisibility(View.VISIBLE);
                districtSelectLayout.setVisibility(View.VISIBLE);
                districtSelectLayout.startAnimation(shakeAnimation);
                citySelectLayout.setVisibility(View.GONE);
                areaSelectLayout.setVisibility(View.GONE);
                goLayout.setVisibility(View.GONE);
                break;
            case 3:
                bankSelectLayout.setVisibility(View.VISIBLE);
                districtSelectLayout.setVisibility(View.VISIBLE);
                citySelectLayout.setVisibility(View.VISIBLE);
                citySelectLayout.startAnimation(shakeAnimation);
                areaSelectLayout.setVisibility(View.GONE);
                goLayout.setVisibility(View.GONE);
                break;
            case 4:
                bankSelectLayout.setVisibility(View.VISIBLE);
                districtSelectLayout.setVisibility(View.VISIBLE);
                citySelectLayout.setVisibility(View.VISIBLE);
                areaSelectLayout.setVisibility(View.VISIBLE);
                areaSelectLayout.startAnimation(shakeAnimation);
                goLayout.setVisibility(View.GONE);
                break;
            case 5:
                bankSelectLayout.setVisibility(View.VISIBLE);
                districtSelectLayout.setVisibility(View.VISIBLE);
                citySelectLayout.setVisibility(View.VISIBLE);
                areaSelectLayout.setVisibility(View.VISIBLE);
                goLayout.setVisibility(View.VISIBLE);
                goLayout.startAnimation(shakeAnimation);
                break;
            // An unknown step value changes nothing, not even the no-internet view.
            default:
                return;
        }
        // Reached only by cases 1 to 5, so any successful step hides the offline view shown by
        // step 0.
        noInternetLayout.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public final void resetLabels() {
        bankNameText.setText("Select your Bank");
        distNameText.setText("Select your State");
        cityNameText.setText("Select your District");
        areaNameText.setText("Select your Branch");
    }

    /**
     * Static helper that takes the activity explicitly; the loaded ad or the failure goes to
     * AdLoadCallback, which receives the same activity. Nothing in this class calls it.
     */
    public static void loadInterstitialAd(final IFSCCodesActivity activity) {
        AdRequest request = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity,activity.getString(R.string.google_Intertitial3),request,new AdLoadCallback(activity));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, including a return from the detail screen, so a fresh interstitial
        // is requested each time; results go to the adListener built in onCreate.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());

    }
}
