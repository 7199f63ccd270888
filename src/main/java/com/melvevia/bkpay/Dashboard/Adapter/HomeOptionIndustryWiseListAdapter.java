/*
 * Builds the dashboard's sectioned service grid: an outer list with one row per IndustryWiseData,
 * where each row holds a nested RecyclerView driven by OpTypeAdapter. Each bind of an outer row
 * creates a fresh four-column grid and a fresh OpTypeAdapter for that industry's tiles. The
 * industry name and colour travel down into every tile, and each tap goes to the shared
 * ClickIndustryTypeOption listener. The listener gets either onClick with the tile, its industry,
 * its name and its colour, or onPackageUpgradeClick.
 */
package com.melvevia.bkpay.Dashboard.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.IndustryWiseData;
import com.melvevia.bkpay.Api.Object.IndustryWiseOpType;
import com.melvevia.bkpay.Dashboard.Interface.ClickIndustryTypeOption;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.ServiceIcon;

import java.util.ArrayList;

/**
 * One section per industry (title and a grid of its service tiles).
 */
public class HomeOptionIndustryWiseListAdapter extends RecyclerView.Adapter<HomeOptionIndustryWiseListAdapter.MyViewHolder> {
    private final ArrayList<IndustryWiseData> mList;
    private final Activity mActivity;
    private final ClickIndustryTypeOption mClick;

    public HomeOptionIndustryWiseListAdapter(ArrayList<IndustryWiseData> list, Activity activity, ClickIndustryTypeOption click) {
        this.mList = list;
        this.mActivity = activity;
        this.mClick = click;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_dashboard_industry, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IndustryWiseData data = mList.get(position);
        holder.title.setText(data.getIndustryType());
        // The column count is fixed at four whatever the screen width. A new layout manager and
        // adapter are set on each bind, so a recycled row never shows the tiles of another
        // industry.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // A null op-type list is swapped for an empty one, so the inner adapter can call size()
        // and shows no tiles.
        holder.recyclerView.setAdapter(new OpTypeAdapter(mActivity, data.getOpTypes() != null ? data.getOpTypes() : new ArrayList<>(), data.getIndustryType(), data.getColor(), mClick));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * The tiles of one industry; also used by the sub-service dialog. A tile whose service is not
     * active and that has no sub-services asks for a package upgrade instead.
     */
    public static class OpTypeAdapter extends RecyclerView.Adapter<OpTypeAdapter.TileHolder> {
        /**
         * Holds what every tile of one industry shares: type is the industry name passed back on
         * tap, and color is an optional colour string used to tint the icons.
         */
        private final Activity mActivity;
        private final ArrayList<IndustryWiseOpType> mTiles;
        private final String type, color;
        private final ClickIndustryTypeOption mClick;

        public OpTypeAdapter(Activity activity, ArrayList<IndustryWiseOpType> tiles, String type, String color, ClickIndustryTypeOption click) {
            this.mActivity = activity;
            this.mTiles = tiles;
            this.type = type;
            this.color = color;
            this.mClick = click;
        }

        @Override
        public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TileHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_dashboard_option_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(TileHolder holder, int position) {
            IndustryWiseOpType item = mTiles.get(position);
            holder.name.setText(item.getName());
            // The icon comes from ServiceIcon by service id; the second argument is always false
            // here.
            holder.icon.setImageResource(ServiceIcon.INSTANCE.serviceIcon(item.getServiceID(), false));
            try {
                // Color.parseColor throws IllegalArgumentException on a string it cannot read,
                // such as "blue2". The catch leaves the icon untinted in that case, as it is for a
                // null or empty colour.
                if (color != null && !color.isEmpty())
                    holder.icon.setColorFilter(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
            }
            holder.itemView.setOnClickListener(v -> {
                // The upgrade path needs both conditions. An inactive tile with two sub-services
                // still goes to onClick, and only an inactive tile with a null or empty list asks
                // for an upgrade.
                boolean hasSub = item.getServiceList() != null && item.getServiceList().size() > 0;
                if (!item.isServiceActive() && !hasSub)
                    mClick.onPackageUpgradeClick(item.isAdditionalServiceType(), item.getServiceID());
                else
                    mClick.onClick(item, type, item.getName(), color);
            });
        }

        @Override
        public int getItemCount() {
            return mTiles.size();
        }

        public static class TileHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;

            public TileHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.icon);
                name = view.findViewById(R.id.name);
            }
        }
    }
}
