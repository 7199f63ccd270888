/*
 * Holds one product list next to the base status fields; products stays null when the answer lacks
 * that key.
 */
package com.melvevia.bkpay.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.bkpay.Api.Object.Product;

import java.util.ArrayList;

/**
 * The trending or the new-arrival products.
 */
public class GetTrendingProductsResponse extends BasicResponse {
    @Expose
    @SerializedName("products")
    public ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }
}
