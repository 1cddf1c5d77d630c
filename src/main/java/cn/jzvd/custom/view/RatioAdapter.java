/*
 * Shows a list of ratio labels in a RecyclerView and colours the row at the selected index blue
 * and every other row white. Each row's click reports its position to an optional listener. A
 * click does not move the highlight by itself. Only the constructor and setSelectedPosition change
 * which row is highlighted, and setSelectedPosition rebinds every row so the colours update.
 */
package cn.jzvd.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.R;

import java.util.List;

public class RatioAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    private List<String> ratios;
    /**
     * Index into ratios of the highlighted row; a value matching no index, such as -1, leaves
     * every row white.
     */
    private int selected;
    public OnRatioSelectedListener listener;

    public RatioAdapter(Context context, List<String> ratios, int selectedPosition) {
        this.ratios = ratios;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selected = selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selected = position;
        // A full rebind is used because both the old and the new highlighted rows must be
        // recoloured.
        notifyDataSetChanged();
    }

    public void setListener(OnRatioSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only holder factory and it returns
        // RatioViewHolder.
        bindHolder((RatioViewHolder)holder, position);
    }

    public void bindHolder(RatioViewHolder holder, final int position) {
        String ratio = ratios.get(position);
        holder.ratioText.setText(ratio);
        // Both branches set a colour because a recycled view keeps the colour of the row it showed
        // before.
        if (selected == position) {
            holder.ratioText.setTextColor(Color.parseColor("#2692FF"));
        } else {
            holder.ratioText.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The position is fixed at bind time, but the listener field is read on each click, so
        // setting a listener after binding still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRatioSelected(position);
                }
            }
        });
    }

    public RatioViewHolder createHolder(ViewGroup parent, int viewType) {
        // The view is not attached here (attachToRoot false); RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.belralia_item_ratio_layout, parent, false);
        return new RatioViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so bindHolder is never asked to read from it.
        if (ratios == null) {
            return 0;
        }
        return ratios.size();
    }

    public interface OnRatioSelectedListener {
        void onRatioSelected(int position);
    }

    public static class RatioViewHolder extends RecyclerView.ViewHolder {
        TextView ratioText;
        RatioViewHolder(View itemView) {
            super(itemView);
            ratioText = itemView.findViewById(R.id.ratio_text);
        }
    }

}
