/*
 * Shows a scene's conditions as a list, reusing the view holder and listener types of
 * RecommandTaskAdapter. setData copies the given list into the adapter's own list and clears the
 * missing-device flag, but it does not notify, so the caller must refresh the view. Each bind
 * first picks an icon by entity type. For device types it looks the device up in the SDK's cached
 * home data; other types use a fixed icon or the condition's icon URL. A second check on the type
 * then fills the title and subtitle. A device row whose device is not in the cache sets the flag
 * that isHasEmptyDeviec reports, and if it has a product id it shows a cart button that passes
 * that id to the listener.
 */
package com.tuya.smart.scene.main.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 用于显示场景条件列表
 */
public class RecommandConditionAdapter extends RecyclerView.Adapter<RecommandTaskAdapter.RecommandViewHolder> {

    private Context mContext; //上下文
    private List<SceneCondition> mData;//数据集合
    /**
     * May still be null when the cart is clicked, so the click handler checks it at click time
     * rather than at bind time.
     */
    private RecommandTaskAdapter.RecommandListener mListener;//接口监听
    /**
     * Once a missing device is seen this stays true for later rows and later binds; setData
     * resets it.
     */
    private boolean hasEmptyDeivce = false;

    public RecommandConditionAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    /**
     * A null or empty list leaves the adapter empty; the list's elements are copied, so later
     * changes to the caller's list do not show here.
     */
    public void setData(List<SceneCondition> list) {
        mData.clear();
        hasEmptyDeivce = false;
        if (null != list && !list.isEmpty()) {
            mData.addAll(list);
        }
    }

