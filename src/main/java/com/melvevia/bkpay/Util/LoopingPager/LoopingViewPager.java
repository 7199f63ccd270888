/*
 * Adds nothing to ViewPager: both constructors pass straight through, so paging is exactly the
 * base class's behaviour.
 */
package com.melvevia.bkpay.Util.LoopingPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the shop's banner row.
 */
public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
