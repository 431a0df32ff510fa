/*
 * Builds and shows the scene function popup. The constructor inflates the content once, tints its
 * background and wires a vertical RecyclerView with dividers to a FuncAdapter. setShowData passes
 * rows to the adapter, and show attaches the popup below an anchor. The PopupWindow is created on
 * the first show and reused, so hide before any show does nothing.
 */
package com.tuya.smart.scene.logs.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.adapter.FuncAdapter;
import com.tuya.smart.scene.logs.bean.Style;
import com.tuya.smart.theme.TyTheme;

import java.util.List;

public final class FuncPopWindowManager {
    private FuncAdapter mFuncAdapter;
    private View mRootView;
    private PopupWindow popupWindow;

    public FuncPopWindowManager(Context context, View.OnClickListener listener){
        mFuncAdapter = new FuncAdapter(context, listener);
        // Inflated without a parent, so the popup sets the size of this content.
        mRootView = LayoutInflater.from(context).inflate(R.layout.scene_pop_window_func, null);
        FrameLayout flPopBg =  mRootView.findViewById(R.id.fl_popup_bg);
        ViewCompat.setBackgroundTintList(flPopBg, ColorStateList.valueOf(TyTheme.INSTANCE.getB3()));
        ViewCompat.setBackgroundTintMode(flPopBg, PorterDuff.Mode.SRC_IN);
        RecyclerView rvFuncList = ((RecyclerView) mRootView.findViewById(R.id.rv_func));
        rvFuncList.addItemDecoration(new DividerItemDecoration());
        rvFuncList.setAdapter(mFuncAdapter);
        rvFuncList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    public void setShowData(List<FuncAdapter.FuncItemBean> listPoints) {
        if(null != mFuncAdapter){
            mFuncAdapter.setData(listPoints);
        }
    }

    public void show(View anchorView, Style style) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Gives the window a background, which lets a touch outside dismiss the focusable popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The negative offset lifts the popup by dp_12 so it overlaps the anchor's bottom edge.
        popupWindow.showAsDropDown(anchorView, 0, -anchorView.getResources().getDimensionPixelOffset(R.dimen.dp_12));
        // Style and data take effect only here, through a full rebind after showing, because
        // neither setShowData nor updateStyle notifies the adapter.
        mFuncAdapter.updateStyle(style);
        mFuncAdapter.notifyDataSetChanged();
    }

    public void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
