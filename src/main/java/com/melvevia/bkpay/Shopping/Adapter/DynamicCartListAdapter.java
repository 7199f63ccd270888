/*
 * Binds CartDetail lines to rows inflated from a layout id the caller passes in, so one adapter
 * can serve any row design that has image, name, amount and quantity views. Each bind sets the
 * three texts and has Glide load the product image, using the placeholder options taken once in
 * the constructor. Rows have no click handling.
 */
package com.melvevia.bkpay.Shopping.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvevia.bkpay.Api.Object.CartDetail;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.Utility;

import java.util.List;

/**
 * Cart lines in the row layout the caller hands in.
 */
public class DynamicCartListAdapter extends RecyclerView.Adapter<DynamicCartListAdapter.MyViewHolder> {

    private List<CartDetail> cartList;
    private int layout;
    private Context mContext;
    private final RequestOptions requestOptions;

    /**
     * The list is kept by reference, not copied, so the caller must call the adapter's notify
     * methods after changing it; the layout must contain the ids image, name, amount and quantity.
     */
    public DynamicCartListAdapter(List<CartDetail> cartList, int layout, Context mContext) {
        this.cartList = cartList;
        this.layout = layout;
        this.mContext = mContext;
        this.requestOptions = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name, amount, quantity;
        private ImageView image;

        public MyViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            amount = v.findViewById(R.id.amount);
            quantity = v.findViewById(R.id.quantity);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        CartDetail line = cartList.get(position);
        // Concatenating with "" hands setText a String; a null product name shows as the text
        // null.
        holder.name.setText("" + line.getProductName());
        // The price is turned into a String first because the formatter takes text.
        holder.amount.setText(Utility.INSTANCE.formatedAmountWithRupees(line.getSellingPrice() + ""));
        holder.quantity.setText("Qty: " + line.getQuantity());
        // The image URL is the product base URL plus product id, a slash and the image name; for
        // example, id 42 with image a.jpg gives the base followed by 42/a.jpg.
        Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseProductImageUrl + line.getProductID() + "/" + line.getImgUrl()).apply(requestOptions).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }
}
