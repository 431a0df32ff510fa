/*
 * Renders smart scenes in the scene list. Positions holding a SmartSceneBean with isSmartScene
 * true get the smart card layout, and onBindViewHolder passes the bean to the holder's update
 * after the base class tags the row. update fills the cover color, gradient, title, action count,
 * switch image and up to four device icons. It then applies geofence dimming and registers the
 * click listener on the card, more and add views. Clicks read the bean back from the view tags set
 * at the start of update.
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.api.bean.SceneIcon;
import com.tuya.smart.scene.base.bean.ISceneUIItem;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.util.ActionUtil;
import com.tuya.smart.scene.widget.StatusImageView;
import com.tuya.smart.uispecs.component.AnimCardView;
import com.tuya.smart.uispecs.component.util.ViewUtil;
import com.tuyasmart.stencil.utils.CountryUtils;

import java.util.List;
import java.util.Locale;

public class SceneDelegate extends BaseDelegate {

    /**
     * Passed into each holder; null is allowed because the holder checks it before every callback.
     */
    private OnCreateByTemplateItemListener mListener;

    public SceneDelegate(Context context, LayoutInflater layoutInflater, OnCreateByTemplateItemListener listener) {
        super(context, layoutInflater);
        mListener = listener;
    }

    @Override
    protected boolean isForViewType(List<ISceneUIItem> items, int position) {
        // Only smart scenes match here; manual scenes go to ManualDelegate, and title items fail
        // the instanceof check.
        return items.get(position) instanceof SmartSceneBean && ((SmartSceneBean) items.get(position)).isSmartScene();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new SmartListViewHolder(mLayoutInflater.inflate(R.layout.scene_list_smart_item, parent, false), mListener);
    }

    @Override
    protected void onBindViewHolder(List<ISceneUIItem> items, int position, RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The base call tags the row with the bean; the cast is valid because isForViewType
        // accepted only a SmartSceneBean here.
        super.onBindViewHolder(items, position, holder, payloads);
        ((SmartListViewHolder) holder).update(mContext, position, (SmartSceneBean) items.get(position));
    }

    public static class SmartListViewHolder extends RecyclerView.ViewHolder {

        private OnCreateByTemplateItemListener mListener;
        private SimpleDraweeView sceneBg;
        private View viewColor;
        private View viewGradient;
        private ImageView ivMore;
        private TextView tvTitle;
        private TextView tvActionNum;
        private ImageView ivSwitch;
        private AnimCardView itemLay;
        private ImageView ivRecomandAdd;
        private StatusImageView sivDevice1;
        private StatusImageView sivDevice2;
        private StatusImageView sivDevice3;
        private StatusImageView sivDevice4;

        /**
         * Only looks up views; unlike the manual holder, it registers no click listener here,
         * since that happens in update on each bind.
         */
        public SmartListViewHolder(View itemView, OnCreateByTemplateItemListener onCreateByTemplateItemListener) {
            super(itemView);
            mListener = onCreateByTemplateItemListener;
            sceneBg = itemView.findViewById(R.id.scene_bg);
            viewColor = itemView.findViewById(R.id.view_color);
            viewGradient = itemView.findViewById(R.id.view_gradient);
            ivMore = itemView.findViewById(R.id.iv_more);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvActionNum = itemView.findViewById(R.id.tv_action_num);
            ivSwitch = itemView.findViewById(R.id.iv_switch);
            itemLay = itemView.findViewById(R.id.itemLay);
            ivRecomandAdd = itemView.findViewById(R.id.iv_recomand_add);
            sivDevice1 = itemView.findViewById(R.id.siv_dev_1);
            sivDevice2 = itemView.findViewById(R.id.siv_dev_2);
            sivDevice3 = itemView.findViewById(R.id.siv_dev_3);
            sivDevice4 = itemView.findViewById(R.id.siv_dev_4);
        }

        /**
         * Routes by view id: the card calls onItemClick with 0 as the first argument, while more
         * and add both call onEditClick, each with the bean stored in the clicked view's tag.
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
            // Tags are rewritten on every bind so a recycled holder reports the scene it now
            // shows.
            itemLay.setTag(item);
            ivMore.setTag(item);
            ivRecomandAdd.setTag(item);
            if (!TextUtils.isEmpty(item.getBackground())) {
                Uri uri = Uri.parse(item.getBackground());
                sceneBg.setImageURI(uri);
            }
            String colorString;
            // An empty cover color falls back to 63A993; otherwise # is prefixed, so "1E90FF"
            // becomes "#1E90FF".
            if (TextUtils.isEmpty(item.getCoverColor())) {
                colorString = "#" + "63A993";
            } else {
                colorString = "#" + item.getCoverColor();
            }
            // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
            // otherwise. The parsed color fills viewColor and starts a left-to-right gradient that
            // ends transparent.
            viewColor.setBackgroundColor(Color.parseColor(colorString));
            int[] colors = new int[]{Color.parseColor(colorString), context.getResources().getColor(R.color.transparent)};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            viewGradient.setBackground(drawable);

            //设置中间开关
            ivSwitch.setVisibility(item.isRecommended() ? View.GONE : View.VISIBLE);
            if (item.isRecommended()) {
                ivMore.setVisibility(View.GONE);
                ivRecomandAdd.setVisibility(View.VISIBLE);
            } else {
                ivRecomandAdd.setVisibility(View.GONE);
                ivMore.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(item.getName());
            String s = String.format(Locale.getDefault(), context.getString(R.string.ty_scene_action_count),
                    ActionUtil.getCanExecuteActionNum(item.getActions()));
            tvActionNum.setText(s);

            // The switch reflects isEnabled only through its image; this class attaches no
            // listener to it.
            if (item.isEnabled()) {
                ivSwitch.setImageResource(R.drawable.scene_switch_on);
            } else {
                ivSwitch.setImageResource(R.drawable.scene_switch_off);
            }
            // The array order decides the slots: the first icon from SceneUtil goes to sivDevice1,
            // the second to sivDevice2, and so on.
            StatusImageView[] imagesViews = new StatusImageView[]{sivDevice1, sivDevice2, sivDevice3, sivDevice4};
            setDeviceView(imagesViews, item);
            // Geofence scenes are dimmed to 0.6 and have all four interactive views made
            // unclickable unless CountryUtils.isForeign is true; otherwise alpha is 1 and the
            // views stay clickable.
            boolean isContainGeoFencing = SceneUtil.isContainGeoFencing(item.getConditions());
            itemView.setAlpha(isContainGeoFencing && !CountryUtils.isForeign() ? 0.6f : 1f);
            itemLay.setClickable(!isContainGeoFencing || CountryUtils.isForeign());
            ivMore.setClickable(!isContainGeoFencing || CountryUtils.isForeign());
            ivRecomandAdd.setClickable(!isContainGeoFencing || CountryUtils.isForeign());
            ivSwitch.setClickable(!isContainGeoFencing || CountryUtils.isForeign());
            // Registered on every bind rather than in the constructor; the listener is the
            // holder's own field, so each rebind passes the same instance.
            ViewUtil.preventRepeatedClick(itemLay,mOnClickListener);
            ViewUtil.preventRepeatedClick(ivMore,mOnClickListener);
            ViewUtil.preventRepeatedClick(ivRecomandAdd,mOnClickListener);
        }

        /**
         * 更新设备的icon 样式
         */
        private void setDeviceView(StatusImageView[] items, SmartSceneBean item) {
            // Fills up to four slots from the icons SceneUtil.getSmartSceneIcons returns. Slot i
            // shows icon i if it exists and is hidden otherwise, so two icons show the first two
            // slots and hide the rest, and six icons show only the first four.
            List<SceneIcon> sceneIcons = SceneUtil.getSmartSceneIcons(item);
            for (int i = 0; i < items.length; i++) {
                if (i < sceneIcons.size()) {
                    items[i].setVisibility(View.VISIBLE);
                    SceneIcon sceneIcon = sceneIcons.get(i);
                    // An "arrow" entry gets background style 0, centered unscaled image and no
                    // status badge. Any other type is treated as a device, with style 1,
                    // fit-center scaling and the removed-status badge shown only when getIsRemoved
                    // is true.
                    if (TextUtils.equals(sceneIcon.getType(), "arrow")) {
                        items[i].setBackgroundStyle(0);
                        items[i].setMainImageScaleType(ScalingUtils.ScaleType.CENTER);
                        items[i].setStatusVisible(false);
                    } else {
                        items[i].setBackgroundStyle(1);
                        items[i].setMainImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                        items[i].setStatusIcon(R.drawable.scene_device_remove_status_icon);
                        items[i].setStatusVisible(sceneIcon.getIsRemoved());
                    }
                    //设置图标
                    items[i].setMainImage(sceneIcon.getUrl());
                    // Each visible slot gets both the icon URL and a local resource id, the latter
                    // passed as its failure image.
                    items[i].setFailureMainImage(sceneIcon.getLocalResId());
                } else {
                    // Hiding unused slots matters because holders are recycled and may still show
                    // icons from a scene that had more of them.
                    items[i].setVisibility(View.GONE);
                }
            }
        }
    }
}
