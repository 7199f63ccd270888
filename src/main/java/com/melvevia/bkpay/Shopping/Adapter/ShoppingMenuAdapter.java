/*
 * Shows category rows, each with an icon and a name, and keeps one row highlighted. The highlight
 * is an index in clickPos that starts at 0, so the first row is highlighted until another row is
 * tapped. Tapping a different row first tells the ClickView listener, then moves the highlight and
 * rebinds the whole list. A null entry is drawn as an "All Categories" row with a built-in icon.
 */
package com.melvevia.bkpay.Shopping.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvevia.bkpay.Api.Object.ShoppingMenu;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Activity.AllCategoryActivity;
import com.melvevia.bkpay.Shopping.Interfaces.ClickView;

import java.util.List;

public class ShoppingMenuAdapter extends RecyclerView.Adapter<ShoppingMenuAdapter.MyViewHolder> {

    private List<ShoppingMenu> menuList;
    private Context mContext;
    private final RequestOptions requestOptions;
    /**
     * Highlight is kept by index, not by item, so if the list changes the highlight stays on
     * whatever now sits at that index.
     */
    private int clickPos = 0;
    ClickView mClickView;

    public ShoppingMenuAdapter(List<ShoppingMenu> menuList, Context mContext, ClickView mClickView) {
        this.menuList = menuList;
        this.mContext = mContext;
        this.mClickView = mClickView;
        this.requestOptions = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;
        private View itemView;

        public MyViewHolder(View v) {
            super(v);
            itemView = v;
            icon = v.findViewById(R.id.icon);
            name = v.findViewById(R.id.name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ShoppingMenu model = menuList.get(position);
        // The highlight background depends on the host: top and bottom borders inside
        // AllCategoryActivity, left and right borders elsewhere. The else branch resets colour and
        // background because a recycled row may still carry the old highlight.
        if (clickPos == position) {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            if (mContext instanceof AllCategoryActivity) {
                holder.itemView.setBackgroundResource(R.drawable.recycler_fill_border_top_bottom_select);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.recycler_fill_border_left_right_select);
            }
        } else {
            holder.name.setTextColor(Color.BLACK);
            holder.itemView.setBackgroundResource(0);
        }

        // The position is captured at bind time; a tap on the row that is already highlighted does
        // nothing. A null entry still reaches the listener but never takes the highlight, and
        // notifyDataSetChanged rebinds every row so the old highlight is cleared.
        holder.itemView.setOnClickListener(view -> {
            if (clickPos != position){
                if (mClickView != null) {
                    mClickView.onClick(model);
                }
                if (model != null) {
                    clickPos = position;
                    notifyDataSetChanged();
                }
            }
        });

        if (model != null) {
            holder.name.setText("" + model.getCategoryName());
            // Icon URL is the base plus the category ID and ".png", e.g. ID 7 loads the base plus
            // "7.png".
            Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseCategoryIconUrl + model.getCategoryID() + ".png").apply(requestOptions).into(holder.icon);
        } else {
            holder.name.setText("All Categories");
            holder.icon.setImageResource(R.drawable.ic_all_categories);
        }
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
