/*
 * Binds a category and a device count onto a row in a linear list. The constructor takes four
 * views from the mapped array, clears their tags and queues an initial bind. Each setter stores
 * its value, sets one bit in mDirtyFlags (0x1 category, 0x2 count) and requests a rebind.
 * executeBindings consumes the bits under the object's lock and writes only the views whose inputs
 * changed. invalidateAll uses bit 0x4, which both update masks include.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivio.android.R;

public class ItemCategoryLinearBindingImpl extends ItemCategoryLinearBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCategoryLinearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root, icon, name and count text; there are no includes and no
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCategoryLinearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes ivIcon and slot 2 becomes tvName in the base class; slot 0 is the root
        // and slot 3 the count text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // The first bind is queued here so every view is written even if no setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones start value with the refresh bit alone; e.g. 0x4 &
                // 0x5 and 0x4 & 0x6 are both nonzero, so all views are rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 maps to the category and id 2 to the count; unknown ids return false
        // without touching state.
        if (1 == variableId) {
            setCategory((com.sahooz.tuya.definition.Category) variable);
        }
        else if (2 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.sahooz.tuya.definition.Category Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        // The field is written before the flag so a pass started by this request reads the new
        // value.
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a concurrent setter's bit
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        int categoryNameId = 0;
        java.lang.String androidStringDeviceCountMCount = null;
        int iconId = 0;
        com.sahooz.tuya.definition.Category category = mCategory;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null category leaves iconId and categoryNameId at 0, and those zeros reach the
                // views unchanged.
                if (category != null) {
                    // read category.icon
                    iconId = category.icon;
                    // read category.categoryName
                    categoryNameId = category.categoryName;
                }
        }
        // The count text is rebuilt from R.string.device_count whenever the count or a full
        // refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {



                // read @string/device_count
                androidStringDeviceCountMCount = mboundView3.getResources().getString(R.string.device_count, count);
        }
        // Example: setCategory(c) alone gives 0x1; 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero, so
        // only icon and name are rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            com.telvivio.android.util.databinding.DataBindingAdapters.setImageResource(this.ivIcon, iconId);
            this.tvName.setText(categoryNameId);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidStringDeviceCountMCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): count
        flag 2 (0x4L): null
    flag mapping end*/
}
