/*
 * Common base for the scene list's adapter delegates. It stores the context and inflater that
 * subclasses use to build holders, and on bind it tags each row with its item.
 */
package com.tuya.smart.scene.main.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.scene.base.bean.ISceneUIItem;

import java.util.List;

public abstract class BaseDelegate extends AdapterDelegate<List<ISceneUIItem>> {

    protected LayoutInflater mLayoutInflater;
    protected Context mContext;

    public BaseDelegate(Context context,LayoutInflater layoutInflater) {
        super();
        mLayoutInflater = layoutInflater;
        mContext = context;
    }

    /**
     * Subclasses call this first, so every bound row's itemView carries its ISceneUIItem as its
     * tag.
     */
    @Override
    protected void onBindViewHolder(List<ISceneUIItem> items, int position, RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        //将item塞入viewHolder,方便使用
        holder.itemView.setTag(items.get(position));
    }
}
