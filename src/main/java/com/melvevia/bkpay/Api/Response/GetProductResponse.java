package com.melvevia.bkpay.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.bkpay.Api.Object.Product;

import java.util.List;

/**
 * The products of a category, sub-category or level-2 sub-category.
 */
public class GetProductResponse extends BasicResponse {
    /**
     * This is the answer to getProductList. A missing products key leaves the list null, not
     * empty.
     */
    @Expose
    @SerializedName("products")
    public List<Product> products;

    public List<Product> getProducts() {
        return products;
    }
}
