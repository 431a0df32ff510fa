/*
 * Binds a category and a device count onto a square grid cell. The constructor picks the cell's
 * four views out of the mapped array, clears their tags and schedules a first bind. setCategory
 * and setCount each store their value, OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, then writes only the
 * views whose inputs changed. Bit 0x1 stands for the category, 0x2 for the count and 0x4 for a
 * full refresh, which is why the masks 0x5 and 0x6 are used.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivio.android.R;

public class ItemCategoryGridBindingImpl extends ItemCategoryGridBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.telvivio.android.widget.SquareLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCategoryGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for four bound views, with no included layouts and no id-only
        // views, and returns the array the private constructor indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCategoryGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange never
        // has work to do; slots 1 and 2 become the inherited ivIcon and tvName.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (com.telvivio.android.widget.SquareLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // This runs last so the first pass writes every view even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with just the
                // refresh bit; 0x4 lies inside both 0x5 and 0x6, so the next pass rewrites icon,
                // name and count.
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
        // Only ids 1 and 2 are accepted; any other id returns false, and a value of the wrong type
        // fails its cast with ClassCastException.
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
            // The bit is set before notifying and requesting the rebind so the scheduled pass is
            // sure to see it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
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
        // Reading and clearing together under the lock means a setter running during the pass sets
        // a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = mCount;
        int categoryNameId = 0;
        String androidStringDeviceCountMCount = null;
        int iconId = 0;
        com.sahooz.tuya.definition.Category category = mCategory;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null category both resource ids stay 0 and are passed on as they are.
                if (category != null) {
                    // read category.icon
                    iconId = category.icon;
                    // read category.categoryName
                    categoryNameId = category.categoryName;
                }
        }
        // The count is given to R.string.device_count as its single format argument, even when it
        // is null.
        if ((dirtyFlags & 0x6L) != 0) {



                // read @string/device_count
                androidStringDeviceCountMCount = mboundView3.getResources().getString(R.string.device_count, count);
        }
        // Trace: setCount(5) alone leaves 0x2; 0x2 & 0x5 is 0, so icon and name are skipped, while
        // 0x2 & 0x6 rewrites the count text.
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
