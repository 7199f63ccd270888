package com.melvevia.bkpay.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.bkpay.Api.Object.Product;

import java.util.ArrayList;

/**
 * The trending or the new-arrival products.
 */
public class GetTrendingProductsResponse {
    @Expose
    @SerializedName("statuscode")
    public int statuscode;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("isVersionValid")
    public boolean isVersionValid;
    @Expose
    @SerializedName("products")
    public ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }
}
