/*
 * Lists recent customer lookups as name and number rows. A tap is forwarded only when the hosting
 * activity is a FasTagIssuenceLoginActivity, which receives the tapped RecentDmrLogin through
 * recentLogin. In any other host the rows display but a tap does nothing.
 */
package com.melvevia.bkpay.FundTransactions.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.RecentDmrLogin;
import com.melvevia.bkpay.FastagIssue.Activity.FasTagIssuenceLoginActivity;
import com.melvevia.bkpay.R;

import java.util.ArrayList;

/**
 * Rows of recently looked-up customers; tapping one looks that customer up again.
 */
public class RecentDmrLoginAdapter extends RecyclerView.Adapter<RecentDmrLoginAdapter.MyViewHolder> {
    private final ArrayList<RecentDmrLogin> listItem;
    private final Activity activity;

    public RecentDmrLoginAdapter(ArrayList<RecentDmrLogin> listItem, Activity activity) {
        this.listItem = listItem;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recent_login, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RecentDmrLogin data = listItem.get(position);
        // A null name is shown as an empty string rather than left unset on a recycled row.
        holder.name.setText(data.getName() == null ? "" : data.getName());
        // The number is shown through string concatenation, whatever its type in RecentDmrLogin.
        holder.number.setText("" + data.getNumber());
        holder.itemView.setOnClickListener(v -> {
            // The instanceof check is what lets the same adapter sit in any activity without a
            // cast failing.
            if (activity instanceof FasTagIssuenceLoginActivity)
                ((FasTagIssuenceLoginActivity) activity).recentLogin(data);
        });
    }

    @Override
    public int getItemCount() {
        return listItem.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, number;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            number = view.findViewById(R.id.number);
        }
    }
}
