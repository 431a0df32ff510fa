// Stand-in for the vendor UI specs' ContentViewPagerAdapter (not served by any registry): makes the page manager of
// each bean; subclasses handle the content types they show.
package com.tuya.smart.uispecs.component.dialog;

import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;

public class ContentViewPagerAdapter {
    protected final ContentViewpagerManager contentViewpagerManager;

    public ContentViewPagerAdapter(ContentViewpagerManager contentViewpagerManager) {
        this.contentViewpagerManager = contentViewpagerManager;
    }

    /** Types this adapter doesn't know get no page. */
    protected void contentManagerInit(AbsContentTypeViewBean bean, int position) {
    }
}
