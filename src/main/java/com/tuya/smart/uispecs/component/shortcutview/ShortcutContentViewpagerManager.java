/*
 * Shortcut variant of the dialog's view-pager manager that installs the shortcut adapter and
 * drives the slider floaters on paging. setData lets callers push a fresh value into an already
 * created page, such as a new device value. When a page is selected, its ContentProgressManager
 * shows its floater and other progress pages hide theirs.
 */
package com.tuya.smart.uispecs.component.shortcutview;

import android.content.Context;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.dialog.ContentViewpagerManager;
import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.List;
import java.util.Map;

public class ShortcutContentViewpagerManager extends ContentViewpagerManager {
    public ShortcutContentViewpagerManager(Context context, List<ContentViewPagerBean> beans, boolean twoSureButton, IDialogListener listener) {
        super(context, beans, twoSureButton, listener);

    }

    public ShortcutContentViewpagerManager(Context context, List<ContentViewPagerBean> beans, boolean twoSureButton, IDialogListener listener, NumberPicker.Formatter formatter) {
        super(context, beans, twoSureButton, listener, formatter);
    }

    public void setData(int position, Object data, IDpParseBean dpParseBean) {
        try {
            // The result is discarded; this call only throws for a position outside beans, and the
            // catch below then prints and drops that failure.
            beans.get(position).getContentTypeViewBean();
            // Updates reach only pages whose manager is already built and implements
            // IShortcutUpdator; other positions are ignored silently.
            if (managerHashMap.containsKey(position) && managerHashMap.get(position) instanceof IShortcutUpdator) {
                IShortcutUpdator iShortcutUpdator = (IShortcutUpdator) managerHashMap.get(position);
                iShortcutUpdator.setData(data, dpParseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected   void adapterInit(){
        // Swapping in ShortcutContentViewPagerAdapter is what makes pages use
        // ContentProgressManager and ContentSwitchManager.
        adapter = new ShortcutContentViewPagerAdapter(this);
    }

    @Override
    protected void onPageScrolled() {
        // With a single seek-bar page, its floater is shown on scroll; the cast relies on the
        // adapter having built a ContentProgressManager at index 0.
        if (beans.size()==1 && beans.get(0).getContentType()== ContentTypeEnum.TYPE_SEEKBAR){
            ((ContentProgressManager) managerHashMap.get(0)).showIndicator();
        }
    }

    @Override
    protected void onPageSelected(int position) {
        // Only the selected progress page flashes its floater; every other progress page hides its
        // floater at once. Managers of other types are skipped.
        for (Map.Entry<Integer, IContentManager> entry : managerHashMap.entrySet()) {
            int index = entry.getKey();
            IContentManager iContentManager = entry.getValue();
            if (iContentManager instanceof ContentProgressManager) {
                if (index == position) {
                    ((ContentProgressManager) iContentManager).showIndicator();
                } else {
                    ((ContentProgressManager) iContentManager).hideIndicator();
                }
            }

        }
    }
}
