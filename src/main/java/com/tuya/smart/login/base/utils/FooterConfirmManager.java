/*
 * Dialog footer with a single loading button. The superclass inflates the footer layout. A click
 * on the button passes the content manager's data, or an empty string when there is no content
 * manager, to the listener's onConfirm. showExperienceLoading puts the button into its loading
 * state, and hideExperienceLoading stops it and dismisses the dialog.
 */
package com.tuya.smart.login.base.utils;

import android.content.Context;
import android.view.View;

import com.tuya.smart.login.R;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.IFooterManager;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuya.smart.uispecs.component.util.ViewUtil;

public class FooterConfirmManager extends IFooterManager {

    private String confirm;
    private LoadingButton mLoadingBtn;

    public FooterConfirmManager(Context context, BooleanConfirmAndCancelListener mOnPositiveListener) {
        super(context, R.layout.login_layout_experience_dialog_footer_confirm, mOnPositiveListener);
        // This must run after super(), which supplies mContentView.
        initView();
    }

    private void initView() {
        mLoadingBtn = (LoadingButton) mContentView.findViewById(R.id.btn_experience_continue);

        ViewUtil.preventRepeatedClick(mLoadingBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onConfirm(mContentManager == null ? "" : mContentManager.getData());
                }
            }
        });
    }

    public void showExperienceLoading() {
        if (mLoadingBtn != null) {
            mLoadingBtn.setLoading(true);
        }
    }

    public void hideExperienceLoading() {
        if (mLoadingBtn != null) {
            mLoadingBtn.setLoading(false);
        }
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the reference makes a second hide call skip the dismiss.
            mDialog = null;
        }
    }
}
