/*
 * Binds a list of Product objects to RecyclerView rows that show name, selling price, a
 * struck-through MRP, a discount label and an image loaded with Glide. The adapter keeps the list
 * it was given and reads it on every bind and count, so the caller must notify the adapter after
 * changing that list. Tapping a row hands that row's Product to the ClickView listener, if one was
 * supplied.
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

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {

    private List<Product> menuList;
    private Context mContext;
    private final RequestOptions requestOptions;
    private int clickPos;
    ClickView mClickView;

    public ProductListAdapter(List<Product> menuList, Context mContext, ClickView mClickView) {
        this.menuList = menuList;
        this.mContext = mContext;
        this.mClickView = mClickView;
        // Built once and reused for every image load, so all rows share the same placeholder
        // settings.
        this.requestOptions = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name, amount, mrp, discount;
        private ImageView image;
        private View itemView;

        public MyViewHolder(View v) {
            super(v);
            itemView = v;
            image = v.findViewById(R.id.image);
            amount = v.findViewById(R.id.amount);
            mrp = v.findViewById(R.id.mrp);
            // Set once when the holder is created; recycled holders keep the strike-through on
            // every later bind.
            mrp.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            discount = v.findViewById(R.id.discount);
            name = v.findViewById(R.id.name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Product product = menuList.get(position);
        // String concatenation turns a null name into the text "null" instead of throwing.
        holder.name.setText("" + product.getProductName());
        holder.amount.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getSellingPrice() + ""));
        holder.mrp.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getMrp() + ""));
        // MRP shows only when strictly above the selling price, e.g. 500 vs 450 shows it, 500 vs
        // 500 hides it; both branches are needed because recycled rows keep their last visibility.
        if ((product.getMrp() > product.getSellingPrice())) {
            holder.mrp.setVisibility(View.VISIBLE);
        } else {
            holder.mrp.setVisibility(View.GONE);
        }
        // A percentage discount gets "% Off" after the number without the rupee formatting, e.g.
        // 10 gives "10% Off"; otherwise the value is formatted with rupees and followed by " Off".
        if (product.isDiscountType()) {
            holder.discount.setText(Utility.INSTANCE.formatedAmountWithOutRupees(product.getDiscount() + "") + "% Off");
        } else {
            holder.discount.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getDiscount() + "") + " Off");
        }
        // The image path is the product ID, a slash and the image name, e.g. ID 42 with "a.jpg"
        // loads the base URL plus "42/a.jpg".
        Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseProductImageUrl + product.getProductID() + "/" + product.getImgUrl()).apply(requestOptions).into(holder.image);

        // Reattached on each bind so a recycled row reports the product it currently shows, not
        // the one it first held.
        holder.itemView.setOnClickListener(view -> {
            if (mClickView != null)
                mClickView.onClick(product);
        });

    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
