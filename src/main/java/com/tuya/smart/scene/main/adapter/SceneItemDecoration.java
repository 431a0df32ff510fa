/*
 * Adds spacing around list items according to the SmartSceneBean stored as the item view's tag.
 * Smart scenes get 10dp on the sides and 6dp at the top and bottom, and other scenes get 5dp on
 * every side. A view without such a tag keeps the empty offsets that RecyclerView passes in.
 */
package com.tuya.smart.scene.main.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.utils.DensityUtil;

/**
 * 继承于RecycleView的ItemDecoration ， 主要用于偏移
 */
public class SceneItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;

    public SceneItemDecoration(Context mContext) {
        this.mContext = mContext;
    }

    // 添加偏移量
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The tag has to be set when the item is bound, because offsets are read during layout;
        // dip2px turns the dp values into pixels for this context's screen density.
        Object bean = view.getTag();
        if (bean != null && bean instanceof SmartSceneBean) {
            SmartSceneBean smartSceneBean = (SmartSceneBean) bean;
            if (smartSceneBean.isSmartScene()) {
                outRect.left = DensityUtil.dip2px(mContext, 10);
                outRect.right = DensityUtil.dip2px(mContext, 10);
                outRect.top = DensityUtil.dip2px(mContext, 6);
                outRect.bottom = DensityUtil.dip2px(mContext, 6);
            } else {
                outRect.left = DensityUtil.dip2px(mContext, 5);
                outRect.right = DensityUtil.dip2px(mContext, 5);
                outRect.top = DensityUtil.dip2px(mContext, 5);
                outRect.bottom = DensityUtil.dip2px(mContext, 5);
            }
        }
    }
}
