/*
 * Shows scene cards in a RecyclerView using one fixed layout, picked by the type given to the
 * constructor: manual cards with a click area, or smart cards with an on/off switch and a gray
 * mask when disabled. The constructor measures the card size once from the screen width, and each
 * new view holder applies that size to its card. A full bind fills the name, background, cover
 * color and click tags. updateBean starts a partial bind whose payload is an action code, so only
 * the switch, or only the name and background, is redrawn. A bind only copies the current
 * listeners onto the views, so set the listeners before items are bound.
 */
package com.tuya.smart.scene.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.uispecs.component.AnimCardView;

import java.util.List;

/**
 * 用于手动场景和智能场景显示
 */
public class DevManualAndSmartAdapter extends RecyclerView.Adapter<DevManualAndSmartAdapter.ManualAndSmartViewHolder> {
    /**
     * TYPE_MANUAL and TYPE_SMART choose the layout for the whole adapter, and the ACTION_ values
     * are the payloads for updateBean; TYPE_MANUAL and ACTION_PAGE_UPDATE share the value 1 but
     * are never compared with each other.
     */
    public static final int TYPE_MANUAL = 1;
    public static final int ACTION_SMART_SWITCH_TURN = 0;
    public static final int ACTION_PAGE_UPDATE = 1;
    public static final int TYPE_SMART = 2;
    private View.OnClickListener listener; //主要是点击功能
    private View.OnClickListener cardListener; //卡片点击
    private int itemWight;//卡片宽
    private int itemHeight;//卡片高
    private Activity context; // 上下文对象
    private List<SmartSceneBean> beans; //数据集合
    /**
     * getItemViewType is not overridden, so this field, not the viewType argument RecyclerView
     * passes to onCreateViewHolder, decides the layout everywhere, including the holder
     * constructor.
     */
    private int viewType;//布局类型

    public DevManualAndSmartAdapter(Activity context, List<SmartSceneBean> mList, int type) {
        this.context = context;
        this.beans = mList;
        this.viewType = type;
        measureItem();
    }

    /**
     * Two cards fit per row, so each card gets half the screen width minus padding; for example, a
     * 1080 px wide screen with dp_8 at 24 px gives 1080 / 2 - 24 = 516 px wide and 516 * 3 / 4 =
     * 387 px high.
     */
    private void measureItem() {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mXpadding = (int) context.getResources().getDimension(R.dimen.dp_8);
        this.itemWight = (int) (dm.widthPixels / 2 - mXpadding);
        // 宽高比 4:3
        this.itemHeight = itemWight * 3 / 4;
    }

    //更新整个item数据
    public void updateBean(SmartSceneBean data, int position, int action) {
        // The position must already exist, because List.set throws otherwise; passing action as
        // the payload sends the refresh to the three-argument onBindViewHolder instead of a full
        // rebind.
        this.beans.set(position, data);
        notifyItemChanged(position, action);
    }

