/*
 * Fills a details screen once from the intent that launched it. The extras "phone", "concode" and
 * "onlyNumber" go to their views, and "locationn" is split at its first '+' into place and
 * carrier. The header gets a title and a back button.
 */
package com.ralvovio.world.mobilenumbertracker.Trueidcaller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvovio.world.mobilenumbertracker.R;
import com.ralvovio.world.mobilenumbertracker.helpers.BackClickListener;

/**
 * The searched number's details: the number, its country code and the "place+carrier" that the
 * search found.
 */
public class UserDetailsActivity extends AppCompatActivity {

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);

        ((TextView) findViewById(R.id.counter_text)).setText("Number Details");
        findViewById(R.id.imgBack).setOnClickListener(new BackClickListener(this));

        Intent intent = getIntent();
        // A limit of 2 splits only at the first '+': "A+B+C" gives place "A" and carrier "B+C",
        // while a value without '+' gives one part and an empty carrier. The extra must be
        // present.
        String[] location = intent.getStringExtra("locationn").split("\\+", 2);
        ((TextView) findViewById(R.id.phone)).setText(intent.getStringExtra("phone"));
        ((TextView) findViewById(R.id.concode)).setText("+" + intent.getStringExtra("concode"));
        ((TextView) findViewById(R.id.onlyNumber)).setText(intent.getStringExtra("onlyNumber"));
        ((TextView) findViewById(R.id.place)).setText(location[0]);
        ((TextView) findViewById(R.id.carrier)).setText(location.length > 1 ? location[1] : "");
    }
}
