/*
 * Shows the contact entries as icon, name and value rows, and turns a tap into an implicit Intent
 * chosen by the entry's type. If no installed app handles the Intent, the adapter shows a short
 * toast instead of failing.
 */
package com.melvevia.bkpay.Info.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Info.Model.InfoContactDataItem;
import com.melvevia.bkpay.R;

import java.util.ArrayList;

/**
 * Lists contact entries; a tap dials the number, opens WhatsApp or writes an email by its type.
 */
public class InfoContactDataListAdapter extends RecyclerView.Adapter<InfoContactDataListAdapter.MyViewHolder> {
    private final Context mContext;
    private final ArrayList<InfoContactDataItem> mList;

    public InfoContactDataListAdapter(Context context, ArrayList<InfoContactDataItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_data, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InfoContactDataItem item = mList.get(position);
        // Only icon is drawn; the item's outlineIcon is not used here.
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getName());
        holder.value.setText(item.getValue());
        holder.itemView.setOnClickListener(v -> {
            Intent intent;
            // Type 3 keeps only the digits for the wa.me link, so "+1 (555) 010-2000" becomes
            // "15550102000". Type 4 becomes a mailto URI, and every other type, including 2, opens
            // the dialer with a tel URI.
            if (item.getType() == 3)
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + item.getValue().replaceAll("[^0-9]", "")));
            else if (item.getType() == 4)
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + item.getValue()));
            else
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getValue()));
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "No app found to open " + item.getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name, value;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            value = view.findViewById(R.id.value);
        }
    }
}
