/*
 * Concrete binding for fragment_new_family: shows model.familyNameLiveData in etName and
 * model.city in tvCity, copies edits of etName back into familyNameLiveData, and calls
 * model.addFamily() when tvOk is clicked. Changes are tracked as bits in mDirtyFlags. setModel,
 * the LiveData change callbacks and invalidateAll set bits and request a rebind. executeBindings
 * takes and clears the bits, then updates only the views tied to the bits that were set.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;

public class FragmentNewFamilyBindingImpl extends FragmentNewFamilyBinding implements com.telvivio.android.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills; slots 0 to 3 are not
     * listed here, and they are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the indices the private constructor reads from bindings,
        // e.g. rlTitle comes from bindings[4].
        sViewsWithIds.put(R.id.rlTitle, 4);
        sViewsWithIds.put(com.chaoxiang.custom.android.R.id.ivBack, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.tvCounter, 7);
        sViewsWithIds.put(R.id.llCity, 8);
        sViewsWithIds.put(R.id.rv, 9);
        sViewsWithIds.put(R.id.tvAddRoom, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etName's text changes; stores the new text in familyNameLiveData, and drops it
        // when the model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of model.getFamilyNameLiveData().getValue()
            //         is model.getFamilyNameLiveData().setValue((java.lang.String) androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName))
            java.lang.String etNameAndroidTextGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // model
            com.telvivio.android.ui.family.create.NewFamilyViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getFamilyNameLiveData()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelFamilyNameLiveData = null;
            // model.getFamilyNameLiveData() != null
            boolean modelFamilyNameLiveDataJavaLangObjectNull = false;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelFamilyNameLiveData = model.getFamilyNameLiveData();

                modelFamilyNameLiveDataJavaLangObjectNull = (modelFamilyNameLiveData) != (null);
                if (modelFamilyNameLiveDataJavaLangObjectNull) {


                    modelFamilyNameLiveData.setValue(((java.lang.String) (etNameAndroidTextGetTextString)));
                }
            }
        }
    };

    /**
     * mapBindings fills an array of 11 slots, indices 0 to 10, from the view tree.
     */
    public FragmentNewFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNewFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable fields: familyNameLiveData as id 0 and city as id 1, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags set on the bound views so they no longer carry binding markers.
        this.etName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCity.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telvivio.android.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills all views and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, yet it reaches every update: 0x8 & 0xd and 0x8 & 0xe are both
                // non-zero in executeBindings, and 0x8 alone also attaches the text watcher and
                // click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding id of the "model" variable
        if (5 == variableId) {
            setModel((com.telvivio.android.ui.family.create.NewFamilyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telvivio.android.ui.family.create.NewFamilyViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 falls in both 0xd and 0xe, so a new model makes both LiveData fields be read
            // again and registered again, but not the listeners (bit 0x8).
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property id 5, the model variable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFamilyNameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFamilyNameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFamilyNameLiveData, int fieldId) {
        // Bit 0x1 matches 0xd but not 0xe (0x1 & 0xe = 0), so a name change updates only etName.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCity(androidx.lifecycle.MutableLiveData<java.lang.String> ModelCity, int fieldId) {
        // Bit 0x2 matches 0xe but not 0xd, so a city change updates only tvCity.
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
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelFamilyNameLiveData = null;
        com.telvivio.android.ui.family.create.NewFamilyViewModel model = mModel;
        java.lang.String modelFamilyNameLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelCity = null;

        // 0xf covers all four bits; with none set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.familyNameLiveData
                        modelFamilyNameLiveData = model.getFamilyNameLiveData();
                    }
                    // Registers the current LiveData under local id 0 so its later changes reach
                    // onFieldChange; with a null model the reference stays null and etName gets
                    // null text.
                    updateLiveDataRegistration(0, modelFamilyNameLiveData);


                    if (modelFamilyNameLiveData != null) {
                        // read model.familyNameLiveData.getValue()
                        modelFamilyNameLiveDataGetValue = modelFamilyNameLiveData.getValue();
                    }
                }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.city
                        modelCity = model.getCity();
                    }
                    // Same for city under local id 1.
                    updateLiveDataRegistration(1, modelCity);


                    if (modelCity != null) {
                        // read model.city.getValue()
                        modelCityGetValue = modelCity.getValue();
                    }
                }
        }
        // 0xd is name, model or full rebind: bits 0x1, 0x4 and 0x8.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, modelFamilyNameLiveDataGetValue);
        }
        // Reached only through invalidateAll, so the text watcher and the click listener are
        // installed once, not again on each model change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            this.tvOk.setOnClickListener(mCallback2);
        }
        // 0xe is city, model or full rebind: bits 0x2, 0x4 and 0x8.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, modelCityGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.telvivio.android.ui.family.create.NewFamilyViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A click while no model is set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.addFamily();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.familyNameLiveData
        flag 1 (0x2L): model.city
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
