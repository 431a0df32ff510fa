/*
 * Binds a header bean to a row that shows the device name, an optional room line and a rounded
 * device icon. The constructor looks up the three views once, and update fills them each time the
 * row is bound.
 */
package com.tuya.smart.panel.base.view.plug.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.panel.R;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;

public class HeaderViewHolder extends AbsTextViewHolder<HeaderViewBean> {

    private TextView devNameTv;
    private TextView devPositionTv;
    private SimpleDraweeView devIconSd;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        devNameTv = (TextView) itemView.findViewById(R.id.tv_panel_device_name_tv);
        devPositionTv = (TextView) itemView.findViewById(R.id.tv_panel_device_location_dev);
        devIconSd = (SimpleDraweeView) itemView.findViewById(R.id.panel_device_img_sv);
    }

    /**
     * Calls the base update first, then sets the name.
     */
    public void update(Context context, HeaderViewBean headerViewBean) {
        super.update(headerViewBean);
        devNameTv.setText(headerViewBean.getDevName());
        // An empty position hides the room line entirely. Otherwise it reads as the localized
        // label plus ": " plus the position, for example "Room: Kitchen".
        if(TextUtils.isEmpty(headerViewBean.getDevPosition())){
            devPositionTv.setVisibility(View.GONE);
        }else{
            String devPositionTxt = context.getString(R.string.room) + ": " + headerViewBean.getDevPosition();
            devPositionTv.setText(devPositionTxt);
            devPositionTv.setVisibility(View.VISIBLE);
        }
        // The icon is set only when a URL exists. With an empty URL, this method leaves the view's
        // hierarchy and image unchanged.
        if (!TextUtils.isEmpty(headerViewBean.getIconUrl())) {
            // Rounded corners with radius 20 and a fade-in of 3000 ms are applied before the URI
            // is set.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(20))
                    .setFadeDuration(3000)
                    .build();
            devIconSd.setHierarchy(hierarchy);
            devIconSd.setImageURI(headerViewBean.getIconUrl());
        }
    }
}
