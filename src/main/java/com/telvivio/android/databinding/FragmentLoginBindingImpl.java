/*
 * Keeps the login screen's account and password fields and the model's matching LiveData in step
 * in both directions, and forwards the login click to the model. Model swaps, LiveData changes and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and writes only the parts of the views they cover. Typed text goes the other
 * way through the two inverse listeners, straight into the LiveData, and every listener reads
 * mModel when it fires.
 */
package com.telvivio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding implementation for the login screen: it two-way binds the account and password
 * fields to the model's LiveData, and sends the login click to model.login().
 * Slots: 0 the root scrollView (tag layout/fragment_login_0); by id etAccount 1, etPwd 2, tvLogin 3,
 * tvFind 4, tvRegister 5.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.telvivio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; the root,
        // slot 0, is found by its layout tag, so it has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telvivio.android.R.id.etAccount, 1);
        sViewsWithIds.put(com.telvivio.android.R.id.etPwd, 2);
        sViewsWithIds.put(com.telvivio.android.R.id.tvLogin, 3);
        sViewsWithIds.put(com.telvivio.android.R.id.tvFind, 4);
        sViewsWithIds.put(com.telvivio.android.R.id.tvRegister, 5);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.account.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // Looks up mModel at each edit, so the listener attached once keeps working after
            // setModel; with no model or no account LiveData, the typed text is not stored.
            com.telvivio.android.ui.login.LoginViewModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelAccount = model.getAccount();
                if (modelAccount != null) {
                    modelAccount.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.getValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // Same path as the account listener, feeding the password field's text into
            // model.password.
            com.telvivio.android.ui.login.LoginViewModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = model.getPassword();
                if (modelPassword != null) {
                    modelPassword.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, slot 0 for account and slot 1 for password,
        // the numbers onFieldChange switches on. The bindings indices come from sViewsWithIds, so
        // a view's slot must change in both places together.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the root and of each view that executeBindings writes to; tvFind and
        // tvRegister are not touched.
        this.etAccount.setTag(null);
        this.etPwd.setTag(null);
        this.scrollView.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telvivio.android.generated.callback.OnClickListener(this, 1);
        // The first pass then fills both fields and attaches the text watchers and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both the 0xd and 0xe tests in
                // executeBindings (0x8 & 0xd = 0x8), so the bits it replaces are already covered.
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
        // Any id other than BR.model changes nothing and returns false.
        if (com.telvivio.android.BR.model == variableId) {
            setModel((com.telvivio.android.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telvivio.android.ui.login.LoginViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 falls in both the 0xd and 0xe masks, so a new model re-reads and re-registers
            // both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.telvivio.android.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateLiveDataRegistration: 0 is account (flag
        // 0x1) and 1 is password (flag 0x2); any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeField(0x1L, fieldId);
            case 1 :
                return onChangeField(0x2L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Only a change reported as BR._all sets the flag and returns true; any other fieldId
        // marks nothing.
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
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // are being written sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAccountGetValue = null;
        java.lang.String modelPasswordGetValue = null;
        com.telvivio.android.ui.login.LoginViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelAccount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;

        // 0xf is the union of all four flags; with none set, nothing below is read or written.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd: account (0x1), model (0x4) or a full invalidate (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelAccount = model.getAccount();
                }
                // Points observation slot 0 at the current model's account LiveData; its later
                // changes come back through onFieldChange as local field 0.
                updateLiveDataRegistration(0, modelAccount);
                if (modelAccount != null) {
                    modelAccountGetValue = modelAccount.getValue();
                }
            }
            // 0xe: password (0x2), model (0x4) or a full invalidate (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    modelPassword = model.getPassword();
                }
                updateLiveDataRegistration(1, modelPassword);
                if (modelPassword != null) {
                    modelPasswordGetValue = modelPassword.getValue();
                }
            }
        }
        // Example: a password change sets only 0x2; 0x2 & 0xd = 0, so the account field keeps its
        // text, while 0x2 & 0xe = 0x2 rewrites only the password field.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, modelAccountGetValue);
        }
        // The watchers and the click listener go on only with 0x8; they read mModel when they run,
        // so a model swap (0x4) does not need them again.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            this.tvLogin.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, modelPasswordGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.telvivio.android.ui.login.LoginViewModel model = mModel;
        // Source id 1 is mCallback1 on tvLogin; with no model set, the click does nothing.
        if (sourceId == 1 && model != null) {
            model.login();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.account
        flag 1 (0x2L): model.password
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
