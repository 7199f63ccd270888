/*
 * Fills a grid of sub-category tiles from a list of MenuLevel1 entries, each with a name and an
 * icon. A null entry stands for the "All Categories" tile and gets a fixed label and drawable.
 * Each bind sets the tile's click listener, which passes the bound entry, null included, to the
 * ClickView.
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
import com.melvevia.bkpay.Api.Object.MenuLevel1;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Interfaces.ClickView;

import java.util.List;

/**
 * Grid of sub-category tiles; a null entry is the "All Categories" tile. Taps go to the ClickView.
 */
public class SubCategoryMenuLevel1Adapter extends RecyclerView.Adapter<SubCategoryMenuLevel1Adapter.MyViewHolder> {

    /**
     * May hold null entries; a null entry is drawn as the "All Categories" tile, not skipped.
     */
    private List<MenuLevel1> menuList;
    private Context mContext;
    private final RequestOptions requestOptions;
    /**
     * May be null, in which case taps do nothing.
     */
    ClickView mClickView;

    public SubCategoryMenuLevel1Adapter(List<MenuLevel1> menuList, Context mContext, ClickView mClickView) {
        this.menuList = menuList;
        this.mContext = mContext;
        this.mClickView = mClickView;
        this.requestOptions = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;

        public MyViewHolder(View v) {
            super(v);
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
        // Declared final so the click lambda reports exactly the entry bound here, including null
        // for the "All Categories" tile.
        final MenuLevel1 model = menuList.get(position);
        if (model != null) {
            holder.name.setText("" + model.getSubCategoryName());
            // The icon URL is the sub-category icon base plus the id and ".png"; id 7 gives the
            // base followed by 7.png.
            Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseSubCategoryLevelIconUrl + model.getSubCategoryID() + ".png").apply(requestOptions).into(holder.icon);
        } else {
            // Both the text and the icon are set in this branch too, so a recycled holder never
            // keeps the previous tile's name or image.
            holder.name.setText("All Categories");
            holder.icon.setImageResource(R.drawable.ic_all_categories);
        }
        // The listener is set again on every bind, so a recycled holder reports its current entry
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(view -> {
            if (mClickView != null) {
                mClickView.onClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
