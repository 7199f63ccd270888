/*
 * Builds a label/value list from whatever extras the launching intent carries, with no fixed set
 * of fields. onCreate walks the extra keys in sorted order and hands each one to addRows. addRows
 * expands lists and JSON object strings into several rows and passes anything else through. addRow
 * inflates one row into the rows container.
 */
package com.melvevia.bkpay.Util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melvevia.bkpay.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * A finished transaction's screen: its title, then a row a field with its label and value. Each
 * extra the dashboard hands it is a row; a JSON receipt shows each of its fields and a list each
 * of its lines.
 */
public class ResultActivity extends AppCompatActivity {
    private LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((TextView) findViewById(R.id.title)).setText(getTitle());
        rows = findViewById(R.id.rows);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            for (String key : new TreeSet<>(extras.keySet()))
                addRows(key.replace('_', ' '), extras.get(key));
    }

    private void addRows(String label, Object value) {
        if (value instanceof List) {
            List<?> lines = (List<?>) value;
            // A two-item list under "Note" gives the rows "Note 1" and "Note 2".
            for (int i = 0; i < lines.size(); i++)
                addRow(label + " " + (i + 1), lines.get(i));
        } else if (value instanceof String && ((String) value).startsWith("{")) {
            try {
                // Receipt rows use the JSON keys as labels, not the extra's label. A string that
                // starts with "{" but fails to parse falls back to one plain row.
                JSONObject receipt = new JSONObject((String) value);
                for (Iterator<String> fields = receipt.keys(); fields.hasNext(); ) {
                    String field = fields.next();
                    addRow(field, receipt.opt(field));
                }
            } catch (JSONException e) {
                addRow(label, value);
            }
        } else
            addRow(label, value);
    }

    private void addRow(String label, Object value) {
        View row = LayoutInflater.from(this).inflate(R.layout.adapter_result_row, rows, false);
        ((TextView) row.findViewById(R.id.label)).setText(label);
        ((TextView) row.findViewById(R.id.value)).setText(String.valueOf(value));
        rows.addView(row);
    }
}
