/*
 * Dialog title view. The constructor stores the text, the bold flag and the listener, then binds
 * the inflated title layout. A bold title is drawn at 17dp with fake bold; otherwise it is drawn
 * plain at 14dp. A tap on the title goes to the stored listener, and setCountryName later replaces
 * the shown text.
 */
package com.tuya.smart.login.base.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.login.R;
import com.tuya.smart.uispecs.component.dialog.ITitleManager;
import com.tuya.smart.uispecs.component.util.ViewUtil;

public class TitleManager extends ITitleManager {

    private String title;
    private boolean bold;

    private TextView mTvTitle;
    private View.OnClickListener mListener;

    public TitleManager(Context context, String title, boolean bold, View.OnClickListener listener) {
        super(context, R.layout.login_layout_experience_dialog_title);
        this.title = title;
        this.bold = bold;
        // The fields must be set before initView, because it reads all three.
        this.mListener = listener;
        initView();
    }

    private void initView() {
        mTvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        // A null or empty title keeps whatever text the layout already declares.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        TextPaint paint = mTvTitle.getPaint();
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bold ? 17 : 14);
        paint.setFakeBoldText(bold);
        ViewUtil.preventRepeatedClick(mTvTitle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });
    }

    public void setCountryName(String countryName) {
        if (mTvTitle != null) {
            mTvTitle.setText(countryName);
        }
    }
}
