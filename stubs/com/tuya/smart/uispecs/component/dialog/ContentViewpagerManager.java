// Stand-in for the vendor UI specs' ContentViewpagerManager (not served by any registry): the pages of a content
// dialog, one manager per bean, made by the adapter when the manager is built.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;

import com.tuya.smart.uispecs.component.NumberPicker;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentViewpagerManager {
    protected final List<ContentViewPagerBean> beans;
    protected final Map<Integer, IContentManager> managerHashMap = new HashMap<>();
    protected ContentViewPagerAdapter adapter;
    private final WeakReference<Context> activityWeakReference;
    private final IDialogListener listener;
    private final boolean twoSureButton;
    private final NumberPicker.Formatter formatter;
    private int initPosition;

    public ContentViewpagerManager(Context context, List<ContentViewPagerBean> beans, boolean twoSureButton, IDialogListener listener) {
        this(context, beans, twoSureButton, listener, null);
    }

    public ContentViewpagerManager(Context context, List<ContentViewPagerBean> beans, boolean twoSureButton, IDialogListener listener,
                                   NumberPicker.Formatter formatter) {
        this.activityWeakReference = new WeakReference<>(context);
        this.beans = beans;
        this.twoSureButton = twoSureButton;
        this.listener = listener;
        this.formatter = formatter;
        adapterInit();
        for (initPosition = 0; initPosition < beans.size(); initPosition++) {
            adapter.contentManagerInit(beans.get(initPosition).getContentTypeViewBean(), initPosition);
        }
        onPageSelected(0);
    }

    protected void adapterInit() {
        adapter = new ContentViewPagerAdapter(this);
    }

    /** Keeps the manager the adapter made for the page being built. */
    public void contentManagerInit(IContentManager manager) {
        managerHashMap.put(initPosition, manager);
    }

    public List<ContentViewPagerBean> getBeans() {
        return beans;
    }

    public WeakReference<Context> getActivityWeakReference() {
        return activityWeakReference;
    }

    public IDialogListener getListener() {
        return listener;
    }

    protected void onPageScrolled() {
    }

    protected void onPageSelected(int position) {
    }
}
