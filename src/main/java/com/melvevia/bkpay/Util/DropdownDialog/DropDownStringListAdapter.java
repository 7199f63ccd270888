package com.melvevia.bkpay.Util.DropdownDialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists plain strings; the picked string is handed back as both the name and the object.
 */
public class DropDownStringListAdapter extends DropDownListAdapter {

    public DropDownStringListAdapter(Activity context, ArrayList<String> mList, int position, ClickListner mClickListner) {
        // The click's object is replaced by the row text, so callers receive the picked string
        // twice.
        super(context, false, toModels(mList), position, (pos, text, object) -> mClickListner.onItemClick(pos, text, text));
    }

    /**
     * One model per string, in the same order, so a row's position indexes mList; each value is
     * empty.
     */
    private static List<DropDownModel> toModels(ArrayList<String> mList) {
        List<DropDownModel> models = new ArrayList<>();
        for (String name : mList) {
            models.add(new DropDownModel(name, ""));
        }
        return models;
    }
}
