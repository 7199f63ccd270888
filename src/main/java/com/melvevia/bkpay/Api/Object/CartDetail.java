/*
 * Gson model of a cart line with its product id, name, image URL, quantity and unit selling price.
 */
package com.melvevia.bkpay.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of the cart: a product and how many of it.
 */
public class CartDetail {
    @Expose
    @SerializedName("productID")
    public int productID;
    @Expose
    @SerializedName("productName")
    public String productName;
    @Expose
    @SerializedName("imgUrl")
    public String imgUrl;
    @Expose
    @SerializedName("quantity")
    public int quantity;
    @Expose
    @SerializedName("sellingPrice")
    public double sellingPrice;

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }
}
