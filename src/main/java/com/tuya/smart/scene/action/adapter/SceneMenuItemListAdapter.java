/*
 * Supplies the rows of a menu list of MenuBean entries, each drawn as an AdaptiveItemView with a
 * title, a subtitle or color swatch, and an arrow. A row is dimmed and loses its arrow when its
 * bean is disabled or its tag is in the list passed to setDps. The nested ViewHolder caches child
 * views in the row's tag, so recycled rows skip repeated findViewById calls.
 */
package com.tuya.smart.scene.action.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.constant.Constants;
import com.tuya.smart.scene.base.utils.ColorTemperatureUtils;
import com.tuya.smart.uispecs.component.AdaptiveItemView;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class SceneMenuItemListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MenuBean> menuBeans;

    private AdaptiveItemView mAiv_menu ;
    private List<String> mDpsMenu;

    public SceneMenuItemListAdapter(Context context,ArrayList<MenuBean> list) {
        menuBeans = list;
        mContext = context;
        mDpsMenu = new ArrayList<>();
    }

    /**
     * Copies into the list given to the constructor. The identity check stops that list from being
     * cleared when it is passed back in, which would leave it empty. No notify call is made here,
     * so the caller must make one.
     */
    public void setData(List<MenuBean> list){
        if (list != menuBeans) {
            menuBeans.clear();
            menuBeans.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return menuBeans.size();
    }

    /**
     * Appends without clearing, so tags from repeated calls accumulate.
     */
    public void setDps(List<String> dps){
        mDpsMenu.addAll(dps);
    }

    @Override
    public MenuBean getItem(int position) {
        return menuBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.scene_menu_list_item_adaptive, null);
        }
        mAiv_menu = (AdaptiveItemView) ViewHolder.get(convertView, R.id.aiv_menu);

        View mIvDisable = ViewHolder.get(convertView, R.id.iv_disable_action_right);
        mIvDisable.setVisibility(View.GONE);

        final MenuBean menuBean = getItem(position);

        // Title, alpha, color mode and arrow icon are reset on every bind because convertView may
        // come from another position.
        mAiv_menu.setTitle(menuBean.getTitle());
        mAiv_menu.isImgColorMode(false);
        mAiv_menu.setAlpha(1.0f);
        mAiv_menu.replaceArrow(R.drawable.uispecs_scene_grey_arrow);

        boolean isDisable = menuBean.isDisable();
        if(isDisable){
            // Tags must parse as longs; a non-numeric tag throws here. Tags 12348 and 100 dim the
            // item and show the disable icon, while other disabled tags dim the whole row.
            if(Long.parseLong(menuBean.getTag())==12348L || Long.parseLong(menuBean.getTag())==100L){
                mAiv_menu.setAlpha(0.2f);
                mAiv_menu.hideArrow();
                mIvDisable.setAlpha(0.2f);
                mIvDisable.setVisibility(View.VISIBLE);
            }else {
                convertView.setAlpha(0.2f);
                mAiv_menu.hideArrow();
            }
        }else {
            if(mDpsMenu.contains(menuBean.getTag())){
                mAiv_menu.hideArrow();
            }else {
                mAiv_menu.showArrow();
            }
            // Enabled rows whose tag is in the setDps list render at 0.2 alpha with no arrow; the
            // others render at full alpha with an arrow.
            convertView.setAlpha(mDpsMenu.contains(menuBean.getTag()) ? 0.2f : 1.0f);
        }

        if (!TextUtils.isEmpty(menuBean.getSubTitle())) {
            String subtitle = menuBean.getSubTitle().toString();
            // A subtitle such as "RGB:FF8800" splits on the prefix into "" and "FF8800". Element 1
            // then becomes the swatch tint instead of text.
            if(subtitle.startsWith(Constants.RGB_COLON)){
                String RGB = subtitle.split(Constants.RGB_COLON)[1];
                mAiv_menu.isImgColorMode(true);
                mAiv_menu.setImgColorFilter(ColorTemperatureUtils.hexStringToColor(RGB));
            }else {
                mAiv_menu.isImgColorMode(false);
                mAiv_menu.setSubtitle(String.valueOf(menuBean.getSubTitle()));
            }
        } else {
            mAiv_menu.setSubtitle("");
        }

        return convertView;
    }

    /**
     * get creates the SparseArray stored as the view's tag on first use, then calls findViewById
     * only for ids not yet cached. It relies on nothing else using that view's tag.
     */
    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }
}
