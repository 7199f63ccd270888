/*
 * Renders a vertical list of product categories, each with a title, an optional "view all" link
 * and a nested RecyclerView of its products. onBindViewHolder picks the nested layout manager, the
 * item layout and how many products to show. For six or fewer products it goes by the product
 * count. For more than six it goes by the row's position. The nested TrendingProductListAdapter
 * gets the chosen layout and a click callback that opens product details. "View all" hands the
 * full product list to the trending list screen.
 */
package com.melvevia.bkpay.Shopping.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.melvevia.bkpay.Api.Object.CategoryProductObject;
import com.melvevia.bkpay.Api.Object.Product;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Activity.ProductDetailsActivity;
import com.melvevia.bkpay.Shopping.Activity.TrendingProductListActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductListAdapter extends RecyclerView.Adapter<CategoryProductListAdapter.MyViewHolder> {
    private List<CategoryProductObject> menuList;
    private Context mContext;
    private final RequestOptions requestOptions;

    public CategoryProductListAdapter(List<CategoryProductObject> menuList, Context mContext) {
        this.menuList = menuList;
        this.mContext = mContext;
        requestOptions = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();

    }

    @Override
    public CategoryProductListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_category_product, parent, false);

        return new CategoryProductListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoryProductListAdapter.MyViewHolder holder, final int position) {
        CategoryProductObject model = menuList.get(position);
        holder.title.setText(""+model.getName());

        // Each branch below sets showCount and layout, and a new layout manager is made on every
        // bind.
        int showCount = 0;
        int layout = 0;
        // Up to three products (zero included, which gives showCount 0 and an empty nested list)
        // use a vertical full-width list; exactly 4 use a 2-column grid; 5 use a horizontal strip;
        // 6 use a horizontal grid of 3 rows.
        if (model.getProductList().size()<=3){
            // Visibility is set in every branch because the holder may come from a row where "view
            // all" was shown.
            holder.viewAll.setVisibility(View.GONE);
            showCount = model.getProductList().size();
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            layout = R.layout.adapter_trending_product_list_full;
        }
        else if (model.getProductList().size()==4){
            holder.viewAll.setVisibility(View.GONE);
            showCount = model.getProductList().size();
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
            layout = R.layout.adapter_new_arrival_product_grid;
        }
        else if (model.getProductList().size()==5){
            holder.viewAll.setVisibility(View.GONE);
            showCount = model.getProductList().size();
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
            layout = R.layout.adapter_trending_product_list;
        }
        else if (model.getProductList().size()==6){
            holder.viewAll.setVisibility(View.GONE);
            showCount = model.getProductList().size();
            holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext,3,RecyclerView.HORIZONTAL,false));
            layout = R.layout.adapter_trending_product_list;
        }else {
            holder.viewAll.setVisibility(View.VISIBLE);
            showCount = 6;
            // Rows 0 and 3 use 2-row horizontal grids, rows 1 and 2 use 2-column vertical grids,
            // and every row from 4 on uses a 3-row horizontal grid.
            if (position==0){
                layout = R.layout.adapter_category_product_sub_list;
                holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext,2,RecyclerView.HORIZONTAL,false));
            }else if (position==1){
                layout = R.layout.adapter_new_arrival_product_grid;
                holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
            }else if (position==2){
                layout =  R.layout.adapter_category_product_sub_grid;
                holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
            }else if (position==3){
                layout = R.layout.adapter_new_arrival_product_list;
                holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext,2,RecyclerView.HORIZONTAL,false));
            }else {
                holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext,3,RecyclerView.HORIZONTAL,false));
                layout = R.layout.adapter_trending_product_list;
            }
        }

        // subList(0, showCount) is a view of the first showCount products; with 10 products
        // showCount is 6, so items 0 to 5 are passed and the other 4 are reached only through
        // "view all".
        TrendingProductListAdapter trendingProductListAdapter = new TrendingProductListAdapter(model.getProductList().subList(0,showCount),mContext, layout, obj -> {
            // The callback receives a plain object, so it is cast to Product to read the two IDs
            // the details screen takes as extras.
            Product req = (Product) obj;
            mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class)
                    .putExtra("ProductId", req.getProductID())
                    .putExtra("ProductDetailId", req.getProductDetailID())
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            );
        });
        holder.recyclerView.setAdapter(trendingProductListAdapter);

        // The full product list is copied into an ArrayList because putParcelableArrayListExtra
        // only accepts that type; the listener is attached even when the link is hidden, where it
        // cannot be tapped.
        holder.viewAll.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, TrendingProductListActivity.class)
                .putParcelableArrayListExtra("Trending",new ArrayList<>(model.getProductList()))
                .putExtra("Title",""+model.getName())
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        ));

    }

    @Override
    public int getItemCount() {

        return menuList.size();
    }

    /**
     * Holds the title, the "view all" link and the nested product list; the layout manager is not
     * set here because it changes per bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView title,viewAll;
        private RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            title= view.findViewById(R.id.title);
            viewAll = view.findViewById(R.id.viewAll);
            recyclerView = view.findViewById(R.id.recyclerView);

        }
    }
}
