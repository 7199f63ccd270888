/*
 * Shows a second level of menu rows with an icon and a name, and keeps one highlighted row by
 * index in clickPos, starting at 0. Each entry is read as a plain Object and drawn according to
 * its runtime type: a ShoppingMenu uses category name and icon, a MenuLevel2 uses level-2
 * subcategory name and icon. A null entry becomes an "All Categories" row with a built-in icon.
 * Taps go to the ClickView listener before the highlight moves, and the whole list is rebound so
 * only one row stays highlighted.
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
import com.melvevia.bkpay.Api.Object.MenuLevel2;
import com.melvevia.bkpay.Api.Object.ShoppingMenu;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Activity.AllCategoryActivity;
import com.melvevia.bkpay.Shopping.Interfaces.ClickView;

import java.util.List;

public class ShoppingMenuLevel2Adapter extends RecyclerView.Adapter<ShoppingMenuLevel2Adapter.MyViewHolder> {

    private List<MenuLevel2> menuList;
    private Context mContext;
    private final RequestOptions requestOptions;
    /**
     * Highlight is kept by index, not by item, so after the list changes the highlight stays on
     * whatever now sits at that position.
     */
    private int clickPos = 0;
    ClickView mClickView;

    public ShoppingMenuLevel2Adapter(List<MenuLevel2> menuList, Context mContext, ClickView mClickView) {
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
        // Typed as Object so the same row can be checked against both ShoppingMenu and MenuLevel2
        // below.
        final Object model = menuList.get(position);
        // Highlight background is top and bottom borders inside AllCategoryActivity and left and
        // right borders elsewhere; the else branch clears colour and background left over from a
        // recycled row.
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

        holder.itemView.setOnClickListener(view -> {
            // Taps on the current row are ignored, except in All Categories, where every tap opens
            // the item. Null entries notify the listener but never take the highlight.
            if (clickPos != position || mContext instanceof AllCategoryActivity){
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
            // The two type checks are separate ifs; an entry that matches neither type gets no new
            // text or icon, so a recycled row keeps what it showed before.
            if (model instanceof ShoppingMenu)
            {
                ShoppingMenu menu=(ShoppingMenu)model;
                holder.name.setText("" + menu.getCategoryName());
                Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseCategoryIconUrl + menu.getCategoryID() + ".png").apply(requestOptions).into(holder.icon);
            }
            if (model instanceof MenuLevel2)
            {
                MenuLevel2 menu=(MenuLevel2)model;
                holder.name.setText("" + menu.getSubCategoryNameLvl2());
                // Icon URL is the level-2 base plus the subcategory ID and ".png", e.g. ID 3 loads
                // the base plus "3.png".
                Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseSubCategoryLeve2IconUrl + menu.getSubCategoryIDLvl2() + ".png").apply(requestOptions).into(holder.icon);
            }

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
