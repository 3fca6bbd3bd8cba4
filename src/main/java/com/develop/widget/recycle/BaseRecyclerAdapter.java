/*
 * Base RecyclerView adapter over a list: subclasses supply one item layout and fill each holder in
 * bindData with the item at its position. A click listener is attached once per holder when it is
 * created, and at click time it reports the holder's current position to the registered
 * OnItemClickListener.
 */
package com.develop.widget.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One item layout bound from a list; item clicks go to the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    protected Context mContext;
    /**
     * This field is the caller's own list reference; getItemCount and onBindViewHolder read it
     * directly.
     */
    protected List<T> mList;
    private OnItemClickListener mListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    protected abstract int getItemLayoutId();

    protected abstract void bindData(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holders are recycled, so the position is read at click time. NO_POSITION, seen
                // during pending updates or after removal, drops the click.
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    // getItemId is not overridden here, so the id is RecyclerView's NO_ID unless a
                    // subclass overrides it.
                    mListener.onItemClick(v, position, getItemId(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindData(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
