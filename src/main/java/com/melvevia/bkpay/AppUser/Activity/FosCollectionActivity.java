package com.melvevia.bkpay.AppUser.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Collection from a user (opened with "userID", "mobile", "outletName"). Only its title and the
 * user's outlet are shown.
 */
public class FosCollectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Collection");
        TextView title = new TextView(this);
        // Only the outlet name is read from the extras; without it getStringExtra gives null and
        // the view stays empty.
        title.setText(getIntent().getStringExtra("outletName"));
        setContentView(title);
    }
}
