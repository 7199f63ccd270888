/*
 * Lists FASTag vehicles with plate number, description, tag id, class and balance, and lets the
 * list be narrowed by a text filter. Two lists are held, the full list and the shown list, and
 * they start as the same object. Binding and counting read only the shown list, and the filter
 * replaces it. Recharge and delete taps, and the empty-result view, reach the host only when it is
 * the FASTag issuance login activity; in any other host they do nothing. A copy button puts the
 * row's tag id on the clipboard.
 */
package com.melvevia.bkpay.FastagIssue.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.FasTagVehicleList;
import com.melvevia.bkpay.FastagIssue.Activity.FasTagIssuenceLoginActivity;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.Utility;

import java.util.ArrayList;

public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.MyViewHolder> implements Filterable {
    Activity activity;
    Dialog dialog = null;
    private ArrayList<FasTagVehicleList> listItem;
    /**
     * This is the shown list. It stays the full list itself until a filter with a non-empty query
     * publishes a separate list.
     */
    private ArrayList<FasTagVehicleList> filterListItem;

    public VehicleListAdapter(ArrayList<FasTagVehicleList> listItem, Activity activity) {
        this.listItem = listItem;
        this.filterListItem = listItem;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_vehicle, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position indexes the shown list, matching getItemCount, so after filtering position
        // 0 is the first match rather than the first vehicle.
        FasTagVehicleList data = filterListItem.get(position);
        holder.vrn.setText("" + data.getVrn());
        holder.desc.setText("" + data.getVehDesc());

        // Both branches set the visibility because holders are reused. Without the GONE branch, a
        // row with no tag would keep the tag view visible from an earlier row.
        if (data.getTagId() != null && !data.getTagId().isEmpty()) {
            holder.tagIdView.setVisibility(View.VISIBLE);
            holder.tagId.setText("" + data.getTagId());
        } else {
            holder.tagIdView.setVisibility(View.GONE);
        }
        holder.className.setText("Class : " + data.getVehClass());
        // The balance is built into a string with "" + before going through the shared rupee
        // formatter, so a number or a null both become text first.
        holder.balance.setText(Utility.INSTANCE.formatedAmountWithRupees("" + data.getAvailableBal()));

        holder.copyBtn.setOnClickListener(v -> {
            // The tag id is copied under the label "TagId", read from the item bound to this row
            // when the button is tapped.
            Utility.INSTANCE.setClipboard(activity, "" + data.getTagId(), "TagId");
        });

        // The tap forwards the bound vehicle, so the activity receives the item this row showed at
        // bind time.
        holder.rechargeView.setOnClickListener(view -> {
            if (activity instanceof FasTagIssuenceLoginActivity)
                ((FasTagIssuenceLoginActivity) activity).RechargeClick(data);
        });

        holder.deleteView.setOnClickListener(view -> {
            if (activity instanceof FasTagIssuenceLoginActivity)
                ((FasTagIssuenceLoginActivity) activity).confirmationDialog(data);
        });
    }

    @Override
    public int getItemCount() {
        return filterListItem.size();
    }

    /**
     * Dismisses the dialog held in the field if one is set. Nothing in this adapter assigns that
     * field.
     */
    public void deleteDone() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // An empty query shows the full list again, using the same object rather than a
                // copy. The result is built here off the main thread and only shown by
                // publishResults.
                ArrayList<FasTagVehicleList> result;
                if (charString.isEmpty()) {
                    result = listItem;
                } else {
                    ArrayList<FasTagVehicleList> filteredList = new ArrayList<>();
                    for (FasTagVehicleList data : listItem) {
                        // Each field is turned into text, lowercased and checked for the
                        // lowercased query as a substring, so a query "mh12" matches a plate
                        // "MH12AB1234". A vehicle is added once even when several of its fields
                        // match.
                        if (("" + data.getAvailableBal()).toLowerCase().contains(charString.toLowerCase()) || ("" + data.getTagId()).toLowerCase().contains(charString.toLowerCase()) ||
                                ("" + data.getVrn()).toLowerCase().contains(charString.toLowerCase())
                                || ("" + data.getVehDesc()).toLowerCase().contains(charString.toLowerCase())
                                || ("" + data.getVehClass()).toLowerCase().contains(charString.toLowerCase())

                        ) {
                            filteredList.add(data);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The shown list is replaced only here, on the main thread, right before the
                // refresh.
                filterListItem = (ArrayList<FasTagVehicleList>) filterResults.values;
                notifyDataSetChanged();

                if (activity instanceof FasTagIssuenceLoginActivity) {
                    // An empty result shows the activity's no-data view, and any other result
                    // hides it. The check runs after the refresh, against the newly published
                    // list.
                    if (filterListItem.size() == 0) {
                        ((FasTagIssuenceLoginActivity) activity).noDataView.setVisibility(View.VISIBLE);
                    } else {

                        ((FasTagIssuenceLoginActivity) activity).noDataView.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView vrn, desc, tagId, className, balance;
        public View rechargeView, deleteView, verifyView, tagIdView, copyBtn;

        public MyViewHolder(View view) {
            super(view);
            vrn = view.findViewById(R.id.vrn);
            desc = view.findViewById(R.id.desc);
            tagId = view.findViewById(R.id.tagId);

            className = view.findViewById(R.id.className);
            balance = view.findViewById(R.id.balance);
            rechargeView = view.findViewById(R.id.rechargeView);
            deleteView = view.findViewById(R.id.deleteView);
            verifyView = view.findViewById(R.id.verifyView);
            tagIdView = view.findViewById(R.id.tagIdView);
            copyBtn = view.findViewById(R.id.copyBtn);
        }
    }
}
