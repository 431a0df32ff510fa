// Stand-in for the vendor UI specs list's BaseUIDelegate (not served by any registry): one row type of a spec list, as an
// adapter delegate (adapterdelegates4): which beans it shows, its layout and holder, its operator (e.g. clicks).
package com.tuya.smart.uispec.list.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.operate.IOperator;

import java.util.List;

public abstract class BaseUIDelegate<T extends IUIItemBean, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<List<IUIItemBean>> {
    public interface HolderViewListener<VH, T> {
        void onGetHolder(VH holder, T bean);
    }

    protected Context mContext;
    private HolderViewListener<VH, T> holderViewListener;

    public BaseUIDelegate(Context context) {
        mContext = context;
    }

    public void setHolderViewListener(HolderViewListener<VH, T> listener) {
        holderViewListener = listener;
    }

    protected abstract boolean isUIItemBeanYouT(IUIItemBean bean);

    protected abstract int getLayoutResId();

    protected abstract void updateViewHolder(VH holder, T bean);

    protected abstract VH generateViewHolder(View view);

    protected abstract IOperator generateOperator();

    @Override
    protected boolean isForViewType(@NonNull List<IUIItemBean> items, int position) {
        return isUIItemBeanYouT(items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return generateViewHolder(LayoutInflater.from(mContext).inflate(getLayoutResId(), parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(@NonNull List<IUIItemBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        T bean = (T) items.get(position);
        updateViewHolder((VH) holder, bean);
        IOperator operator = generateOperator();
        if (operator != null) operator.operate(holder.itemView, bean);
        if (holderViewListener != null) holderViewListener.onGetHolder((VH) holder, bean);
    }
}
