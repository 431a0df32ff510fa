/*
 * Binds the fragment_find form to a LoginViewModel. The account, code and password fields are
 * two-way bound to the model's MutableLiveData strings, mboundView4 shows a countdown string, and
 * three clickable views call sendValidateCode(false), sendValidateCode(true) and find(). Each
 * observed LiveData and the model variable own one bit of mDirtyFlags, and 0x20 belongs to
 * invalidateAll. executeBindings swaps the bits out under the lock and re-applies only the parts
 * each bit covers. Edits in the three EditTexts go back into the model through inverse listeners
 * attached on invalidate, and each tap reads mModel at the moment of the click.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chaoxiang.custom.android.R;

public class FragmentFindBindingImpl extends FragmentFindBinding implements com.telvivio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ivBack is found by id, at slot 7. Slots 0 to 6 come from binding tags. R here is
        // com.chaoxiang.custom.android.R, while the base class inflates with com.telvivio.android.R.
        sViewsWithIds.put(R.id.ivBack, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * This TextView both shows model.findCodeCountdown and carries mCallback10, so a tap on it
     * calls sendValidateCode(true); mboundView3 carries mCallback9.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Source ids 1, 2 and 3 belong to mCallback9, mCallback10 and mCallback11, and the switch in
     * _internalCallbackOnClick uses those ids to pick the action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // every binding starts out dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 8 reaches slot 7, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observed local fields, in slots 0 to 3: findCode, account, password and
        // findCodeCountdown, matching onFieldChange. bindings[0] is the ScrollView root and is
        // passed as scrollView.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // The tags that mapBindings used to find these views are cleared once the views are held
        // in fields.
        this.etAccount.setTag(null);
        this.etCode.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.scrollView.setTag(null);
        this.tvLogin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.telvivio.android.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.telvivio.android.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.telvivio.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask checked in executeBindings, so this one bit refreshes
                // every value and also attaches the watchers and the click listeners.
                mDirtyFlags = 0x20L;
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
        // 5 is the id that setModel notifies with; other ids return false.
        if (5 == variableId) {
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
            // 0x10 is in the 0x31, 0x32, 0x34 and 0x38 masks, so all four LiveData slots are
            // fetched again and re-registered from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot given to updateLiveDataRegistration. The matching handler
        // sets bit 0x1, 0x2, 0x4 or 0x8 respectively.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFindCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelFindCodeCountdown((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFindCode(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFindCode, int fieldId) {
        // Only fieldId 0 marks a change; any other id returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFindCodeCountdown(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFindCodeCountdown, int fieldId) {
        // The 0x8 bit re-runs only the countdown text on mboundView4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock lets a change made during
            // binding set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFindCode = null;
        java.lang.String modelAccountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelAccount = null;
        com.telvivio.android.ui.login.LoginViewModel model = mModel;
        java.lang.String modelFindCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFindCodeCountdown = null;
        java.lang.String modelPasswordGetValue1 = null;
        java.lang.String modelFindCodeCountdownGetValue = null;

        // 0x3f covers all six bits, and the inner checks narrow it down to each value.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means a findCode change (0x1), a new model (0x10) or an invalidate (0x20).
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.findCode
                        modelFindCode = model.getFindCode();
                    }
                    // Registration runs even when model is null, so slot 0 always follows
                    // whichever findCode object the current model holds.
                    updateLiveDataRegistration(0, modelFindCode);


                    if (modelFindCode != null) {
                        // read model.findCode.getValue()
                        modelFindCodeGetValue = modelFindCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.account
                        modelAccount = model.getAccount();
                    }
                    updateLiveDataRegistration(1, modelAccount);


                    if (modelAccount != null) {
                        // read model.account.getValue()
                        modelAccountGetValue = modelAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.password
                        modelPassword = model.getPassword();
                    }
                    updateLiveDataRegistration(2, modelPassword);


                    if (modelPassword != null) {
                        // read model.password.getValue()
                        modelPasswordGetValue1 = modelPassword.getValue();
                    }
            }
            // A null model or a null LiveData leaves the countdown null when it is set on
            // mboundView4.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.findCodeCountdown
                        modelFindCodeCountdown = model.getFindCodeCountdown();
                    }
                    updateLiveDataRegistration(3, modelFindCodeCountdown);


                    if (modelFindCodeCountdown != null) {
                        // read model.findCodeCountdown.getValue()
                        modelFindCodeCountdownGetValue = modelFindCodeCountdown.getValue();
                    }
            }
        }
        // The setText adapter skips the view when its text already matches, so a value that came
        // from typing does not loop back into the field.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, modelAccountGetValue);
        }
        // Under 0x20, each EditText gets a watcher whose after-change hook is its inverse
        // listener, and the three clickable views get their callbacks.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback9);
            this.mboundView4.setOnClickListener(mCallback10);
            this.tvLogin.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, modelFindCodeGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, modelPasswordGetValue1);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelFindCodeCountdownGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.telvivio.android.ui.login.LoginViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull1 = false;
        // model
        com.telvivio.android.ui.login.LoginViewModel model1 = mModel;
        // model != null
        boolean modelJavaLangObjectNull2 = false;
        // model
        com.telvivio.android.ui.login.LoginViewModel model2 = mModel;



        // model, model1 and model2 are all copies of mModel taken before the switch. An unknown
        // sourceId does nothing, and a null model turns the tap into a no-op.
        switch(sourceId) {
            case 1: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // Source 1 and source 2 differ only in the boolean passed to sendValidateCode.
                    model.sendValidateCode(false);
                }
                break;
            }
            case 2: {

                modelJavaLangObjectNull1 = (model1) != (null);
                if (modelJavaLangObjectNull1) {




                    model1.sendValidateCode(true);
                }
                break;
            }
            case 3: {

                modelJavaLangObjectNull2 = (model2) != (null);
                if (modelJavaLangObjectNull2) {




                    // Source 3 is tvLogin's listener.
                    model2.find();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etAccountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change in etAccount and copies the text into model.account. With no
        // model or no account LiveData, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of model.account.getValue()
            //         is model.account.setValue((java.lang.String) ((java.lang.Object) (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount))))
            // model
            com.telvivio.android.ui.login.LoginViewModel model = mModel;
            // model.account != null
            boolean modelAccountJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.account
            androidx.lifecycle.MutableLiveData<java.lang.String> modelAccount = null;
            //  androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount)
            java.lang.String etAccountGetTextString = null;


            // read androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount)
            etAccountGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // read model.account
                modelAccount = model.getAccount();


                modelAccountJavaLangObjectNull = (modelAccount) != (null);
                if (modelAccountJavaLangObjectNull) {




                    modelAccount.setValue(((java.lang.String) (etAccountGetTextString)));
                }
            }
        }
    };
    /**
     * Takes the same path for etCode, writing into model.findCode.
     */
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.findCode.getValue()
            //         is model.findCode.setValue((java.lang.String) ((java.lang.Object) (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode))))
            // model.findCode != null
            boolean modelFindCodeJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.findCode
            androidx.lifecycle.MutableLiveData<java.lang.String> modelFindCode = null;
            // model
            com.telvivio.android.ui.login.LoginViewModel model = mModel;
            //  androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode)
            java.lang.String etCodeGetTextString = null;


            // read androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode)
            etCodeGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // read model.findCode
                modelFindCode = model.getFindCode();


                modelFindCodeJavaLangObjectNull = (modelFindCode) != (null);
                if (modelFindCodeJavaLangObjectNull) {




                    modelFindCode.setValue(((java.lang.String) (etCodeGetTextString)));
                }
            }
        }
    };
    /**
     * Takes the same path for etPwd, writing into model.password.
     */
    private androidx.databinding.InverseBindingListener etPwdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.password.getValue()
            //         is model.password.setValue((java.lang.String) ((java.lang.Object) (androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd))))
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;
            // model
            com.telvivio.android.ui.login.LoginViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.password
            androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
            //  androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd)
            java.lang.String etPwdGetTextString = null;


            // read androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd)
            etPwdGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // read model.password
                modelPassword = model.getPassword();


                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    modelPassword.setValue(((java.lang.String) (etPwdGetTextString)));
                }
            }
        }
    };
}
