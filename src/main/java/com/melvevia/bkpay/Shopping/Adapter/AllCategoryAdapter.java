/*
 * Shows the top-level shopping menu as an accordion list in which only one row is open at a time.
 * Each row shows a name and an icon fetched by Glide, plus a nested three-column grid of level-2
 * entries built by ShoppingMenuLevel2Adapter. The shared clickPos field decides which row is open.
 * A tap on a row moves clickPos to that row and rebinds the whole list, which closes the
 * previously open row.
 */
package com.melvevia.bkpay.Shopping.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvevia.bkpay.Api.Object.MenuLevel1;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Interfaces.ClickView;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryAdapter extends RecyclerView.Adapter<AllCategoryAdapter.MyViewHolder> {

    private List<MenuLevel1> menuList;
    private Context mContext;
    /**
     * Index of the single expanded row; starting at 0 means the first row is open when the list
     * first appears.
     */
    private int clickPos=0;
    ClickView mClickView;
    private final RequestOptions requestOptions;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView name;
        private ImageView icon;
        private ImageView arrow;
        private View expandView;
        private RecyclerView subCatRecyclerView;



        /**
         * Being an inner class lets the holder read the adapter's mContext to build its grid
         * layout manager once per holder, not on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            expandView = view.findViewById(R.id.expandView);
            arrow = view.findViewById(R.id.arrow);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            subCatRecyclerView = view.findViewById(R.id.subCatRecyclerView);
            subCatRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));

        }
    }


    public AllCategoryAdapter(List<MenuLevel1> menuList, Context mContext, ClickView clickView) {
        this.menuList = menuList;
        this.mContext = mContext;
        this.mClickView = clickView;
        requestOptions = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_all_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MenuLevel1 model = menuList.get(position);

        // Rows without level-2 entries still get a fresh empty adapter, so a recycled holder never
        // keeps the previous row's subcategories.
        if (model.getMenuLevel2()!=null && model.getMenuLevel2().size()>0){
            holder.subCatRecyclerView.setAdapter(new ShoppingMenuLevel2Adapter(model.getMenuLevel2(),mContext,mClickView));
        }else {
            holder.subCatRecyclerView.setAdapter(new ShoppingMenuLevel2Adapter(new ArrayList<>(),mContext,mClickView));
        }
        // Both branches set rotation and visibility because holders are reused, so a value left
        // from another row would otherwise show through.
        if (clickPos==position){
            holder.arrow.setRotation(180);
            holder.subCatRecyclerView.setVisibility(View.VISIBLE);
        }else {
            holder.arrow.setRotation(0);
            holder.subCatRecyclerView.setVisibility(View.GONE);
        }

        holder.name.setText(""+model.getSubCategoryName());
        // The icon URL is the base URL, then the subcategory ID, then ".png"; for ID 12 the path
        // ends in "12.png".
        Glide.with(mContext).load(ApplicationConstant.INSTANCE.baseSubCategoryLevelIconUrl+model.getSubCategoryID()+".png").apply(requestOptions).into(holder.icon);
        // Tapping the row that is already open leaves clickPos unchanged, so it stays open;
        // notifyDataSetChanged rebinds every row so the old open row collapses.
        holder.itemView.setOnClickListener(v -> {
            clickPos=position;
            notifyDataSetChanged();
        });
    }


    @Override
    public int getItemCount() {

        return menuList.size();
    }
}
