/*
 * Binds the family-settings screen to a FamilySettingsViewModel. It shows the home's name in an
 * editable field, the home's room count as "(n)" and the city, and turns a tap on tvDelete into
 * vm.dismiss. Each change sets a bit in mDirtyFlags: setVm, the two observed LiveData fields and
 * invalidateAll each have one. executeBindings takes and clears those bits under the lock, then
 * re-reads and re-applies only the values the bits cover. Text typed into etName flows back into
 * vm.name through an inverse binding listener, so the name is two-way while the room count and the
 * city are one-way.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivio.android.R;

public class FragmentFamilySettingsBindingImpl extends FragmentFamilySettingsBinding implements com.telvivio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 to 4 hold views found by
     * their binding tags, so the ids start at slot 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 5);
        // ivBack's id is read from a different package's R class than the other ids here.
        sViewsWithIds.put(com.chaoxiang.custom.android.R.id.ivBack, 6);
        sViewsWithIds.put(R.id.tvSave, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.tvCounter, 9);
        sViewsWithIds.put(R.id.llCity, 10);
        sViewsWithIds.put(R.id.llRoom, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.tvAddMember, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This TextView has no public field of its own; executeBindings writes the room-count label
     * into it.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * This is the click listener for tvDelete, and it routes back into _internalCallbackOnClick
     * with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFamilySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 14 slots, 0 to 13, because 13 is the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFamilySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 for vm.home and slot 1 for vm.name,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // The tags that mapBindings used to locate the bound views are cleared once the views are
        // held in fields.
        this.etName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCity.setTag(null);
        this.tvDelete.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.telvivio.android.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x8 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone refreshes everything, because every mask tested in executeBindings
                // includes 0x8. It is also the only bit that attaches the text watcher and the
                // click listener.
                mDirtyFlags = 0x8L;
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
        // 9 is the same id that setVm passes to notifyPropertyChanged. Any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (9 == variableId) {
            setVm((com.telvivio.android.ui.family.manage.FamilySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telvivio.android.ui.family.manage.FamilySettingsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is part of the 0xd, 0xc and 0xe masks, so home, city and name are all read again
            // from the new vm.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateLiveDataRegistration in executeBindings: 0
        // is vm.home and 1 is vm.name. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHome((androidx.lifecycle.MutableLiveData<com.tuya.smart.home.sdk.bean.HomeBean>) object, fieldId);
            case 1 :
                return onChangeVmName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHome(androidx.lifecycle.MutableLiveData<com.tuya.smart.home.sdk.bean.HomeBean> VmHome, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true asks for a rebind, and the 0x1 bit
        // later re-runs only the room-count label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.lifecycle.MutableLiveData<java.lang.String> VmName, int fieldId) {
        // The 0x2 bit later re-reads only vm.name and resets etName's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a change that arrives
            // during the rest of this method sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.tuya.smart.home.sdk.bean.HomeBean> vmHome = null;
        com.telvivio.android.ui.family.manage.FamilySettingsViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;
        java.lang.String vmHomeGetValueRoomsSizeVmHomeGetValueRoomsBlankBlankSize = null;
        com.tuya.smart.home.sdk.bean.HomeBean vmHomeGetValue = null;
        java.lang.String vmCity = null;
        java.util.List<com.tuya.smart.home.sdk.bean.RoomBean> vmHomeGetValueRooms = null;
        int vmHomeGetValueRoomsSize = 0;
        java.lang.String vmHomeGetValueRoomsBlankBlank = null;
        java.lang.String vmName1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 or 0x8: a home change, a new vm or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.home
                        vmHome = vm.getHome();
                    }
                    // Re-registers slot 0 on whichever vm.home object is current, so a later
                    // change to it reaches onChangeVmHome. This runs even when vm, and so vmHome,
                    // is null.
                    updateLiveDataRegistration(0, vmHome);


                    if (vmHome != null) {
                        // read vm.home.getValue()
                        vmHomeGetValue = vmHome.getValue();
                    }


                    if (vmHomeGetValue != null) {
                        // read vm.home.getValue().getRooms()
                        vmHomeGetValueRooms = vmHomeGetValue.getRooms();
                    }


                    if (vmHomeGetValueRooms != null) {
                        // read vm.home.getValue().getRooms().size()
                        vmHomeGetValueRoomsSize = vmHomeGetValueRooms.size();
                    }


                    // room count shown as "(n)"
                    vmHomeGetValueRoomsBlankBlank = "(" + vmHomeGetValueRoomsSize;
                    // Any null in the chain vm, home, getValue(), getRooms() leaves the size at 0,
                    // so the label reads "(0)"; with three rooms it reads "(3)".
                    vmHomeGetValueRoomsSizeVmHomeGetValueRoomsBlankBlankSize = vmHomeGetValueRoomsBlankBlank + ")";
            }
            // The city comes from a plain getter that is not observed, so it is re-read only when
            // a vm is set (0x4) or on invalidate (0x8).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vm != null) {
                        // read vm.city
                        vmCity = vm.getCity();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.name
                        vmName = vm.getName();
                    }
                    updateLiveDataRegistration(1, vmName);


                    if (vmName != null) {
                        // read vm.name.getValue()
                        vmName1 = vmName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The setText adapter leaves the field alone when its text already matches, so an edit
            // that went into vm.name does not echo back into etName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, vmName1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only under 0x8, so the watcher and the tvDelete listener are attached once
            // per invalidate rather than on each value change. The watcher's after-change hook is
            // etNameandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            this.tvDelete.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmHomeGetValueRoomsSizeVmHomeGetValueRoomsBlankBlankSize);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, vmCity);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.telvivio.android.ui.family.manage.FamilySettingsViewModel vm = mVm;



        // sourceId is not checked because tvDelete's listener is the only one wired here. With no
        // vm set, the tap does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {




            // The vm comes from mVm at tap time, so it is whatever setVm last stored.
            vm.dismiss(getRoot().getContext());
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in etName and copies the text into vm.name. If vm or vm.name is
        // null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of vm.name.getValue()
            //         is vm.name.setValue((java.lang.String) ((java.lang.Object) (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName))))
            // vm.name
            androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.telvivio.android.ui.family.manage.FamilySettingsViewModel vm = mVm;
            // vm.name != null
            boolean vmNameJavaLangObjectNull = false;
            //  androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName)
            java.lang.String etNameGetTextString = null;


            // read androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName)
            etNameGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // read vm.name
                vmName = vm.getName();


                vmNameJavaLangObjectNull = (vmName) != (null);
                if (vmNameJavaLangObjectNull) {




                    vmName.setValue(((java.lang.String) (etNameGetTextString)));
                }
            }
        }
    };
}
