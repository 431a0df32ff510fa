/*
 * Applies a DeviceType to its tile. setType stores the value, marks it dirty and requests a
 * rebind; executeBindings later copies the type's icon and name resources into ivIcon and tvName.
 * A long of dirty bits, guarded by synchronized(this), records what changed between a setter and
 * the next binding pass. The pass reads and clears the bits together, so a change made during a
 * pass is kept for the next one.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a device type into its tile. Slots: 0 the root (tag layout/item_device_type_0); by id 1 ivIcon, 2 tvName.
 */
public class ItemDeviceTypeBindingImpl extends ItemDeviceTypeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvivio.android.R.id.ivIcon, 1);
        sViewsWithIds.put(com.telvivio.android.R.id.tvName, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeviceTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array. With sIncludes null, there are no included layouts to
        // resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDeviceTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared after mapping, and setRootTag then stores this binding on root.
        this.mboundView0.setTag(null);
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them, so only bit 0x2 stays set, which
                // executeBindings handles like a type change.
                mDirtyFlags = 0x2L;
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
        // Returns false for any variable id other than BR.type and leaves this binding unchanged.
        boolean variableSet = true;
        if (com.telvivio.android.BR.type == variableId) {
            setType((com.telvivio.android.entity.DeviceType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable com.telvivio.android.entity.DeviceType Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.telvivio.android.BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvivio.android.entity.DeviceType type = mType;
        int typeIcon = 0;
        int typeTypeName = 0;

        // 0x3: type (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (type != null) {
                    typeIcon = type.icon;
                    typeTypeName = type.typeName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.telvivio.android.util.databinding.DataBindingAdapters.setImageResource(this.ivIcon, typeIcon);
            // A zero name id skips setText. So a null type leaves tvName's current text in place,
            // while the icon is still set with 0.
            if (typeTypeName != 0) this.tvName.setText(typeTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): null
    flag mapping end*/
}
