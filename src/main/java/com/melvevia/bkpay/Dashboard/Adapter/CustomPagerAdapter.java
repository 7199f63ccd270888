/*
 * Supplies the banner pager with one full-size ImageView per banner, created and removed on demand
 * by the ViewPager. Each page shows the placeholder drawable at once, and Glide then fills it from
 * the base banner URL joined with that banner's resource path. The view itself serves as the page
 * key that ViewPager hands back to isViewFromObject and destroyItem.
 */
package com.melvevia.bkpay.Dashboard.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvevia.bkpay.Api.Object.Banners;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;

import java.util.ArrayList;

/**
 * Banner pages: one image per banner, loaded from the banner URL.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private final ArrayList<Banners> mList;
    private final Activity mActivity;
    private final int type;

    public CustomPagerAdapter(ArrayList<Banners> list, Activity activity, int type) {
        this.mList = list;
        this.mActivity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The placeholder is set before the Glide request, so the page is never blank. The request
        // options also fall back to it if the image fails to load.
        imageView.setImageResource(R.drawable.banner_placeholder);
        // The URL is plain concatenation: a base of ".../banners/" and a path "a.png" give
        // ".../banners/a.png".
        Glide.with(mActivity).load(ApplicationConstant.INSTANCE.baseBannerUrl + mList.get(position).getResourceUrl())
                .apply(new RequestOptions().placeholder(R.drawable.banner_placeholder).error(R.drawable.banner_placeholder)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added, keeping the container in step
        // with getCount.
        container.removeView((View) object);
    }
}
