/*
 * Shows a list of operators, each row with a name and an icon, and passes the tapped operator to a
 * click callback supplied by the caller. The caller chooses the row layout, which is inflated for
 * every row, so that layout must contain the views the holder looks up. Icons load from the
 * network through Glide with the app-logo request options. When there is no image name or the load
 * fails, the icon falls back to a local service icon for the operator's type. The operator list is
 * held by reference and read on every bind and count, so changes to it show only after the adapter
 * is notified.
 */
package com.melvevia.bkpay.FastagIssue.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvevia.bkpay.Api.Object.OperatorList;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.ServiceIcon;

import java.util.List;

public class FasTagIssuenceOptionListAdapter extends RecyclerView.Adapter<FasTagIssuenceOptionListAdapter.MyViewHolder> {
    Activity mActivity;
    private final RequestOptions requestOption;
    ClickView mClickView;
    int layout;
    private List<OperatorList> operatorList;

    public FasTagIssuenceOptionListAdapter(Activity mActivity, List<OperatorList> operatorList, ClickView mClickView, int layout) {
        this.mActivity = mActivity;
        this.operatorList = operatorList;
        this.mClickView = mClickView;
        this.layout = layout;
        // The request options are fetched once here and reused for every icon load made by this
        // adapter.
        this.requestOption = ApiUtilMethods.INSTANCE.getRequestOption_With_AppLogo();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        OperatorList data = operatorList.get(position);
        // Only the dashboard layout has line breaks in the name replaced by spaces, so a name
        // "A\nB" shows as "A B" there, while every other layout keeps the break.
        holder.name.setText(layout == R.layout.adapter_dashboard_option ? data.getName().replaceAll("\n", " ") : data.getName());

        // With no image name, the icon's earlier load is cleared, the icon falls back to the local
        // service icon for the operator's type and no network load is made.
        if (data.getImage() != null && data.getImage().length() > 0) {
            // The icon URL is the base icon URL followed by the image name. The target is tied to
            // the holder's icon view, so rebinding the holder cancels its earlier load.
            Glide.with(mActivity).asBitmap().load(ApplicationConstant.INSTANCE.baseIconUrl + data.getImage()).apply(requestOption).into(new BitmapImageViewTarget(holder.icon) {
                public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> glideAnimation) {
                    if (bitmap != null) {
                        holder.icon.setImageBitmap(bitmap);
                    } else {
                        // A null bitmap gets the same local fallback icon as a failed load.
                        holder.icon.setImageResource(ServiceIcon.INSTANCE.serviceIcon(data.getOpType(), false));
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // The base call runs first so that the service icon set after it is what stays
                    // shown, even when an error drawable was configured.
                    holder.icon.setImageResource(ServiceIcon.INSTANCE.serviceIcon(data.getOpType(), false));
                }
            });
        } else {
            Glide.with(mActivity).clear(holder.icon);
            holder.icon.setImageResource(ServiceIcon.INSTANCE.serviceIcon(data.getOpType(), false));
        }
        // The listener is set again on every bind so a recycled row always reports the operator it
        // now shows. With no callback, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mClickView != null)
                mClickView.onClick(data);
        });
    }

    @Override
    public int getItemCount() {
        return operatorList.size();
    }

    public interface ClickView {
        void onClick(OperatorList data);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name, comingsoonTv;
        public ImageView icon;
        RelativeLayout imageContainer;
        public ImageView bgView;
        View itemView;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            comingsoonTv = view.findViewById(R.id.comingsoonTv);
            // The coming-soon label is hidden once, when the holder is created, and nothing in
            // this adapter shows it again.
            comingsoonTv.setVisibility(View.GONE);
            icon = view.findViewById(R.id.icon);
            imageContainer = view.findViewById(R.id.imageContainer);
            bgView = view.findViewById(R.id.bgView);
            itemView = view;
        }
    }
}
