/*
 * Lists DropDownModel rows, each showing its name and, when showValue is set, its value in the
 * amount view. The row at selectdPosition is drawn in the primary colour and the rest in black. A
 * tap moves the selection to the tapped row, redraws the list and reports the row's position, name
 * and model to the ClickListner.
 */
package com.melvevia.bkpay.Util.DropdownDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.R;

import java.util.List;

/**
 * Lists DropDownModel rows; with showValue the row's value is shown in the amount column too.
 */
public class DropDownListAdapter extends RecyclerView.Adapter<DropDownListAdapter.MyViewHolder> {
    private List<DropDownModel> mList;
    Activity context;
    boolean showValue;
    private ClickListner mClickListner;
    /**
     * The row drawn highlighted; it starts from the constructor argument, and a value matching no
     * row highlights nothing.
     */
    int selectdPosition;

    public DropDownListAdapter(Activity context, boolean showValue, List<DropDownModel> mList, int position, ClickListner mClickListner) {
        this.mList = mList;
        this.context = context;
        this.showValue = showValue;
        this.mClickListner = mClickListner;
        this.selectdPosition = position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_drop_down_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        DropDownModel model = mList.get(position);
        holder.text.setText(model.getName());
        // The value is written even while hidden, so toggling showValue needs no rebind of the
        // text.
        holder.amount.setVisibility(showValue ? View.VISIBLE : View.GONE);
        holder.amount.setText(model.getValue());
        // Both colours are set on every bind so a recycled row does not keep an old highlight.
        holder.text.setTextColor(position == selectdPosition ? context.getResources().getColor(R.color.colorPrimary) : Color.BLACK);
        holder.itemView.setOnClickListener(v -> {
            if (mClickListner != null) {
                // Selection changes only when a listener exists; redrawing every row clears the
                // previous highlight before the listener is told.
                selectdPosition = position;
                notifyDataSetChanged();
                mClickListner.onItemClick(position, model.getName(), model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView amount, text;

        public MyViewHolder(View view) {
            super(view);
            this.text = view.findViewById(R.id.text);
            this.amount = view.findViewById(R.id.amount);
        }
    }

    public interface ClickListner {
        void onItemClick(int pos, String text, Object object);
    }
}
