/*
 * Binds the register form's three EditTexts, a countdown label and three clickable views to a
 * LoginViewModel held in mModel. Data flows both ways: executeBindings copies the model's account,
 * password, registerCode and registerCodeCountdown LiveData values into the views, and the three
 * InverseBindingListener fields copy typed text back into the matching LiveData. mDirtyFlags is a
 * six-bit mask, always touched under synchronized(this). It has one bit per LiveData, one for the
 * model and one for first-time listener setup, and executeBindings consumes it. Clicks reach
 * _internalCallbackOnClick with a source id that picks which model method runs.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.chaoxiang.custom.android.R;

/**
 * Serves as the target of its own click callbacks: each OnClickListener built in the constructor
 * is given this binding and a source id, and _internalCallbackOnClick switches on that id.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding implements com.telvivio.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ivBack is found by id alone; it takes slot 7 of the 8-entry bindings array, after
        // the tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.ivBack, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The three callbacks are created once in the constructor with source ids 2 (mCallback4), 3
     * (mCallback5) and 1 (mCallback3), and are attached to views only when the setup bit 0x20 is
     * processed.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etAccount's text changes: reads the current text and writes it into
        // model.account, and drops the text if either the model or its account LiveData is null.
        @Override
        public void onChange() {
            // Inverse of model.account.getValue()
            String modelAccountGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.telvivio.android.ui.login.LoginViewModel model = mModel;
            // model.account != null
            boolean modelAccountJavaLangObjectNull = false;
            // model.account
            androidx.lifecycle.MutableLiveData<java.lang.String> modelAccount = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelAccount = model.getAccount();

                modelAccountJavaLangObjectNull = (modelAccount) != (null);
                if (modelAccountJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread; the change comes back through
                    // onFieldChange as bit 0x1, and TextViewBindingAdapter.setText skips an
                    // EditText whose text already matches, so the edit is not written back over
                    // itself.
                    modelAccount.setValue(((java.lang.String) (modelAccountGetValue)));
                }
            }
        }
    };
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Same text-to-LiveData path as the account listener, from etCode into model.registerCode,
        // which later raises bit 0x8.
        @Override
        public void onChange() {
            // Inverse of model.registerCode.getValue()
            String modelRegisterCodeGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.telvivio.android.ui.login.LoginViewModel model = mModel;
            // model.registerCode != null
            boolean modelRegisterCodeJavaLangObjectNull = false;
            // model.registerCode
            androidx.lifecycle.MutableLiveData<java.lang.String> modelRegisterCode = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelRegisterCode = model.getRegisterCode();

                modelRegisterCodeJavaLangObjectNull = (modelRegisterCode) != (null);
                if (modelRegisterCodeJavaLangObjectNull) {




                    modelRegisterCode.setValue(((java.lang.String) (modelRegisterCodeGetValue)));
                }
            }
        }
    };
    private InverseBindingListener etPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Same path again, from etPwd into model.password, which later raises bit 0x4.
        @Override
        public void onChange() {
            // Inverse of model.password.getValue()
            String modelPasswordGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPwd);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.telvivio.android.ui.login.LoginViewModel model = mModel;
            // model.password != null
            boolean modelPasswordJavaLangObjectNull = false;
            // model.password
            androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelPassword = model.getPassword();

                modelPasswordJavaLangObjectNull = (modelPassword) != (null);
                if (modelPasswordJavaLangObjectNull) {




                    modelPassword.setValue(((java.lang.String) (modelPasswordGetValue)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills an 8-slot array, with tagged views placed by their tag
     * index and ivBack placed via sViewsWithIds; the private constructor then unpacks that array.
     */
    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable local fields, matching the four LiveData registration slots
        // 0 to 3 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding markers these views carried from the layout once they have been
        // mapped.
        this.etAccount.setTag(null);
        this.etCode.setTag(null);
        this.etPwd.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.scrollView.setTag(null);
        this.tvLogin.setTag(null);
        // Attaches this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.telvivio.android.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.telvivio.android.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.telvivio.android.generated.callback.OnClickListener(this, 1);
        // Must follow the callback creation, because the first executeBindings pass attaches
        // mCallback3, mCallback4 and mCallback5 to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting mask with just the setup bit; 0x20 sits inside
                // every mask tested in executeBindings, so this single bit forces every read and
                // every view write.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    /**
     * True while any dirty bit is set; in this class the bits are cleared only at the start of
     * executeBindings.
     */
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
        // variable id 5 is the model
        if (5 == variableId) {
            // The cast throws ClassCastException if a value other than a LoginViewModel is passed
            // under id 5; any other id returns false and stores nothing.
            setModel((com.telvivio.android.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telvivio.android.ui.login.LoginViewModel Model) {
        // A null model is accepted: the next pass reads null for every field, blanks the views and
        // unregisters the four LiveData observers.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on this binding that variable 5 changed, then asks for a rebind; bit
        // 0x10 reruns all four read blocks.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 account, 1 countdown, 2
     * password, 3 registerCode. Returning true tells the base class to request a rebind, and any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelRegisterCodeCountdown((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelRegisterCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAccount(androidx.lifecycle.MutableLiveData<java.lang.String> ModelAccount, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData reports; it sets bit 0x1, so of the
        // inner masks only 0x31 matches and only etAccount is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRegisterCodeCountdown(androidx.lifecycle.MutableLiveData<java.lang.String> ModelRegisterCodeCountdown, int fieldId) {
        // Bit 0x2 matches only the 0x32 masks, so just the countdown read and mboundView4's text
        // rerun.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ModelPassword, int fieldId) {
        // Bit 0x4 reruns only the password read and etPwd's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRegisterCode(androidx.lifecycle.MutableLiveData<java.lang.String> ModelRegisterCode, int fieldId) {
        // Bit 0x8 reruns only the registerCode read and etCode's text.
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
        // Snapshot and clear under the lock, so a LiveData change that arrives during this pass
        // sets a fresh bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAccountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelRegisterCodeCountdown = null;
        java.lang.String modelPasswordGetValue = null;
        java.lang.String modelRegisterCodeCountdownGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelRegisterCode = null;
        com.telvivio.android.ui.login.LoginViewModel model = mModel;
        java.lang.String modelRegisterCodeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelAccount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelPassword = null;
        boolean modelJavaLangObjectNull = false;

        // 0x3f covers all six bits. Each inner mask combines one field bit with the model bit 0x10
        // and the setup bit 0x20. For example, flags 0x4 enter only the 0x34 block and read the
        // password, while 0x10 enters all four blocks.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelAccount = model.getAccount();
                }
                // Slot 0 observes the current account LiveData and replaces any earlier one; with
                // a null model it passes null, which drops the old observation.
                updateLiveDataRegistration(0, modelAccount);


                // A missing LiveData or a null value leaves modelAccountGetValue null, and setText
                // then shows empty text.
                if (modelAccount != null) {
                    // read model.account.getValue()
                    modelAccountGetValue = modelAccount.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelRegisterCodeCountdown = model.getRegisterCodeCountdown();
                }
                // Slot 1 observes the countdown, which feeds only mboundView4's text.
                updateLiveDataRegistration(1, modelRegisterCodeCountdown);


                if (modelRegisterCodeCountdown != null) {
                    // read model.registerCodeCountdown.getValue()
                    modelRegisterCodeCountdownGetValue = modelRegisterCodeCountdown.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelPassword = model.getPassword();
                }
                updateLiveDataRegistration(2, modelPassword);


                if (modelPassword != null) {
                    // read model.password.getValue()
                    modelPasswordGetValue = modelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read model != null
                    modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelRegisterCode = model.getRegisterCode();
                }
                updateLiveDataRegistration(3, modelRegisterCode);


                if (modelRegisterCode != null) {
                    // read model.registerCode.getValue()
                    modelRegisterCodeGetValue = modelRegisterCode.getValue();
                }
            }
        }
        // All view writes come after all reads, and each write uses the same mask as its read, so
        // a view changes only when its own field, the model or the setup bit was dirty.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, modelAccountGetValue);
        }
        // Setup bit only: the text watchers and click listeners are installed once per
        // invalidateAll, not on each model or field change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPwdandroidTextAttrChanged);
            // mboundView3 (source 1) and mboundView4 (source 2) both ask for a validation code,
            // and tvLogin (source 3) submits the registration.
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.tvLogin.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, modelRegisterCodeGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPwd, modelPasswordGetValue);
        }
        // mboundView4 shows the countdown text and is also a click target.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelRegisterCodeCountdownGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mModel is read once; each case calls the model only when it is non-null, so a click
        // before setModel does nothing.
        boolean modelJavaLangObjectNull = false;
        // model
        com.telvivio.android.ui.login.LoginViewModel model = mModel;



        switch(sourceId) {
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    // Source 2 makes the same sendValidateCode(true) call as source 1.
                    model.sendValidateCode(true);
                }
                break;
            }
            case 3: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.register();
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.sendValidateCode(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.account
        flag 1 (0x2L): model.registerCodeCountdown
        flag 2 (0x4L): model.password
        flag 3 (0x8L): model.registerCode
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
