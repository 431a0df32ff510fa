/*
 * Binds a DeviceBean and a room name onto a square grid tile. The view map holds eleven slots: 0
 * to 4 for views driven by expressions, and 5 to 10 for views that only need ids. setRoomName sets
 * bit 0x1, setDev sets 0x2 and invalidateAll sets 0x4, and each then requests a rebind.
 * executeBindings then reads the device's icon URL, name and bluetooth state and writes each view
 * group only when its mask matches.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivio.android.R;

public class ItemDeviceGridBindingImpl extends ItemDeviceGridBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expressions get slots 5 to 10, after the five expression-bound
        // slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvOnOff, 5);
        sViewsWithIds.put(R.id.ivBar, 6);
        sViewsWithIds.put(R.id.ivMarkBg, 7);
        sViewsWithIds.put(R.id.ivSetting, 8);
        sViewsWithIds.put(R.id.ivOnBg, 9);
        sViewsWithIds.put(R.id.rlOffline, 10);
    }
    // views
    @NonNull
    private final com.telvivio.android.widget.SquareRelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemDeviceGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the five bound views plus the six id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDeviceGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as ivBar 6, ivMarkBg 7, ivOnBg 9, ivSetting 8, rlMark 4, rlOffline 10, tvName
        // 2, tvOnOff 5, tvRoom 3; this order must match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on the expression-bound views (slots 0 to 4); id-only views are
        // left as they are.
        this.mboundView0 = (com.telvivio.android.widget.SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlMark.setTag(null);
        this.tvName.setTag(null);
        this.tvRoom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit falls in both 0x6 and 0x5, so the next pass rewrites the device
                // views and the room text.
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
        // Variable id 7 is the room name and id 3 is the device; other ids return false.
        if (7 == variableId) {
            setRoomName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setDev((com.tuya.smart.sdk.bean.DeviceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomName(@Nullable String RoomName) {
        this.mRoomName = RoomName;
        synchronized(this) {
            // Room name changes set 0x1, which only the 0x5 mask picks up, so device views are not
            // rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setDev(@Nullable com.tuya.smart.sdk.bean.DeviceBean Dev) {
        this.mDev = Dev;
        synchronized(this) {
            // Device changes set 0x2, picked up by the 0x6 mask covering icon, mark and name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared together under the lock; a setter firing
            // mid-pass sets a new bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roomName = mRoomName;
        com.tuya.smart.sdk.bean.DeviceBean dev = mDev;
        boolean devIsBluetooth = false;
        java.lang.String devGetIconUrl = null;
        int rlMarkAndroidVisibilityVISIBLEAndroidVisibilityGONE = 0;
        java.lang.String devGetName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null device leaves the URL and name null and bluetooth false, so the mark area
                // becomes GONE.
                if (dev != null) {
                    // read dev.iconUrl
                    devGetIconUrl = dev.getIconUrl();
                    // read dev.name
                    devGetName = dev.getName();
                    // read dev.isBluetooth
                    devIsBluetooth = dev.isBluetooth();
                }
            // These bits record in the local copy which side of the bluetooth choice applies: 0x10
            // for true, 0x8 for false.
            if((dirtyFlags & 0x6L) != 0) {
                if(devIsBluetooth) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read dev.bluetooth ? View.VISIBLE : View.GONE
                rlMarkAndroidVisibilityVISIBLEAndroidVisibilityGONE = ((devIsBluetooth) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a bluetooth device makes rlMark VISIBLE and a non-bluetooth one makes it GONE;
        // the icon and name update in the same step.
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvivio.android.util.databinding.DataBindingAdapters.setImageUri(this.mboundView1, devGetIconUrl);
            this.rlMark.setVisibility(rlMarkAndroidVisibilityVISIBLEAndroidVisibilityGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, devGetName);
        }
        // Trace: setRoomName alone leaves 0x1; 0x1 & 0x6 is 0 and 0x1 & 0x5 is 1, so only tvRoom
        // changes.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoom, roomName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomName
        flag 1 (0x2L): dev
        flag 2 (0x4L): null
        flag 3 (0x8L): dev.bluetooth ? View.VISIBLE : View.GONE
        flag 4 (0x10L): dev.bluetooth ? View.VISIBLE : View.GONE
    flag mapping end*/
}
