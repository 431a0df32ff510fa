/*
 * Builds one shortcut-dialog page holding an on/off toggle backed by a ContentTypeSwitchBean. A
 * tap flips the local state, records in the bean whether it now differs from the first value,
 * reports it through FamilyDialogUtils.ConfirmReturnListener.onChange, and redraws. setData
 * redraws from an outside Boolean without touching the bean or the listener.
 */
package com.tuya.smart.uispecs.component.shortcutview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class ContentSwitchManager extends IShortcutContentManager {

    private FrameLayout flSwitch;
    private LinearLayout llSwitch;
    private TextView tvStatus;
    private ImageView ivSwitchCenter;
    private ContentTypeSwitchBean bean;
    /**
     * Current on/off state shown by the page and returned by getData.
     */
    private boolean chooseStatus;

    private IDialogListener listener;


    public ContentSwitchManager(Context context,
                                ContentTypeSwitchBean switchBean,
                                IDialogListener listener) {
        super(context,
                R.layout.uipsecs_layout_family_dialog_content_switch,
                null);
        this.bean = switchBean;
        this.listener = listener;
        initView();
    }

    private void initView() {
        llSwitch = (LinearLayout) mContentView.findViewById(R.id.ll_switch);
        flSwitch = (FrameLayout) mContentView.findViewById(R.id.fl_switch);
        ivSwitchCenter = (ImageView) mContentView.findViewById(R.id.iv_switch_center);
        tvStatus = (TextView) mContentView.findViewById(R.id.tv_status);


        chooseStatus = bean.isChooseStatus();
        setSwitchStatus();


        llSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a ConfirmReturnListener the tap does nothing, so the toggle is
                // effectively read-only in that case.
                if (null == listener || !(listener instanceof FamilyDialogUtils.ConfirmReturnListener)) {
                    return;
                }
                chooseStatus = !chooseStatus;
                bean.setChooseStatus(chooseStatus);
                // As with the slider, currentObject is set only when the new state differs from
                // the bean's first value, and cleared to null when it matches.
                if (bean.getFirst() != (boolean) getData()) {
                    bean.setCurrentObject(getData());
                } else {
                    bean.setCurrentObject(null);
                }
                ((FamilyDialogUtils.ConfirmReturnListener) listener).onChange(bean.getPosition(), getData());
                setSwitchStatus();
            }
        });
    }


    @Override
    public void setData(Object object, IDpParseBean dpParseBean) {
        if (null != object && object instanceof Boolean) {
            setSwitchStatus((Boolean) object);
        }
    }


    public void setSwitchStatus(boolean chooseStatus) {
        this.chooseStatus = chooseStatus;
        setSwitchStatus();
    }

    private void setSwitchStatus() {
        flSwitch.setSelected(chooseStatus);
        // The centre icon is tinted with one theme colour when on and another when off; SRC_IN
        // applies the colour to the icon's own shape.
        ivSwitchCenter.setColorFilter(chooseStatus ? TyTheme.INSTANCE.M3().getN1() : TyTheme.INSTANCE.B4().getN3(), PorterDuff.Mode.SRC_IN);

        // The status label is looked up by the current Boolean; a missing map or an empty entry
        // shows an empty label.
        if (bean.getSwitchStatus() == null || TextUtils.isEmpty(bean.getSwitchStatus().get(chooseStatus))) {
            tvStatus.setText("");
        } else {
            tvStatus.setText(bean.getSwitchStatus().get(chooseStatus));
        }
    }


    @Override
    public Object getData() {
        return chooseStatus;
    }
}
