/*
 * Keeps the member screen's name and account fields and the view model's matching LiveData in step
 * in both directions. It sends the save and delete clicks to vm.update and vm.delete, along with
 * the root view's context. setVm, LiveData changes and invalidateAll only set bits in mDirtyFlags
 * and request a rebind; executeBindings takes and clears the bits, then rewrites only the fields
 * they cover. Typed text flows back through the two inverse listeners into vm's LiveData. All
 * listeners read mVm when they fire, so they are attached once and still work after a vm swap.
 */
package com.telvivio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds vm.name and vm.account two-way to the name and account fields, and routes the save and
 * delete clicks to vm. Slots: 0 the root (tag layout/fragment_member_manage_0); by id etName 1,
 * etAccount 2, tvSave 3, tvDelete 4, ivBack 5, tvTitle 6, ivAdmin 7.
 */
public class FragmentMemberManageBindingImpl extends FragmentMemberManageBinding implements com.telvivio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for the bindings array; the root LinearLayout, slot 0, is found by its
        // layout tag rather than by an id.
        sViewsWithIds.put(com.telvivio.android.R.id.etName, 1);
        sViewsWithIds.put(com.telvivio.android.R.id.etAccount, 2);
        sViewsWithIds.put(com.telvivio.android.R.id.tvSave, 3);
        sViewsWithIds.put(com.telvivio.android.R.id.tvDelete, 4);
        // ivBack's id is taken from another module's R class rather than this app's.
        sViewsWithIds.put(com.chaoxiang.custom.android.R.id.ivBack, 5);
        sViewsWithIds.put(com.telvivio.android.R.id.tvTitle, 6);
        sViewsWithIds.put(com.telvivio.android.R.id.ivAdmin, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mCallback8 carries source id 1 (save) and mCallback9 carries source id 2 (delete); the ids,
     * not the field names, choose the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.name.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // Looks up mVm at each edit, so the listener attached once follows later setVm calls;
            // with no vm or no name LiveData, the text is dropped.
            com.telvivio.android.ui.family.manage.MemberManageViewModel vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmName = vm.getName();
                if (vmName != null) {
                    vmName.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.account.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // Same path for the account field, into vm.account.
            com.telvivio.android.ui.family.manage.MemberManageViewModel vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmAccount = vm.getAccount();
                if (vmAccount != null) {
                    vmAccount.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentMemberManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMemberManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is vm.name and slot 1 is vm.account. etAccount comes
        // from bindings[2] and etName from bindings[1], matching their slots in sViewsWithIds
        // rather than their parameter order.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the root and of the four views that bindings write to; ivBack,
        // ivAdmin and tvTitle keep theirs.
        this.etName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etAccount.setTag(null);
        this.tvDelete.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.telvivio.android.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.telvivio.android.generated.callback.OnClickListener(this, 2);
        // The first pass fills both fields and attaches the text watchers and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every test in executeBindings (0x8 & 0xd = 0x8 and 0x8 & 0xe =
                // 0x8), so replacing older bits loses nothing.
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
        // Any id other than BR.vm is refused with false and changes nothing.
        if (com.telvivio.android.BR.vm == variableId) {
            setVm((com.telvivio.android.ui.family.manage.MemberManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telvivio.android.ui.family.manage.MemberManageViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 falls in both 0xd and 0xe, so a new vm re-reads and re-registers both LiveData
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.telvivio.android.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observation slot 0 (name) to flag 0x1 and slot 1 (account) to flag 0x2; other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeField(0x1L, fieldId);
            case 1 :
                return onChangeField(0x2L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Only a BR._all change marks the field dirty and reports true.
        if (fieldId == com.telvivio.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen under one lock, so a change arriving mid-pass sets bits for
        // the next rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmNameGetValue = null;
        java.lang.String vmAccountGetValue = null;
        com.telvivio.android.ui.family.manage.MemberManageViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAccount = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd: vm.name (0x1), vm (0x4) or a full invalidate (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    vmName = vm.getName();
                }
                // Points slot 0 at the current vm's name LiveData, so its later changes come back
                // to onFieldChange as field 0.
                updateLiveDataRegistration(0, vmName);
                if (vmName != null) {
                    vmNameGetValue = vmName.getValue();
                }
            }
            // 0xe: vm.account (0x2), vm (0x4) or a full invalidate (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    vmAccount = vm.getAccount();
                }
                updateLiveDataRegistration(1, vmAccount);
                if (vmAccount != null) {
                    vmAccountGetValue = vmAccount.getValue();
                }
            }
        }
        // Example: an account change sets 0x2; 0x2 & 0xd = 0, so etName is left alone, while 0x2 &
        // 0xe = 0x2 rewrites only etAccount.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, vmNameGetValue);
        }
        // Watchers and click listeners go on only with 0x8, so a vm swap (0x4) leaves them as they
        // are.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            this.tvSave.setOnClickListener(mCallback8);
            this.tvDelete.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, vmAccountGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.telvivio.android.ui.family.manage.MemberManageViewModel vm = mVm;
        // A click before any vm is set, or after setVm(null), does nothing.
        if (vm == null) return;
        switch(sourceId) {
            case 1: {
                // Both actions get the context of the binding's root view.
                vm.update(getRoot().getContext());
                break;
            }
            case 2: {
                vm.delete(getRoot().getContext());
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.name
        flag 1 (0x2L): vm.account
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
