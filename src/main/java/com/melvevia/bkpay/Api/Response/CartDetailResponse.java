/*
 * Holds the cart lines with the quantity, cost, shipping and discount figures as the server sends
 * them; the public fields and the getters give the same values, and no figure is recomputed here.
 */
package com.melvevia.bkpay.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.bkpay.Api.Object.CartDetail;

import java.util.List;

/**
 * The signed-in user's cart: its lines and the totals summed from them.
 */
public class CartDetailResponse extends BasicResponse {
    @Expose
    @SerializedName("cartDetail")
    public List<CartDetail> cartDetail;
    /**
     * These are primitives, so an answer missing any of these keys reads 0 or 0.0 rather than
     * null.
     */
    @Expose
    @SerializedName("quantity")
    public int quantity;
    @Expose
    @SerializedName("totalCost")
    public double totalCost;
    @Expose
    @SerializedName("shippingCharge")
    public double shippingCharge;
    @Expose
    @SerializedName("totalDiscount")
    public double totalDiscount;

    public List<CartDetail> getCartDetail() {
        return cartDetail;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public double getShippingCharge() {
        return shippingCharge;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }
}
