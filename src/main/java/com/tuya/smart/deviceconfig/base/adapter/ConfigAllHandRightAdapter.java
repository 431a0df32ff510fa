/*
 * Renders a flat list of GrideData as mixed rows: items whose view type is 0 become title headers
 * and any other type becomes an entry showing a CategoryLevelThirdBean's name, activator
 * description and icon. getItemViewType hands each item's own type to RecyclerView, so
 * onCreateViewHolder and onBindViewHolder must apply the same zero test for the holder casts to
 * match. Tapping an entry first records it through fillingPoint, which writes the bean into
 * ConfigConstant and tags the view for tracking. It then calls rightClick with the pid and mode 1,
 * or with the category and mode 0 when the pid is empty.
 */
package com.tuya.smart.deviceconfig.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GrideData;
import com.tuya.smart.deviceconfig.base.interfaces.IHandClickCallBack;
import com.tuya.smart.deviceconfig.constant.ConfigConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigAllHandRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GrideData> grideDataList;
    private IHandClickCallBack iHandClickCallBack;

    public ConfigAllHandRightAdapter(@NonNull Context context, @NonNull List<GrideData> typeList, @Nullable IHandClickCallBack callback) {
        this.mContext = context;
        this.grideDataList = typeList;
        this.iHandClickCallBack = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any non-zero type, not just 1, gets a content holder.
        if (viewType == 0) {
            return new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_hand_right, null));
        } else {
            return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.config_item_hand_right, null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return grideDataList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        //设置内容
        //集合中的数据，对应recyclerview的数据
        final GrideData grideData = grideDataList.get(position);
        // Must stay the same test as in onCreateViewHolder, or the casts below fail with a
        // ClassCastException.
        if (grideData.getViewType() == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.config_right_item_type_name.setText(grideData.getTitle());

        } else {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            final CategoryLevelThirdBean levelThirdBean = grideData.getCategoryLevelThirdBean();
            // With no bean, the entry's views keep whatever the holder showed before, and the
            // click listener below does nothing.
            if (levelThirdBean != null) {
                contentViewHolder.config_right_item_tv.setText(levelThirdBean.getName());
                // Example: an activator description of "AP" shows as "(AP)"; an empty one clears
                // the text so a recycled holder does not keep the previous row's description.
                if (!TextUtils.isEmpty(levelThirdBean.getActivatorDes())) {
                    contentViewHolder.config_right_item_category.setText("(" + levelThirdBean.getActivatorDes() + ")");
                } else {
                    contentViewHolder.config_right_item_category.setText("");
                }

                if (!TextUtils.isEmpty(levelThirdBean.getIcon())) {
                    Uri photoURI = Uri.parse(levelThirdBean.getIcon());
                    //加载图片
                    contentViewHolder.config_right_item_img.setImageURI(photoURI);
                } else {
                    // The image is set on every bind, even with no icon, rather than left over
                    // from the holder's previous row.
                    contentViewHolder.config_right_item_img.setImageURI(Uri.parse(""));
                }
            }
            // Only entry rows get this description; title rows get none.
            holder.itemView.setContentDescription(mContext.getString(R.string.auto_test_catalog_mode2_list));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (levelThirdBean != null) {
                        // Runs before the pid and callback checks, so the shared bean and tracking
                        // tag are set even when the tap goes no further.
                        fillingPoint(holder.itemView, levelThirdBean);
                        String pid = levelThirdBean.getPid();
                        // Example: pid "p1" leads to rightClick(bean, 1, "p1"); an empty pid with
                        // category "c1" leads to rightClick(bean, 0, "c1").
                        int configModel = 1;
                        if (TextUtils.isEmpty(pid)) {
                            pid = levelThirdBean.getCategory();
                            configModel = 0;
                        }

                        // With neither a pid nor a category, or with no callback, the click does nothing.
                        if (TextUtils.isEmpty(pid) || iHandClickCallBack == null) {
                            return;
                        }
                        iHandClickCallBack.rightClick(levelThirdBean, configModel, pid);
                    }
                }
            });

        }

    }

    /**
     * Stores the tapped bean in ConfigConstant as shared state for other code to read, and
     * attaches a one-entry map keyed "category" to the view under the
     * network_config_track_business tag id. A null category is stored as a null map value, which
     * HashMap accepts.
     */
    private void fillingPoint(View rootView, CategoryLevelThirdBean levelThirdBean) {
        ConfigConstant.setLevelThirdBean(levelThirdBean);
        Map<String, String> map = new HashMap<>();
        map.put("category", levelThirdBean.getCategory());
        L.d("autoTrackData", map.toString());
        rootView.setTag(R.id.network_config_track_business, map);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows of either kind.
        return grideDataList.size();
    }

    /**
     * Holds the icon, name and description views of an entry row, looked up once per holder.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView config_right_item_img;
        private TextView config_right_item_tv;
        private TextView config_right_item_category;

        public ContentViewHolder(View view) {
            super(view);
            config_right_item_img = (ImageView) view.findViewById(R.id.config_right_item_img);
            config_right_item_tv = (TextView) view.findViewById(R.id.tv_config_right_item);
            config_right_item_category = (TextView) view.findViewById(R.id.tv_config_right_item_category);
        }
    }

    /**
     * Holds the single label of a title row.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView config_right_item_type_name;

        public TitleViewHolder(View view) {
            super(view);
            config_right_item_type_name = (TextView) view.findViewById(R.id.tv_config_type_name_text);

        }
    }

}
