/*
 * A RecyclerView adapter that lists FasTagClassList entries for the class drop-down. Each row
 * shows the vehicle class followed by the description in parentheses. The adapter keeps one
 * selected index, drawn in the primary color, while every other row is black. A tap moves the
 * selection, redraws the list and reports the index, the label and the object through
 * ClickListner. DropDownDialog uses that callback to close its popup.
 */
package com.melvevia.bkpay.Util.DropdownDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.FasTagClassList;
import com.melvevia.bkpay.R;

import java.util.List;

public class DropDownTagClassListAdapter extends RecyclerView.Adapter<DropDownTagClassListAdapter.MyViewHolder>  {
    private List<FasTagClassList> mList;
    Context context;
    private ClickListner mClickListner;
    /**
     * Index of the highlighted row. It starts as the caller's position and is replaced on each
     * tap.
     */
    int selectdPosition;


    public DropDownTagClassListAdapter(Context context, List<FasTagClassList> mList, int position, ClickListner mClickListner) {
        this.mList = mList;
        this.context = context;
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
        // The label is built twice from the same two getters, so the displayed text and the text
        // sent on click always match. For example, class X with description Y shows as "X (Y)".
        FasTagClassList model=mList.get(position);
        holder.text.setText(model.getMapperVehicleClass()+" ("+model.getDecriotion()+")");
        // The -1 check is one case of a wider rule: any value that matches no row leaves every row
        // black. A selected index of 2 colors only the third row.
        if (selectdPosition != -1 && position == selectdPosition) {
            holder.text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.text.setTextColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mClickListner != null) {
                // The selection changes only when a listener is set. Redrawing the whole list
                // repaints the previously selected row and the newly selected row in the same
                // pass.
                selectdPosition = position;
                notifyDataSetChanged();
                mClickListner.onItemClick(position, model.getMapperVehicleClass()+" ("+model.getDecriotion()+")",model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView amount, text;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            this.text = view.findViewById(R.id.text);
            this.amount = view.findViewById(R.id.amount);

        }


    }

    /**
     * DropDownDialog implements this with a lambda that dismisses its popup and then forwards all
     * three values unchanged.
     */
    public interface ClickListner {
        void onItemClick(int pos, String text , FasTagClassList object);
    }


}
