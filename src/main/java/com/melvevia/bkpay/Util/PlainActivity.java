package com.melvevia.bkpay.Util;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.bkpay.R;

/**
 * The plainest screen: shows its title (the "Title" extra, else the manifest label). The screens
 * the dashboard opens whose own code is not here extend it.
 */
public class PlainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        String title = getIntent().getStringExtra("Title");
        // An empty or missing extra keeps the manifest label; the title view shows whichever title
        // results.
        if (title != null && !title.isEmpty())
            setTitle(title);
        ((TextView) findViewById(R.id.title)).setText(getTitle());
    }
}
