package com.melvevia.bkpay.Shopping.Adapter;

import android.content.Context;

import com.melvevia.bkpay.Api.Object.Product;
import com.melvevia.bkpay.Shopping.Interfaces.ClickView;

import java.util.List;

/**
 * New-arrival product cards: drawn like the trending ones, in the layout the caller hands in.
 */
public class NewArrivalProductListAdapter extends TrendingProductListAdapter {

    /**
     * Adds nothing to the parent; rows, prices and taps behave as in TrendingProductListAdapter.
     */
    public NewArrivalProductListAdapter(List<Product> productList, Context mContext, int layout, ClickView mClickView) {
        super(productList, mContext, layout, mClickView);
    }
}
