/*
 * Shows a two-column grid of the products in one shop sub-category, chosen by the menu extra the
 * screen is launched with. onCreate wires the adapter to mProductList first, then reads the extras
 * for the title and the three category ids, then starts ApiUtilMethods.getProductList with them.
 * The request's success callback refills the shared list and toggles the no-data view, and a tap
 * on a card opens ProductDetailsActivity for that product.
 */
package com.melvevia.bkpay.Shopping.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.MenuLevel1;
import com.melvevia.bkpay.Api.Object.MenuLevel2;
import com.melvevia.bkpay.Api.Object.Product;
import com.melvevia.bkpay.Api.Response.GetProductResponse;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Adapter.ProductListAdapter;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.CustomLoader;

import java.util.ArrayList;

/**
 * The products of the sub-category (extra "DataMenuLevel1") or level-2 sub-category (extra
 * "DataMenuLevel2") it is opened with; a tap opens the product's details.
 */
public class ProductListActivity extends AppCompatActivity {

    /**
     * The adapter keeps a reference to this same list, so new results must go into it in place;
     * the success callback clears and refills it and then calls notifyDataSetChanged.
     */
    private final ArrayList<Product> mProductList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // The up arrow shown here is handled in onOptionsItemSelected, where android.R.id.home
        // finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView errorMsg = findViewById(R.id.errorMsg);
        View noDataView = findViewById(R.id.noDataView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // ClickView reports a plain Object, so it is cast back to Product; both product ids go to
        // the details screen, and setFlags replaces any flags already on the intent.
        ProductListAdapter adapter = new ProductListAdapter(mProductList, this, object -> {
            Product product = (Product) object;
            startActivity(new Intent(this, ProductDetailsActivity.class)
                    .putExtra("ProductId", product.getProductID())
                    .putExtra("ProductDetailId", product.getProductDetailID())
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
        recyclerView.setAdapter(adapter);

        // Any id not filled from an extra is sent as 0. For example, with only DataMenuLevel1
        // holding category 3 and sub-category 8, the request gets (3, 8, 0); with neither extra it
        // gets (0, 0, 0) and the title is left unchanged.
        int categoryID = 0, subCategoryID = 0, subCategoryIDLvl2 = 0;
        MenuLevel1 menuLevel1 = getIntent().getParcelableExtra("DataMenuLevel1");
        MenuLevel2 menuLevel2 = getIntent().getParcelableExtra("DataMenuLevel2");
        // The level-2 extra is checked first, so when both extras are present it alone decides the
        // title and the ids.
        if (menuLevel2 != null) {
            setTitle(menuLevel2.getSubCategoryNameLvl2());
            categoryID = menuLevel2.getCategoryID();
            subCategoryID = menuLevel2.getSubCategoryID();
            subCategoryIDLvl2 = menuLevel2.getSubCategoryIDLvl2();
        } else if (menuLevel1 != null) {
            setTitle(menuLevel1.getSubCategoryName());
            categoryID = menuLevel1.getCategoryID();
            subCategoryID = menuLevel1.getSubCategoryID();
        }
        // The message text is set up front; the view that holds it becomes visible on an empty
        // result or on an error.
        errorMsg.setText("Products not found.");

        AppPreferences mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
        // The request starts on every onCreate, so a recreated activity, after rotation for
        // example, fetches the list again.
        ApiUtilMethods.INSTANCE.getProductList(this, categoryID, subCategoryID, subCategoryIDLvl2, "", new ArrayList<>(),
                new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar),
                ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences),
                ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences), ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences),
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        GetProductResponse response = (GetProductResponse) object;
                        // Clearing first keeps a repeated response from adding rows twice; a null
                        // product list leaves the grid empty and the no-data view shown.
                        mProductList.clear();
                        if (response.getProducts() != null) {
                            mProductList.addAll(response.getProducts());
                        }
                        adapter.notifyDataSetChanged();
                        noDataView.setVisibility(mProductList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int error) {
                        // An error only shows the no-data view and leaves any rows already in the
                        // list in place.
                        noDataView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is still returned, so other handling of the home item is not cut
        // off.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