    public void deleteBean(int position) {
        beans.remove(position);
        notifyItemRemoved(position);
        // Rebinding from the removed position onward refreshes the position tags on the following
        // cards, which would otherwise still point one row too far.
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public ManualAndSmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (this.viewType == TYPE_MANUAL) {
            view = LayoutInflater.from(context).inflate(R.layout.scene_recycler_item_manual, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.scene_recycler_item_smart, parent, false);
        }
        return new ManualAndSmartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ManualAndSmartViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            //根据item的局部刷新显示不同的效果
            int action = (int) payloads.get(0);
            SmartSceneBean data = beans.get(position);
            // The switch refresh is limited to smart lists because manual holders never look up
            // iv_switch or gray_bg, so those fields are null there.
            if (this.viewType == TYPE_SMART && action == ACTION_SMART_SWITCH_TURN) {
                //智能列表  点击开关后局部刷新切换开关图标
                if (data.isEnabled()) {
                    holder.iv_switch.setImageResource(R.drawable.scene_switch_on);
                    holder.gray_bg.setVisibility(View.GONE);
                } else {
                    holder.iv_switch.setImageResource(R.drawable.scene_switch_off);
                    holder.gray_bg.setVisibility(View.VISIBLE);
                }
            } else if (action == ACTION_PAGE_UPDATE) {
                //局部刷新 名字和背景
                holder.tv_item_name.setText(beans.get(position).getName());
                // Unlike a full bind, a null background here leaves the current image instead of
                // falling back to the gray drawable.
                if (beans.get(position).getBackground() != null) {
                    holder.iv_background.setImageURI(Uri.parse(beans.get(position).getBackground()));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final ManualAndSmartViewHolder holder, final int position) {
        if (viewType == TYPE_MANUAL) {
            //手动场景
            holder.tv_item_name.setText(beans.get(position).getName());
            holder.iv_background.setImageURI(Uri.parse(beans.get(position).getBackground() == null ? "res:///" + R.drawable.scene_bg_gray
                    : beans.get(position).getBackground()));
            //点击区域
            holder.click_area.setTag(position);
            holder.card_view_scene_card.setTag(position);
            holder.click_area.setOnClickListener(listener);
            holder.card_view_scene_card.setOnClickListener(cardListener);
        } else {
            //智能场景列表
            holder.tv_item_name.setText(beans.get(position).getName());
            holder.iv_background.setImageURI(Uri.parse(beans.get(position).getBackground() == null ? "res:///" + R.drawable.scene_bg_gray
                    : beans.get(position).getBackground()));
            holder.card_view_scene_card.setTag(position);
            holder.card_view_scene_card.setOnClickListener(cardListener);
            //智能场景启用时不显示灰色蒙版
            if (beans.get(position).isEnabled()) {
                holder.iv_switch.setImageResource(R.drawable.scene_switch_on);
                holder.gray_bg.setVisibility(View.GONE);
            } else {
                holder.iv_switch.setImageResource(R.drawable.scene_switch_off);
                holder.gray_bg.setVisibility(View.VISIBLE);
            }
            // The switch listener is attached only once one has been set, so a switch bound before
            // setOnClickListener gets no click handling until it is bound again.
            if (listener != null) {
                holder.iv_switch.setTag(position);
                holder.iv_switch.setOnClickListener(listener);
            }
        }

        String coverColor;
        // Cover colors are stored without the leading '#', which is added here; an empty value
        // falls back to the fixed default hex color.
        if (TextUtils.isEmpty(beans.get(position).getCoverColor())) {
            coverColor = "#" + "63A993";
        } else {
            coverColor = "#" + beans.get(position).getCoverColor();
        }

        // Color.parseColor throws on a malformed value; the catch then leaves both color views
        // with whatever background they had. The gradient runs from the cover color on the left to
        // transparent on the right.
        try {
            holder.viewColor.setBackgroundColor(Color.parseColor(coverColor));
            int[] colors = new int[]{Color.parseColor(coverColor), context.getResources().getColor(R.color.transparent)};//分别为开始颜色，结束颜色
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            holder.viewGradient.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    //设置点击监听
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnPageClickListener(View.OnClickListener cardListener) {
        this.cardListener = cardListener;
    }

    /**
     * The holder is a non-static inner class so it can read the adapter's viewType and the
     * measured card size.
     */
    class ManualAndSmartViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_name; //场景name
        SimpleDraweeView iv_background; //场景背景图片
        AnimCardView card_view_scene_card;
        ImageView iv_switch;  //智能场景开关on/off
        View gray_bg; // 灰色半透明蒙版
        View click_area; //点击区域
        View viewColor;
        View viewGradient;

        ManualAndSmartViewHolder(View vg) {
            super(vg);
            // Each layout has its own view ids: manual holders leave iv_switch and gray_bg null,
            // and smart holders leave click_area null.
            if (viewType == TYPE_MANUAL) {
                iv_background = (SimpleDraweeView) vg.findViewById(R.id.iv_manual_background_image);
                tv_item_name = (TextView) vg.findViewById(R.id.tv_manual_name);
                card_view_scene_card = (AnimCardView) vg.findViewById(R.id.card_view_manual_card);
                click_area = vg.findViewById(R.id.click_area);
            } else {
                iv_background = (SimpleDraweeView) vg.findViewById(R.id.iv_smart_background_image);
                tv_item_name = (TextView) vg.findViewById(R.id.tv_smart_name);
                card_view_scene_card = (AnimCardView) vg.findViewById(R.id.card_view_smart_card);
                iv_switch = (ImageView) vg.findViewById(R.id.iv_smart_switch);
                gray_bg = vg.findViewById(R.id.gray_bg);
            }
            viewColor = vg.findViewById(R.id.view_color);
            viewGradient = vg.findViewById(R.id.view_gradient);
            // Every card gets the width and height computed in measureItem, whatever size the
            // layout file gives it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWight, itemHeight);
            card_view_scene_card.setLayoutParams(params);
        }
    }
}
