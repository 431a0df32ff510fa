/*
 * Binds the add-member layout to an AddMemberViewModel in both directions. Two LiveData strings,
 * account and name, fill two EditTexts, and text watchers write user edits back into them. Two
 * click listeners forward taps to toggleAdmin and add. Every change becomes a bit in mDirtyFlags,
 * set by invalidateAll, setVm or the LiveData observers. requestRebind later runs executeBindings,
 * which takes and clears those bits under the lock and updates only the views whose bits are set.
 */
package com.telvivio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAddMemberBindingImpl extends FragmentAddMemberBinding implements com.telvivio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 8 in the bindings
        // array. The constructor's casts show slots 0 to 4: the root is 0, tvAdd 1, etName 2,
        // etAccount 3 and the inner LinearLayout 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telvivio.android.R.id.rlTitle, 5);
        sViewsWithIds.put(com.chaoxiang.custom.android.R.id.ivBack, 6);
        sViewsWithIds.put(com.telvivio.android.R.id.tvNameCounter, 7);
        sViewsWithIds.put(com.telvivio.android.R.id.ivAdmin, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The inner layout in slot 4; a click on it reaches toggleAdmin through mCallback7.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Carries source id 2 and is installed on mboundView4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Carries source id 1 and is installed on tvAdd.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change in etAccount and copies the current text into vm.account. If
        // there is no vm or no account LiveData, the edit stays in the view only. Setting the
        // value makes the observer set bit 0x1, and the next pass calls setText with the same
        // text. The adapter skips that call when the text is unchanged, so the round trip stops
        // there.
        @Override
        public void onChange() {
            // Inverse of vm.account.value
            //         is vm.account.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            // vm
            com.telvivio.android.ui.family.manage.AddMemberViewModel vm = mVm;
            // vm.account
            androidx.lifecycle.MutableLiveData<java.lang.String> vmAccount = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.account != null
            boolean vmAccountJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmAccount = vm.getAccount();

                vmAccountJavaLangObjectNull = (vmAccount) != (null);
                if (vmAccountJavaLangObjectNull) {




                    vmAccount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip as for etAccount, but between etName and vm.name; it is a no-op while vm
        // or its name LiveData is null.
        @Override
        public void onChange() {
            // Inverse of vm.name.value
            //         is vm.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // vm
            com.telvivio.android.ui.family.manage.AddMemberViewModel vm = mVm;
            // vm.name
            androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.name != null
            boolean vmNameJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmName = vm.getName();

                vmNameJavaLangObjectNull = (vmName) != (null);
                if (vmNameJavaLangObjectNull) {




                    vmName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentAddMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills a nine-slot array from the views' tags and from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields: local field 0 is vm.account and local field
        // 1 is vm.name.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the marker tags mapBindings read; setRootTag then stores this binding on the root
        // view.
        this.etAccount.setTag(null);
        this.etName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAdd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.telvivio.android.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.telvivio.android.generated.callback.OnClickListener(this, 1);
        // Starts the first pass, which installs the listeners and reads both LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x8 alone. That bit still falls inside
                // both the 0xd and 0xe masks, so a full pass rewrites both texts and also installs
                // watchers and click listeners.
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
        // 9 is the binding id of the vm variable
        if (9 == variableId) {
            setVm((com.telvivio.android.ui.family.manage.AddMemberViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telvivio.android.ui.family.manage.AddMemberViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls inside both the 0xd and 0xe masks, so a new vm makes the next pass
            // re-read account and name and move both LiveData observers to the new objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for account and 1 for
        // name; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAccount(androidx.lifecycle.MutableLiveData<java.lang.String> VmAccount, int fieldId) {
        // Only fieldId 0 sets the account bit. Returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.lifecycle.MutableLiveData<java.lang.String> VmName, int fieldId) {
        // Mirrors the account handler but sets bit 0x2 for the name field.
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
        // Copying and zeroing under the lock means that a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmAccountGetValue = null;
        java.lang.String vmNameGetValue = null;
        com.telvivio.android.ui.family.manage.AddMemberViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;

        // 0xf covers every known bit. For example, a name change alone (0x2) misses 0xd, so
        // etAccount is neither read nor rewritten.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.account
                    vmAccount = vm.getAccount();
                }
                // Runs even when vmAccount is null, so slot 0 always tracks the current vm's
                // LiveData, including none.
                updateLiveDataRegistration(0, vmAccount);


                if (vmAccount != null) {
                    // read vm.account.value
                    vmAccountGetValue = vmAccount.getValue();
                }
            }
        if ((dirtyFlags & 0xeL) != 0) {


                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
                // Keeps slot 1 tracking the current vm's name LiveData, in the same way as slot 0
                // above.
                updateLiveDataRegistration(1, vmName);


                if (vmName != null) {
                    // read vm.name.value
                    vmNameGetValue = vmName.getValue();
                }
        }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, vmAccountGetValue);
        }
        // In the shown code only invalidateAll sets 0x8, so watchers and click listeners are
        // installed on a full invalidation and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback7);
            this.tvAdd.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, vmNameGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.telvivio.android.ui.family.manage.AddMemberViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.toggleAdmin();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    // add receives the Context of this binding's root view.
                    vm.add(getRoot().getContext());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.account
        flag 1 (0x2L): vm.name
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
