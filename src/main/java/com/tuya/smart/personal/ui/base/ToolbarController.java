/*
 * Binds to a layout's toolbar once and then sets its title, subtitle, logo, menu, back navigation
 * and visibility. initToolbar must run first: until it finds the toolbar, every other setter does
 * nothing.
 */
package com.tuya.smart.personal.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class ToolbarController {

    private static final String TAG = "TuyaBaseFragment";

    private Toolbar          mToolBar;
    /**
     * Starts as white and becomes dark gray once initToolbar finds a toolbar;
     * setDisplayHomeAsUpEnabled picks the back icon from this value.
     */
    private int              mTitleColor               = Color.WHITE;

    public ToolbarController() {

    }

    /**
     * Binds only once. If the layout has no toolbar_top_view, the field stays null and a later
     * call can try another root view.
     */
    public void initToolbar(View rootView) {
        if (mToolBar == null) {
            mToolBar = rootView.findViewById(R.id.toolbar_top_view);
            if (mToolBar != null) {
                // A custom toolbar_title TextView takes the color when present; otherwise the
                // Toolbar's built-in title does.
                TextView textView = mToolBar.findViewById(R.id.toolbar_title);
                mTitleColor = 0xFF303030;
                if (textView != null) {
                    textView.setTextColor(mTitleColor);
                } else {
                    mToolBar.setTitleTextColor(mTitleColor);
                }
            }
        }
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    /**
     * Prefers the custom title TextView, matching the path initToolbar used for coloring.
     */
    public void setTitle(String title) {
        if (mToolBar != null) {
            TextView textView = mToolBar.findViewById(R.id.toolbar_title);
            if (textView != null) {
                textView.setText(title);
            } else {
                mToolBar.setTitle(title);
            }
        }
    }

    public void setSubTitle(String title) {
        if (mToolBar != null) {
            mToolBar.setSubtitle(title);
        }
    }

    public void setLogo(Drawable drawable) {
        if (mToolBar != null) {
            mToolBar.setLogo(drawable);
        }
    }

    public void setNavigationIcon(Drawable drawable) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(drawable);
        }

    }

    public void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        if (mToolBar != null) {
            mToolBar.inflateMenu(menuRes);
            // A null listener leaves any listener already set in place.
            if (listener != null) {
                mToolBar.setOnMenuItemClickListener(listener);
            }
        }
    }

    public void setMenu(int menuRes) {
        setMenu(menuRes, null);
    }


    public void setDisplayHomeAsUpEnabled(final Activity activity) {
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            // White titles get the white back arrow; any other title color gets the default arrow.
            if (mTitleColor == Color.WHITE) {
                mToolBar.setNavigationIcon(R.drawable.tysmart_back_white);
            } else {
                mToolBar.setNavigationIcon(R.drawable.tysmart_back);
            }
            mToolBar.setNavigationOnClickListener(listener);
        }
    }

    public void hideToolBarView() {
        // isShown also checks ancestors, so a toolbar whose parent is hidden is left unchanged
        // here.
        if (mToolBar != null && mToolBar.isShown()) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    public void showToolBarView() {
        if (mToolBar != null && !mToolBar.isShown()) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }
}
