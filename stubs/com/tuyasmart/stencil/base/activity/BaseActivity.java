// Stand-in for the vendor stencil's BaseActivity (not served by any registry): an AppCompatActivity that finds the layout's toolbar (id toolbar_top_view) and gives it a back arrow.
package com.tuyasmart.stencil.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolBar;

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAdaptTheme()) {
            initSystemBarColor();
        }
    }

    /** Whether the screen takes the theme's colours for its system bars. */
    protected boolean isAdaptTheme() {
        return true;
    }

    public void initSystemBarColor() {
    }

    /** Call after setContentView: finds the toolbar of the layout, if it has one. */
    protected void initToolbar() {
        if (mToolBar == null) {
            int id = getResources().getIdentifier("toolbar_top_view", "id", getPackageName());
            View view = id != 0 ? findViewById(id) : null;
            if (view instanceof Toolbar) {
                mToolBar = (Toolbar) view;
            }
        }
    }

    /** Shows the toolbar's back arrow; a click runs the listener, or goes back when it is null. */
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            mToolBar.setNavigationOnClickListener(listener != null ? listener : v -> onBackPressed());
        }
    }
}
