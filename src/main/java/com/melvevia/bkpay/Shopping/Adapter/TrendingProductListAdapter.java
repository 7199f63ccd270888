/*
 * Draws product cards in a row layout the caller passes in, showing name, selling price, a
 * struck-through MRP and an image loaded with Glide. NewArrivalProductListAdapter reuses this
 * class unchanged with its own layout. Each bind sets the card's click listener, which passes the
 * bound Product to the ClickView.
 */
package com.melvevia.bkpay.Shopping.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvevia.bkpay.Api.Object.Product;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Interfaces.ClickView;
import com.melvevia.bkpay.Util.Utility;

import java.util.List;

/**
 * Product cards in the row layout the caller hands in; a tap reports the product.
 */
public class TrendingProductListAdapter extends RecyclerView.Adapter<TrendingProductListAdapter.MyViewHolder> {

    private List<Product> productList;
    private Context mContext;
    private int layout;
    private final RequestOptions requestOptions;
    /**
     * May be null, in which case a tap is ignored.
     */
    ClickView mClickView;

    /**
     * The list is held by reference, so the caller must notify the adapter after changing it; the
     * layout must contain the ids image, name, amount and mrp.
     */
    public TrendingProductListAdapter(List<Product> productList, Context mContext, int layout, ClickView mClickView) {
        this.productList = productList;
        this.mContext = mContext;
        this.layout = layout;
        this.mClickView = mClickView;
        this.requestOptions = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name, amount, mrp;
        private ImageView image;

        public MyViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            amount = v.findViewById(R.id.amount);
            mrp = v.findViewById(R.id.mrp);
            // The strike-through is set once when the holder is created; holders are reused, so it
            // stays on for every product they later show.
            mrp.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Product product = productList.get(position);
        holder.name.setText("" + product.getProductName());
        holder.amount.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getSellingPrice() + ""));
        holder.mrp.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getMrp() + ""));
        // The MRP is shown only when it is strictly above the selling price: MRP 500 with price
        // 450 shows both, while 450 and 450 hides it. Setting visibility on every bind resets
        // recycled cards.
        holder.mrp.setVisibility(product.getMrp() > product.getSellingPrice() ? View.VISIBLE : View.GONE);
        // The image URL is the product base URL plus product id, a slash and the image name.
        Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseProductImageUrl + product.getProductID() + "/" + product.getImgUrl()).apply(requestOptions).into(holder.image);
        // The listener is set again on each bind so a recycled card reports the product it now
        // shows.
        holder.itemView.setOnClickListener(view -> {
            if (mClickView != null)
                mClickView.onClick(product);
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
