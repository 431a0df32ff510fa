/*
 * Feeds rows to the scene function popup list. setData fills the backing list either from the
 * caller or, when given null, from the two built-in name and icon tables. Each bound row stores
 * its item index as the view tag, so one shared click listener can tell the rows apart. Neither
 * setData nor updateStyle refreshes the list; the caller must call notifyDataSetChanged
 * afterwards.
 */
package com.tuya.smart.scene.logs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.bean.Style;
import com.tuya.smart.theme.TyTheme;

import java.util.ArrayList;
import java.util.List;

public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.ViewHolder> {

    /**
     * Built-in rows for setData(null). Both tables are read at the same position, so they must
     * keep equal length.
     */
    private static int[] RES_FUNC_NAME_STYLE_MULTI = {R.string.ty_scene_menu_manage, R.string.ty_scene_menu_log};
    private static int[] RES_FUNC_ICON_STYLE_MULTI = {R.drawable.scene_log, R.drawable.scene_manager};

    /**
     * Values to compare against the row view tag, which holds FuncItemBean.index.
     */
    public final static int INDEX_SCENE_MANAGER = 0;
    public final static int INDEX_SCENE_LOG = 1;

    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;
    private Style mCurStyle = Style.TYPE_FEW;
    private List<FuncItemBean> funcItemBeans;


    /**
     * One popup row: funcName and funcIcon are resource ids, and index is what click handlers
     * receive through the view tag.
     */
    public static class FuncItemBean {
        public int index;
        public int funcName;
        public int funcIcon;
        public int funcMultName;
        public int funcMultIcon;
    }

    public FuncAdapter(Context context, View.OnClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnClickListener = listener;
        funcItemBeans = new ArrayList<>();
    }

    public void setData(List<FuncItemBean> listPoints) {
        // Clears first so repeated calls replace rows instead of appending them; a non-null list
        // has its elements copied in, and the list itself is not kept.
        funcItemBeans.clear();
        if(listPoints == null) {
            for (int i = 0; i < RES_FUNC_NAME_STYLE_MULTI.length; i++) {
                FuncItemBean itemBean = new FuncItemBean();
                itemBean.index = i;
                itemBean.funcName = RES_FUNC_NAME_STYLE_MULTI[i];
                itemBean.funcIcon = RES_FUNC_ICON_STYLE_MULTI[i];
                funcItemBeans.add(itemBean);
            }
        }else {
            funcItemBeans.addAll(listPoints);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.scene_item_pop_window_func, parent, false));
        if (mOnClickListener != null) {
            // The same listener serves every row and identifies the row through getTag, which
            // update sets.
            holder.itemView.setOnClickListener(mOnClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(funcItemBeans == null) {return;}
        holder.update(funcItemBeans.get(position), mCurStyle);
    }

    @Override
    public int getItemCount() {
        return funcItemBeans != null ? funcItemBeans.size() : 0;
    }

    public void updateStyle(Style style) {
        mCurStyle = style;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;
        private ImageView mIvIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_func_title);
            mIvIcon = itemView.findViewById(R.id.iv_func_icon);
        }

        public void update(FuncItemBean bean, Style style) {
            if(bean == null){return;}
            itemView.setTag(bean.index);
            // Only TYPE_FEW binds text and icon; under any other style a recycled row keeps what
            // it last showed, though its tag is still updated.
            if (style == Style.TYPE_FEW) {
                mTvTitle.setText(bean.funcName);
                mIvIcon.setBackgroundResource(bean.funcIcon);
                // Tints the icon background with the theme's N2 color; SRC_IN keeps only the
                // drawable's shape.
                ViewCompat.setBackgroundTintList(mIvIcon, ColorStateList.valueOf(TyTheme.INSTANCE.B3().getN2()));
                ViewCompat.setBackgroundTintMode(mIvIcon, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