    @Override
    public RecommandTaskAdapter.RecommandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.scene_item_recommand, parent, false);
        return new RecommandTaskAdapter.RecommandViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecommandTaskAdapter.RecommandViewHolder holder, int position) {
        SceneCondition mitem = mData.get(position);
        // The cart is hidden and the texts shown first so a recycled holder does not keep the
        // state of another row.
        holder.sdv_cart.setVisibility(View.GONE);
        holder.tvTitle.setVisibility(View.VISIBLE);
        holder.tvSubtitle.setVisibility(View.VISIBLE);
        // 根据不同的TYPE展现效果
        if (mitem.getEntityType() == 1 ||
                mitem.getEntityType() == 11 ||
                mitem.getEntityType() == 9 ||
                mitem.getEntityType() == 13 ||
                mitem.getEntityType() == 7) {
            // 设备类型1、11、9、13、7
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mitem.getEntityId());
            if (deviceBean == null) {
                hasEmptyDeivce = true;
            }
            // The cart is shown only when this row's device is missing and it has a product id.
            if (deviceBean == null && !TextUtils.isEmpty(mitem.getProductId())) {
                holder.sdv_cart.setVisibility(View.VISIBLE);
                holder.sdv_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onBuyDevice(mitem.getProductId());
                        }
                    }
                });
            } else {
                holder.sdv_cart.setVisibility(View.GONE);
            }
            // The icon falls back in order: the cached device's icon URL, then the condition's
            // product picture, then a default device drawable.
            if (deviceBean != null) {
                holder.sdvDevice.setImageURI(Uri.parse(deviceBean.getIconUrl()));
            } else {
                if (!TextUtils.isEmpty(mitem.getProductPic())) {
                    holder.sdvDevice.setImageURI(mitem.getProductPic());
                } else {
                    holder.sdvDevice.setImageResource(R.drawable.scene_control_device_big);
                }
            }
        } else {
            // 非设备类型
            if (mitem.getEntityType() == 6) {
                // These icons are placeholders for the non-device types; type 10 is given its
                // geofence icon later, in the text section below.
                holder.sdvDevice.setImageResource(R.drawable.scene_timer_big);
            } else if (99 == mitem.getEntityType()) {
                holder.sdvDevice.setImageResource(R.drawable.scene_click_execute_big);
            } else {
                if (!TextUtils.isEmpty(mitem.getIconUrl())) {
                    holder.sdvDevice.setImageURI(Uri.parse(mitem.getIconUrl()));
                } else {
                    holder.sdvDevice.setImageResource(R.drawable.scene_condition_default);
                }
            }
        }
        //根据不同的TYPE展现效果
        if (mitem.getEntityType() == 6) {
            List<Object> exprObj = mitem.getExpr();
            if (null != exprObj && exprObj.size() > 0) {
                Map<String, String> map = (Map<String, String>) exprObj.get(0);
                String time = map.get("time");
                String repeatData = "";
                String loops = map.get("loops");
                //根据loops转成简单形式
                if (!TextUtils.isEmpty(loops)) {
                    repeatData = SceneUtil.loopsToShowRepeat(loops);
                }
                // A loops value of "0000000" is taken as a one-time timer, so the readable repeat
                // text is replaced by the stored yyyyMMdd date, formatted with a localized
                // month/day pattern for Chinese and "MM/dd" otherwise.
                if (!TextUtils.isEmpty(repeatData) && TextUtils.equals(loops, "0000000")) {
                    try {
                        String date = map.get("date");
                        if (!TextUtils.isEmpty(date)) {
                            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd");
                            Date sdate = inputDateFormat.parse(date);
                            if (CommonUtil.isChineseLang()) {
                                SimpleDateFormat outputDateFormat = new SimpleDateFormat(mContext.getString(R.string.scene_month_day));
                                repeatData = outputDateFormat.format(sdate);
                            } else {
                                SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM/dd");
                                repeatData = outputDateFormat.format(sdate);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The subtitle is always the timer label; the title carries the schedule and is
                // blank whenever repeatData is empty, even if a time is present.
                holder.tvSubtitle.setText(mContext.getString(R.string.timer));
                if (CommonUtil.isTimeMode12Hour(mContext)) {
                    // In 12-hour mode the stored 24-hour time is converted first, so the title
                    // becomes repeatData, a space, and the converted time.
                    holder.tvTitle.setText(TextUtils.isEmpty(repeatData) ? "" : repeatData + " " + TimeTransferUtils.twentyfourTo12(time));
                } else {
                    holder.tvTitle.setText(TextUtils.isEmpty(repeatData) ? "" : repeatData + " " + time);
                }
            }
        } else if (99 == mitem.getEntityType()) {
            holder.tvSubtitle.setVisibility(View.GONE);
            holder.tvTitle.setText(R.string.scene_click_execute);
        } else if (10 == mitem.getEntityType()) {
            // The first expression element must be a list whose third entry is "enter" for
            // arrival; any other value reads as leaving, and a shorter list leaves the status text
            // empty. The catch covers a wrong element type.
            holder.sdvDevice.setImageResource(R.drawable.scene_geofence_location_big);
            holder.tvSubtitle.setVisibility(View.GONE);
            try {
                List<String> expr;
                List<Object> exprObj = mitem.getExpr();
                String statusStr = "";
                if (null != exprObj && exprObj.size() > 0) {
                    expr = (List<String>) exprObj.get(0);
                    if (null != expr && expr.size() > 2) {
                        if (TextUtils.equals(expr.get(2), "enter")) {
                            statusStr = mContext.getString(R.string.ty_geofence_arrive_desc);
                        } else {
                            statusStr = mContext.getString(R.string.ty_geofence_leave_desc);
                        }
                    }
                }
                ConditionExtraInfoBean extraInfoBean = mitem.getExtraInfo();
                String locationText = "";
                if (null != extraInfoBean && !TextUtils.isEmpty(extraInfoBean.getGeotitle())) {
                    locationText = extraInfoBean.getGeotitle();
                }
                // With neither a status nor a location the title is just a single space.
                holder.tvTitle.setText(statusStr + " " + locationText);
                holder.tvTitle.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (11 == mitem.getEntityType()) {
            // Types 11 and 9 put the members text from the extra info into the subtitle; when that
            // text is empty the subtitle keeps its earlier text.
            ConditionExtraInfoBean extraInfoBean = mitem.getExtraInfo();
            if (null != extraInfoBean) {
                String locationInfo = extraInfoBean.getMembers();
                if (!TextUtils.isEmpty(locationInfo)) {
                    holder.tvSubtitle.setText(locationInfo);
                }
            }
            // The display expression is the title here and is hidden when empty; setText still
            // runs so the view never keeps old text.
            if (TextUtils.isEmpty(mitem.getExprDisplay())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
            }
            holder.tvTitle.setText(mitem.getExprDisplay());
        } else if (9 == mitem.getEntityType()) {
            holder.tvTitle.setText(mitem.getEntityName());
            ConditionExtraInfoBean extraInfoBean = mitem.getExtraInfo();
            if (null != extraInfoBean) {
                String locationInfo = extraInfoBean.getMembers();
                if (!TextUtils.isEmpty(locationInfo)) {
                    holder.tvSubtitle.setText(locationInfo);
                }
            }
            if (TextUtils.isEmpty(mitem.getExprDisplay())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
            }
            holder.tvTitle.setText(mitem.getExprDisplay());
        } else if (1 == mitem.getEntityType()) {
            // Type 1 shows the device name as the title and the display expression as a subtitle
            // that is hidden when empty.
            holder.tvTitle.setText(mitem.getEntityName());
            if (TextUtils.isEmpty(mitem.getExprDisplay())) {
                holder.tvSubtitle.setVisibility(View.GONE);
            } else {
                holder.tvSubtitle.setVisibility(View.VISIBLE);
            }
            holder.tvSubtitle.setText(mitem.getExprDisplay());
        } else {
            // Any other type shows the entity name as the subtitle and the display expression as
            // the title.
            holder.tvSubtitle.setText(mitem.getEntityName());
            if (TextUtils.isEmpty(mitem.getExprDisplay())) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
            }
            holder.tvTitle.setText(mitem.getExprDisplay());
        }
    }

    public void setRecommadListener(RecommandTaskAdapter.RecommandListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Reports whether any device row bound since the last setData had no cached device; rows that
     * have not been bound yet are not counted.
     */
    public boolean isHasEmptyDeviec() {
        return hasEmptyDeivce;
    }
}
