/*
 * Shows a two-list shopping category browser: a top list of shopping menus, read from the
 * ShoppingMenuResponse passed in the launching intent, and a second list of the selected menu's
 * level-1 entries. The layout is built in a posted main-thread task while a loader is on screen,
 * and the loader is dismissed when that task ends. The adapters receive this activity as their
 * ClickView. onClick swaps the second list when a ShoppingMenu is picked, and opens
 * ProductListActivity when a level-1 or level-2 entry is picked.
 */
package com.melvevia.bkpay.Shopping.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.MenuLevel1;
import com.melvevia.bkpay.Api.Object.MenuLevel2;
import com.melvevia.bkpay.Api.Object.ShoppingMenu;
import com.melvevia.bkpay.Api.Response.ShoppingMenuResponse;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Adapter.AllCategoryAdapter;
import com.melvevia.bkpay.Shopping.Adapter.ShoppingMenuAdapter;
import com.melvevia.bkpay.Shopping.Interfaces.ClickView;
import com.melvevia.bkpay.Util.CustomLoader;

import java.util.ArrayList;

public class AllCategoryActivity extends AppCompatActivity implements ClickView {
    /**
     * These views are assigned only inside the posted task in onCreate, so they are null until it
     * runs; onClick can use them because the adapters that call it are created in that same task.
     */
    TextView errorMsg;
    View noDataView, noNetworkView, retryBtn;
    RecyclerView catRecyclerView, subCatRecyclerView;
    private CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new CustomLoader(AllCategoryActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        loader.show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The task runs after onCreate returns, as a later main-thread message, so the loader
        // shown above is up while the layout is inflated.
        new Handler(Looper.getMainLooper()).post(() -> {
            setContentView(R.layout.activity_all_category);
            noDataView = findViewById(R.id.noDataView);
            noNetworkView = findViewById(R.id.noNetworkView);
            retryBtn = findViewById(R.id.retryBtn);
            errorMsg = findViewById(R.id.errorMsg);
            errorMsg.setText("Categories not found.");
            catRecyclerView = findViewById(R.id.catRecyclerView);
            catRecyclerView.setLayoutManager(new LinearLayoutManager(AllCategoryActivity.this, RecyclerView.VERTICAL, false));
            subCatRecyclerView = findViewById(R.id.subCatRecyclerView);
            subCatRecyclerView.setLayoutManager(new LinearLayoutManager(AllCategoryActivity.this));

            // When the "Data" extra is missing, or its menu list is null or empty, neither list
            // gets an adapter and noDataView keeps its layout visibility.
            ShoppingMenuResponse getData = getIntent().getParcelableExtra("Data");
            if (getData != null && getData.getGetShoppingMenu() != null && getData.getGetShoppingMenu().size() > 0) {
                ShoppingMenuAdapter shoppingMenuAdapter = new ShoppingMenuAdapter(getData.getGetShoppingMenu(), AllCategoryActivity.this, AllCategoryActivity.this);
                catRecyclerView.setAdapter(shoppingMenuAdapter);
                // The first menu is selected at start, so with three menus the second list shows
                // menu 0's level-1 entries.
                if (getData.getGetShoppingMenu().get(0).getMenuLevel1() != null && getData.getGetShoppingMenu().get(0).getMenuLevel1().size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    AllCategoryAdapter allCategoryAdapter = new AllCategoryAdapter(getData.getGetShoppingMenu().get(0).getMenuLevel1(), AllCategoryActivity.this, AllCategoryActivity.this);
                    subCatRecyclerView.setAdapter(allCategoryAdapter);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    subCatRecyclerView.setAdapter(new AllCategoryAdapter(new ArrayList<>(), AllCategoryActivity.this, AllCategoryActivity.this));
                }
            }
            loader.dismiss();
        });
    }


    @Override
    public void onClick(Object obj) {
        if (obj instanceof MenuLevel1) {
            // Each level uses its own extra key, "DataMenuLevel1" or "DataMenuLevel2", and
            // SINGLE_TOP reuses a ProductListActivity already on top of the stack instead of
            // stacking another.
            startActivity(new Intent(this, ProductListActivity.class)
                    .putExtra("DataMenuLevel1", (MenuLevel1) obj)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (obj instanceof MenuLevel2) {
            startActivity(new Intent(this, ProductListActivity.class)
                    .putExtra("DataMenuLevel2", (MenuLevel2) obj)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (obj instanceof ShoppingMenu) {
            ShoppingMenu shoppingMenu = (ShoppingMenu) obj;
            if (shoppingMenu != null && shoppingMenu.getMenuLevel1() != null && shoppingMenu.getMenuLevel1().size() > 0) {
                noDataView.setVisibility(View.GONE);
                AllCategoryAdapter allCategoryAdapter = new AllCategoryAdapter(shoppingMenu.getMenuLevel1(), AllCategoryActivity.this, AllCategoryActivity.this);
                subCatRecyclerView.setAdapter(allCategoryAdapter);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                // An empty adapter replaces the old one, so the previously selected menu's entries
                // do not stay visible under the no-data message.
                subCatRecyclerView.setAdapter(new AllCategoryAdapter(new ArrayList<>(), AllCategoryActivity.this, AllCategoryActivity.this));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow, enabled in onCreate, closes this screen instead of navigating
        // to a parent.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
