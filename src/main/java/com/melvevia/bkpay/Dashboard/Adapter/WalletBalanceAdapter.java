/*
 * Renders a list of BalanceType entries as name and amount rows, using a row layout chosen by the
 * caller. The layout must contain R.id.walletName and R.id.walletAmount. AppUserListAdapter builds
 * one of these for each user row, filled with the columns it picked.
 */
package com.melvevia.bkpay.Dashboard.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.BalanceType;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.Utility;

import java.util.ArrayList;

/**
 * Wallet rows, name and amount, in the row layout the screen hands in.
 */
public class WalletBalanceAdapter extends RecyclerView.Adapter<WalletBalanceAdapter.MyViewHolder> {
    private final ArrayList<BalanceType> mList;
    /**
     * Layout resource id supplied by the caller, for example R.layout.adapter_user_wallet for the
     * user list.
     */
    private final int layout;

    public WalletBalanceAdapter(ArrayList<BalanceType> mList, int layout) {
        this.mList = mList;
        this.layout = layout;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BalanceType item = mList.get(position);
        holder.walletName.setText(item.getName());
        // The amount is turned into a string by concatenation and then formatted by Utility with
        // the rupee sign.
        holder.walletAmount.setText(Utility.INSTANCE.formatedAmountWithRupees("" + item.getAmount()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView walletName, walletAmount;

        public MyViewHolder(View view) {
            super(view);
            walletName = view.findViewById(R.id.walletName);
            walletAmount = view.findViewById(R.id.walletAmount);
        }
    }
}
