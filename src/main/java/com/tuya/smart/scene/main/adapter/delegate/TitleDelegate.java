/*
 * Renders section title rows in the scene list. Positions holding a SceneTitleItemBean get the
 * scene_item_title layout, and binding tags the row with the bean and writes its title text. These
 * rows have no click handling.
 */
package com.tuya.smart.scene.main.adapter.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SceneTitleItemBean;

import java.util.List;

public class TitleDelegate extends BaseDelegate {


    public TitleDelegate(Context context, LayoutInflater layoutInflater) {
        super(context, layoutInflater);
    }

    @Override
    protected boolean isForViewType(List<ISceneUIItem> items, int position) {
        // Any SceneTitleItemBean matches, and the smart and manual delegates require a
        // SmartSceneBean, so no position is claimed by both.
        return items.get(position) instanceof SceneTitleItemBean;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.scene_item_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<ISceneUIItem> items, int position, RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        super.onBindViewHolder(items, position, holder, payloads);
        ((ViewHolder) holder).update((SceneTitleItemBean) items.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Casts the inflated root itself to TextView, so the scene_item_title layout's root must
         * be a TextView, or this throws ClassCastException.
         */
        public void update(SceneTitleItemBean bean) {
            ((TextView) itemView).setText(bean.getTitle());
        }
    }
}
