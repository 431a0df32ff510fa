/*
 * Renders manual scenes in the scene list. isForViewType claims positions holding a SmartSceneBean
 * whose isManual is true, and onCreateViewHolder inflates the manual card. onBindViewHolder lets
 * the base class tag the row, then hands the bean to the holder's update. The holder wires its
 * card, more and add views to one click listener when it is constructed. update writes the bean
 * into each of those views' tags, so the listener can pass the bound bean to the
 * OnCreateByTemplateItemListener.
 */
package com.tuya.smart.scene.main.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.util.ActionUtil;
import com.tuya.smart.uispecs.component.AnimCardView;
import com.tuya.smart.uispecs.component.util.ViewUtil;
import com.tuyasmart.stencil.utils.CountryUtils;

import java.util.List;
import java.util.Locale;

public class ManualDelegate extends BaseDelegate {

    /**
     * Shared with every holder this delegate creates; it may be null, in which case the holder's
     * click handling does nothing.
     */
    private OnCreateByTemplateItemListener mOnManualListener;

    public ManualDelegate(Context context, LayoutInflater layoutInflater, OnCreateByTemplateItemListener onCreateByTemplateItemListener) {
        super(context, layoutInflater);
        mOnManualListener = onCreateByTemplateItemListener;
    }

    @Override
    protected boolean isForViewType(List<ISceneUIItem> items, int position) {
        // Both checks are needed: the instanceof guard keeps the cast from failing on title items,
        // and isManual separates manual scenes from smart scenes, which SceneDelegate claims
        // through isSmartScene.
        return items.get(position) instanceof SmartSceneBean&&((SmartSceneBean) items.get(position)).isManual();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ManualDelegate.ManualListViewHolder(mLayoutInflater.inflate(R.layout.scene_list_manual_item, parent, false),mOnManualListener);
    }

    @Override
    protected void onBindViewHolder(List<ISceneUIItem> items, int position, RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The base call must run so the row carries the bean as its tag; the cast below relies on
        // isForViewType having accepted only a SmartSceneBean at this position.
        super.onBindViewHolder(items, position, holder, payloads);
        ((ManualListViewHolder) holder).update(mContext, position, (SmartSceneBean) items.get(position));
    }

    public static class ManualListViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sceneBg;
        private View viewColor;
        private View viewGradient;
        private SimpleDraweeView sdvIcon;
        private TextView tvTitle;
        private TextView tvActionNum;
        private ImageView ivMore;
        private AnimCardView itemLay;
        private ImageView ivRecomandAdd;
        private OnCreateByTemplateItemListener mListener;
        public ManualListViewHolder(View itemView, OnCreateByTemplateItemListener onCreateByTemplateItemListener) {
            super(itemView);
            sceneBg = itemView.findViewById(R.id.scene_bg);
            viewColor = itemView.findViewById(R.id.view_color);
            viewGradient = itemView.findViewById(R.id.view_gradient);
            sdvIcon = itemView.findViewById(R.id.sdv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvActionNum = itemView.findViewById(R.id.tv_action_num);
            ivMore = itemView.findViewById(R.id.iv_more);
            itemLay = itemView.findViewById(R.id.itemLay);
            ivRecomandAdd = itemView.findViewById(R.id.iv_recomand_add);
            mListener = onCreateByTemplateItemListener;
            //点击事件
            ViewUtil.preventRepeatedClick(itemLay, mOnClickListener);
            ViewUtil.preventRepeatedClick(ivMore, mOnClickListener);
            ViewUtil.preventRepeatedClick(ivRecomandAdd, mOnClickListener);
        }

        /**
         * Declared after the constructor, but as a field initializer it is assigned before the
         * constructor body runs, so it is already non-null when registered above. It picks the
         * callback by view id: the card calls onItemClick with 0 as the first argument, while more
         * and add both call onEditClick.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == itemLay.getId()) {
                    if (mListener != null) {
                        mListener.onItemClick(0, (SmartSceneBean) v.getTag());
                    }
                } else if (v.getId() == ivMore.getId()||v.getId() == ivRecomandAdd.getId()) {
                    if (mListener != null) {
                        mListener.onEditClick((SmartSceneBean) v.getTag());
                    }
                }
            }
        };

        public void update(Context context, int position, SmartSceneBean item) {
            // Tags are refreshed on every bind because a recycled holder is reused for other
            // scenes; the click listener casts these tags back to SmartSceneBean.
            itemLay.setTag(item);
            ivMore.setTag(item);
            ivRecomandAdd.setTag(item);
            //如果场景图片存在则设置场景图片
            if (!TextUtils.isEmpty(item.getBackground())) {
                Uri uri = Uri.parse(item.getBackground());
                sceneBg.setImageURI(uri);
            }

            String colorString;
            // An empty cover color falls back to 63A993; otherwise the stored hex digits get a
            // leading #, so "FF8800" becomes "#FF8800".
            if (TextUtils.isEmpty(item.getCoverColor())) {
                colorString = "#" + "63A993";
            } else {
                colorString = "#" + item.getCoverColor();
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, such
            // as "#XYZ"; the catch lets binding continue, so the icon, title, count and click
            // state below are still set.
            try {
                viewColor.setBackgroundColor(Color.parseColor(colorString));
                int[] colors = new int[]{Color.parseColor(colorString), context.getResources().getColor(R.color.transparent)};
                // The gradient runs from the cover color on the left to transparent on the right.
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                viewGradient.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(item.getCoverIcon())) {
                Uri uri = Uri.parse(item.getCoverIcon());
                sdvIcon.setImageURI(uri);
                // The cover icon is tinted white through a color filter; with no icon URL the icon
                // view is not touched.
                sdvIcon.setColorFilter(Color.WHITE);
            }
            tvTitle.setText(item.getName());
            // The count shown is whatever ActionUtil.getCanExecuteActionNum returns for the
            // scene's actions, formatted into ty_scene_action_count with the default locale.
            String s = String.format(Locale.getDefault(), context.getString(R.string.ty_scene_action_count),
                    ActionUtil.getCanExecuteActionNum(item.getActions()));
            tvActionNum.setText(s);
            // Recommended scenes show the add button in place of the more button, so exactly one
            // of the two is visible after each bind.
            if (item.isRecommended()) {
                ivMore.setVisibility(View.GONE);
                ivRecomandAdd.setVisibility(View.VISIBLE);
            } else {
                ivRecomandAdd.setVisibility(View.GONE);
                ivMore.setVisibility(View.VISIBLE);
            }
            // A scene with a geofence condition is dimmed and made unclickable unless
            // CountryUtils.isForeign is true. For example, a geofence with isForeign false gives
            // alpha 0.6 and all three views unclickable, while every other combination gives alpha
            // 1 and clickable views.
            boolean isContainGeoFencing = SceneUtil.isContainGeoFencing(item.getConditions());
            itemView.setAlpha(isContainGeoFencing && !CountryUtils.isForeign() ? 0.6f : 1f);
            itemLay.setClickable(!isContainGeoFencing || CountryUtils.isForeign());
            ivMore.setClickable(!isContainGeoFencing || CountryUtils.isForeign());
            // Same condition as the two lines above, written as a ternary.
            ivRecomandAdd.setClickable(isContainGeoFencing && !CountryUtils.isForeign() ? false : true);

        }
    }
}
