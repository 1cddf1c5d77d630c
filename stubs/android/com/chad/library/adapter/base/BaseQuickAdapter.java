// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): only the members the app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses create and bind rows; binding the last row asks the
 * load-more listener for the next page while loading more is enabled and not ended.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ALPHAIN = 0x00000001;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected final List<T> mData;
    private RecyclerView recyclerView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean loadMoreEnd;
    private boolean alphaIn;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(List<T> data) {
        mData = data;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(RecyclerView.ViewHolder holder, T item, int position);

    public List<T> getData() {
        return mData;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            loadMoreEnd = false;
        }
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    public void openLoadAnimation(int animationType) {
        alphaIn = animationType == ALPHAIN;
    }

    @Override
    public int getItemCount() {
        // Counts the data rows only, and this stub shows no load-more row. The library's own
        // adapter adds its header, footer and load-more rows to this count.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
        if (alphaIn && position > lastAnimatedPosition) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
            lastAnimatedPosition = position;
        }
        if (loadMoreListener != null && loadMoreEnable && !loadMoreEnd && !loading && position == getItemCount() - 1) {
            loading = true;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }
}
