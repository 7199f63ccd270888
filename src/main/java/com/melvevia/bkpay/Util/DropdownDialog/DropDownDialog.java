/*
 * Shows anchored drop-down lists in a PopupWindow for an activity, using three kinds of item:
 * DropDownModel objects, plain strings and FasTagClassList entries. Each show method follows the
 * same path. It inflates the shared drop-down layout, makes the list as wide as the anchor,
 * attaches the matching adapter and opens the popup just over the anchor. A tap in the adapter
 * dismisses the popup first and then passes the row's index, label and item to the caller's
 * callback. All methods share one popup field, so only one list can be open at a time.
 */
package com.melvevia.bkpay.Util.DropdownDialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.FasTagClassList;
import com.melvevia.bkpay.R;

import java.util.ArrayList;
import java.util.List;

public class DropDownDialog {
    Activity mContext;
    /**
     * The popup shared by all four show methods. Each call replaces it with a new instance, and
     * while it is showing any further call returns without opening a second one.
     */
    private PopupWindow popup;

    public void showDropDownShopAreaPopup(View view, int position , List<DropDownModel> mList, final ClickDropDownItem clickDropDownItem) {
        if (popup!=null&&popup.isShowing()){
            return;
        }
        popup = new PopupWindow(mContext);
        View layout = mContext.getLayoutInflater().inflate(R.layout.dialog_drop_down, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayout viewContainer = layout.findViewById(R.id.viewContainer);

        ViewGroup.LayoutParams params = viewContainer.getLayoutParams();
        // The list container takes the anchor's measured width, so the popup lines up with the
        // field it drops from. An anchor that has not been measured yet gives a width of zero.
        params.width =view.getMeasuredWidth();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Passing true as the second adapter argument is the only difference from
        // showDropDownPopup with a DropDownModel list. The callback dismisses the popup before
        // forwarding the choice, and with a null callback a tap only closes the list.
        DropDownListAdapter adapter = new DropDownListAdapter(mContext, true, mList, position, (position1, name, object) -> {
            if (popup != null) {
                popup.dismiss();
            }
            if (clickDropDownItem != null) {
                clickDropDownItem.onClick(position1,name,object);
            }

        });
        recyclerView.setAdapter(adapter);

        popup.setContentView(layout);
        // A focusable popup with a background drawable can be closed by a touch outside it or by
        // the back key. The drawable is transparent, so only the inflated layout shows.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both offsets come from the _5sdp dimension and are negated below. With the popup
        // overlapping its anchor, it starts at the anchor's top-left corner and is shifted left
        // and up by that amount.
        int offsetX = (int) mContext.getResources().getDimension(R.dimen._5sdp);
        int offsetY = (int) mContext.getResources().getDimension(R.dimen._5sdp);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setOverlapAnchor(true);
        popup.showAsDropDown(view,-offsetX,-offsetY);
    }

    /**
     * The activity supplies the inflater and the resources that every show method uses.
     */
    public DropDownDialog(Activity context) {
        this.mContext = context;
    }

    /**
     * Same flow as the shop-area method, except that false is passed as the adapter's second
     * argument.
     */
    public void showDropDownPopup(View view, int position , List<DropDownModel> mList, final ClickDropDownItem clickDropDownItem) {
        if (popup!=null&&popup.isShowing()){
            return;
        }
        popup = new PopupWindow(mContext);
        View layout = mContext.getLayoutInflater().inflate(R.layout.dialog_drop_down, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayout viewContainer = layout.findViewById(R.id.viewContainer);

        ViewGroup.LayoutParams params = viewContainer.getLayoutParams();
        params.width =view.getMeasuredWidth();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        DropDownListAdapter adapter = new DropDownListAdapter(mContext, false, mList, position, (position1, name, object) -> {
            if (popup != null) {
                popup.dismiss();
            }
            if (clickDropDownItem != null) {
                clickDropDownItem.onClick(position1,name,object);
            }

        });
        recyclerView.setAdapter(adapter);

        popup.setContentView(layout);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int offsetX = (int) mContext.getResources().getDimension(R.dimen._5sdp);
        int offsetY = (int) mContext.getResources().getDimension(R.dimen._5sdp);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setOverlapAnchor(true);
        popup.showAsDropDown(view,-offsetX,-offsetY);
    }




    /**
     * Receives the tapped row's index, its displayed label and the item object from whichever
     * adapter built that row.
     */
    public interface ClickDropDownItem {
        void onClick(int position, String name, Object object);
    }


    /**
     * Variant for FasTagClassList items. It sizes the view with id view and reports the typed
     * object through ClickDropDownTagClassItem.
     */
    public void showDropDownPopupTagClss(View view, int position , List<FasTagClassList> mList, final ClickDropDownTagClassItem clickDropDownItem) {
        if (popup!=null&&popup.isShowing()){
            return;
        }
        popup = new PopupWindow(mContext);
        View layout = mContext.getLayoutInflater().inflate(R.layout.dialog_drop_down, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayout viewContainer = layout.findViewById(R.id.view);

        ViewGroup.LayoutParams params = viewContainer.getLayoutParams();
        params.width =view.getMeasuredWidth();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter highlights the row at position. Passing -1, or any index with no row, leaves
        // every row in the default color.
        DropDownTagClassListAdapter adapter = new DropDownTagClassListAdapter(mContext, mList, position, (position1, name, object) -> {
            if (popup != null) {
                popup.dismiss();
            }
            if (clickDropDownItem != null) {
                clickDropDownItem.onClick(position1,name,object);
            }

        });
        recyclerView.setAdapter(adapter);

        popup.setContentView(layout);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int offsetX = (int) mContext.getResources().getDimension(R.dimen._5sdp);
        int offsetY = (int) mContext.getResources().getDimension(R.dimen._5sdp);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setOverlapAnchor(true);
        popup.showAsDropDown(view,-offsetX,-offsetY);
    }


    /**
     * Typed callback so the caller gets the FasTagClassList item without a cast.
     */
    public interface ClickDropDownTagClassItem {
        void onClick(int position, String name, FasTagClassList object);
    }





    /**
     * Overload for plain strings. The compiler picks it over the DropDownModel version from the
     * list's declared element type.
     */
    public void showDropDownPopup(View view, int position , ArrayList<String> mList, final ClickDropDownItem clickDropDownItem) {
        if (popup!=null&&popup.isShowing()){
            return;
        }
        popup = new PopupWindow(mContext);
        View layout = mContext.getLayoutInflater().inflate(R.layout.dialog_drop_down, null);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayout viewContainer = layout.findViewById(R.id.viewContainer);

        ViewGroup.LayoutParams params = viewContainer.getLayoutParams();
        params.width =view.getMeasuredWidth();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        DropDownStringListAdapter adapter = new DropDownStringListAdapter(mContext, mList, position, (position1, name, object) -> {
            if (popup != null) {
                popup.dismiss();
            }
            if (clickDropDownItem != null) {
                clickDropDownItem.onClick(position1,name,object);
            }

        });
        recyclerView.setAdapter(adapter);

        popup.setContentView(layout);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int offsetX = (int) mContext.getResources().getDimension(R.dimen._5sdp);
        int offsetY = (int) mContext.getResources().getDimension(R.dimen._5sdp);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setOverlapAnchor(true);
        popup.showAsDropDown(view,-offsetX,-offsetY);
    }
}
