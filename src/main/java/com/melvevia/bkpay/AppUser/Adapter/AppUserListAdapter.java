/*
 * Binds the fragment's user list to rows, showing only the users that match the current filter
 * text. The fragment sets the wallet columns, the grid width and its own balances through
 * setWalletShowIndexMap, setGridSize and setBalanceData. These values are read when a row is bound
 * or a dialog opens, and changing them does not re-bind anything. getFilter stores the trimmed
 * text in query and calls notifyDataSetChanged; getItemCount and onBindViewHolder then both
 * rebuild the visible list from mList. A send goes through ApiUtilMethods.AppFundTransfer and
 * reports to the FundTransferCallBAck, while a collection is handed to the fragment.
 */
package com.melvevia.bkpay.AppUser.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.BalanceData;
import com.melvevia.bkpay.Api.Object.BalanceType;
import com.melvevia.bkpay.Api.Object.UserList;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.AppUser.Fragment.AppUserListFragment;
import com.melvevia.bkpay.Dashboard.Adapter.WalletBalanceAdapter;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.CustomLoader;
import com.melvevia.bkpay.Util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One row a user: name, mobile, outlet and the wallet columns the fragment names, with buttons to
 * send money to that user and for a collection from that user. The filter keeps the users whose name, mobile or outlet holds the
 * typed text.
 */
public class AppUserListAdapter extends RecyclerView.Adapter<AppUserListAdapter.MyViewHolder> implements Filterable {
    private final ArrayList<UserList> mList;
    private final Activity mContext;
    private final LoginResponse mLoginResponse;
    private final AppPreferences mAppPreferences;
    private final AppUserListFragment mFragment;
    private final FundTransferCallBAck mFundTransferCallBAck;
    /**
     * Trimmed text from the last filter run; an empty value matches every user that has at least
     * one non-null name, mobile or outlet.
     */
    private String query = "";
    /**
     * Stays 0 until setGridSize is called; onBindViewHolder raises it to at least 1.
     */
    private int gridSize;
    /**
     * Key is the wallet id passed to getWalletAmount and value is the column title. The setter
     * replaces the whole map by reference.
     */
    private HashMap<Integer, String> walletShowIndexMap = new HashMap<>();
    /**
     * Balances of the signed-in user, read only when the send dialog is built, so setBalanceData
     * must have run before Send Money is tapped.
     */
    private BalanceData mBalanceData;

    public AppUserListAdapter(Activity context, ArrayList<UserList> mList, LoginResponse loginResponse, AppPreferences appPreferences,
                              AppUserListFragment fragment, FundTransferCallBAck fundTransferCallBAck) {
        this.mContext = context;
        this.mList = mList;
        this.mLoginResponse = loginResponse;
        this.mAppPreferences = appPreferences;
        this.mFragment = fragment;
        this.mFundTransferCallBAck = fundTransferCallBAck;
    }

    /**
     * Rebuilt from mList on every call, keeping mList's order, so getItemCount and each bind
     * rescan the full list. Both sides are lowercased with Locale.ROOT, which makes the match
     * case-insensitive and independent of the device locale: the query "Ram" matches the name
     * "RAMESH".
     */
    private ArrayList<UserList> visible() {
        ArrayList<UserList> shown = new ArrayList<>();
        String text = query.toLowerCase(Locale.ROOT);
        for (UserList user : mList) {
            if (contains(user.getName(), text) || contains(user.getMobileNo(), text) || contains(user.getOutletName(), text)) {
                shown.add(user);
            }
        }
        return shown;
    }

