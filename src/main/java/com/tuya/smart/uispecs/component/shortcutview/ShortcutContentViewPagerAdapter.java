/*
 * Creates the right content manager for each page of the shortcut dialog. The content type of the
 * bean at the page position picks the manager, and the page's view bean is cast to the matching
 * bean class. Seek bar, switch and single-choice pages get the shortcut managers; every other type
 * falls back to the parent adapter.
 */
package com.tuya.smart.uispecs.component.shortcutview;

import com.tuya.smart.uispecs.component.dialog.ContentViewPagerAdapter;
import com.tuya.smart.uispecs.component.dialog.ContentViewpagerManager;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

public class ShortcutContentViewPagerAdapter extends ContentViewPagerAdapter {


    @Override
    protected void contentManagerInit(AbsContentTypeViewBean absContentTypeViewBean, int position) {
        // The type is read from the page bean at this position, while the view bean passed in is
        // cast to the class matching that type, so the two must describe the same page.
        ContentViewPagerBean bean = (ContentViewPagerBean) contentViewpagerManager.getBeans()
                .get(position);
        switch (bean.getContentType()) {
            case TYPE_SEEKBAR:
                ContentTypeSeekBarBean seekBarBean = (ContentTypeSeekBarBean) absContentTypeViewBean;
                // Each manager gets the activity held by the manager's weak reference, plus the
                // dialog listener that receives onStop and onChange callbacks.
                contentViewpagerManager.contentManagerInit(new ContentProgressManager(
                        contentViewpagerManager.getActivityWeakReference().get(), seekBarBean, contentViewpagerManager.getListener()));
                break;
            case TYPE_SWITCH :
                ContentTypeSwitchBean switchBean = (ContentTypeSwitchBean) absContentTypeViewBean;
                contentViewpagerManager.contentManagerInit(new ContentSwitchManager(contentViewpagerManager.getActivityWeakReference().get(), switchBean, contentViewpagerManager.getListener()));
                break;
            case TYPE_SINGLECHOOSE:
                ContentTypeSingleChooseBean singleChooseBean = (ContentTypeSingleChooseBean) absContentTypeViewBean;
                contentViewpagerManager.contentManagerInit(new ShortcutContentSingleChoiceManger(contentViewpagerManager.getActivityWeakReference().get(), singleChooseBean, contentViewpagerManager.getListener()));
                break;
            default:
                super.contentManagerInit(absContentTypeViewBean, position);
                break;
        }
    }

    public ShortcutContentViewPagerAdapter(ContentViewpagerManager contentViewpagerManager) {
        super(contentViewpagerManager);

    }
}
