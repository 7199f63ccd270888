/*
 * Shows a flat list of service tiles in whatever item layout the caller passes. The layout must
 * contain R.id.icon and R.id.name. Each tile's icon is looked up by service id, and a tap goes to
 * the caller's ClickView as either onClick or onPackageUpgradeClick.
 */
package com.melvevia.bkpay.Dashboard.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.AssignedOpType;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.ServiceIcon;

import java.util.ArrayList;

/**
 * Service tiles (icon and name) in the given layout. A tile whose service is not active and that
 * has no sub-services asks for a package upgrade instead.
 */
public class HomeOptionListAdapter extends RecyclerView.Adapter<HomeOptionListAdapter.MyViewHolder> {
    private final ArrayList<AssignedOpType> mList;
    private final Activity mActivity;
    private final ClickView mClickView;
    private final int layoutId;
    /**
     * Stored but not read by any method in this adapter.
     */
    private final int columns;

    public HomeOptionListAdapter(ArrayList<AssignedOpType> list, Activity activity, ClickView clickView, int layoutId, int columns) {
        this.mList = list;
        this.mActivity = activity;
        this.mClickView = clickView;
        this.layoutId = layoutId;
        this.columns = columns;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the caller's layout, so one adapter serves different tile designs.
        return new MyViewHolder(LayoutInflater.from(mActivity).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AssignedOpType item = mList.get(position);
        holder.name.setText(item.getName());
        // The icon depends only on the service id; the false argument is fixed for every tile.
        holder.icon.setImageResource(ServiceIcon.INSTANCE.serviceIcon(item.getServiceID(), false));
        holder.itemView.setOnClickListener(v -> {
            // An inactive service with sub-op-types still opens through onClick. Only an inactive
            // one whose list is null or empty triggers onPackageUpgradeClick with its
            // additional-service flag and service id.
            boolean hasSub = item.getSubOpTypeList() != null && item.getSubOpTypeList().size() > 0;
            if (!item.isServiceActive() && !hasSub)
                mClickView.onPackageUpgradeClick(item.isAdditionalServiceType(), item.getServiceID());
            else
                mClickView.onClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * onPackageUpgradeClick receives the tile's service id as opTypeId.
     */
    public interface ClickView {
        void onClick(AssignedOpType item);

        void onPackageUpgradeClick(boolean fromAdditionalService, int opTypeId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
        }
    }
}