    /**
     * A null field never matches, so a user whose three fields are all null stays hidden even with
     * an empty query.
     */
    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(text);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes the same filtered list that getItemCount counted, not mList itself.
        UserList user = visible().get(position);
        holder.name.setText(user.getName());
        holder.mobile.setText(user.getMobileNo());
        holder.outletName.setText(user.getOutletName());
        ArrayList<BalanceType> wallets = new ArrayList<>();
        // The TreeMap copy orders the columns by key: {3:"B", 1:"A"} shows A first, then B. Each
        // amount is read from this row's user under the same key.
        for (Map.Entry<Integer, String> wallet : new TreeMap<>(walletShowIndexMap).entrySet()) {
            wallets.add(new BalanceType(wallet.getValue(), user.getWalletAmount(wallet.getKey())));
        }
        // GridLayoutManager rejects a span count below 1, so the clamp covers the default gridSize
        // of 0.
        holder.walletRecyclerView.setLayoutManager(new GridLayoutManager(mContext, Math.max(gridSize, 1)));
        holder.walletRecyclerView.setAdapter(new WalletBalanceAdapter(wallets, R.layout.adapter_user_wallet));
        holder.sendMoneyBtn.setOnClickListener(v -> sendMoney(user));
        holder.collectionBtn.setOnClickListener(v -> mFragment.CollectionFromFosActivity(user));
    }

    /**
     * Asks for a wallet of the signed-in user (the shown columns but the outstanding one, with the
     * balances of mBalanceData), an amount above zero and a remark, and sends it to user; a sent
     * amount reloads the list through onSucessFund.
     */
    private void sendMoney(UserList user) {
        // Inflated with a null parent because AlertDialog supplies the container through setView.
        View form = LayoutInflater.from(mContext).inflate(R.layout.dialog_send_money, null);
        Spinner walletSpinner = form.findViewById(R.id.walletSpinner);
        EditText amountEt = form.findViewById(R.id.amountEt);
        EditText remarkEt = form.findViewById(R.id.remarkEt);
        // keys and names are filled in step, so spinner position i always maps to keys.get(i); the
        // TreeMap keeps the same key order as the rows.
        ArrayList<Integer> keys = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Map.Entry<Integer, String> wallet : new TreeMap<>(walletShowIndexMap).entrySet()) {
            if (wallet.getKey() < 7) {
                keys.add(wallet.getKey());
                names.add(wallet.getValue() + ": " + Utility.INSTANCE.formatedAmountWithRupees("" + mBalanceData.getWalletAmount(wallet.getKey())));
            }
        }
        walletSpinner.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, names));
        // The positive button is given a null listener and replaced after show(). A listener
        // passed to the builder would close the dialog on every tap, including taps with an
        // invalid amount.
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("Send Money To " + user.getName()).setView(form)
                .setPositiveButton("Send", null).setNegativeButton("Cancel", null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The amount is trimmed, then checked. "0.00" has no digit 1-9 and is rejected, while
            // "0.5" passes and is parsed to 0.5.
            String amount = amountEt.getText().toString().trim();
            // The field takes digits and one point, so without a digit 1-9 it is empty or zero.
            if (!amount.matches(".*[1-9].*")) {
                amountEt.setError("Enter an amount above zero");
                return;
            }
            dialog.dismiss();
            // The wallet sent is the key at the spinner's selected position. The dialog is
            // dismissed before the request starts, and the CustomLoader covers the wait.
            ApiUtilMethods.INSTANCE.AppFundTransfer(mContext, user.getId(), keys.get(walletSpinner.getSelectedItemPosition()), Double.parseDouble(amount),
                    remarkEt.getText().toString().trim(), new CustomLoader(mContext, android.R.style.Theme_Translucent_NoTitleBar), mLoginResponse,
                    ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences), ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences),
                    object -> mFundTransferCallBAck.onSucessFund());
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, so after a filter the adapter reports only the matching users.
        return visible().size();
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    /**
     * None of these setters notifies the adapter, so new values appear only when rows are bound
     * again or the send dialog next opens.
     */
    public void setWalletShowIndexMap(HashMap<Integer, String> walletShowIndexMap) {
        this.walletShowIndexMap = walletShowIndexMap;
    }

    public void setBalanceData(BalanceData balanceData) {
        this.mBalanceData = balanceData;
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering off the main thread and publishResults on it. Only the
        // trimmed text crosses over, and the matching itself happens later in visible(); a null
        // constraint becomes "", which shows all users.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = constraint == null ? "" : constraint.toString().trim();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The write happens on the main thread, so it never races with binding.
                query = (String) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, mobile, outletName;
        RecyclerView walletRecyclerView;
        View sendMoneyBtn, collectionBtn;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            mobile = view.findViewById(R.id.mobile);
            outletName = view.findViewById(R.id.outletName);
            walletRecyclerView = view.findViewById(R.id.walletRecyclerView);
            sendMoneyBtn = view.findViewById(R.id.sendMoneyBtn);
            collectionBtn = view.findViewById(R.id.collectionBtn);
        }
    }

    public interface FundTransferCallBAck {
        void onSucessFund();

        void onSucessEdit();
    }
}
