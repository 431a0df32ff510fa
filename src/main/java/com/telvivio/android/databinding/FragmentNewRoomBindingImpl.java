/*
 * Keeps the etName text field and the room-name LiveData of a NewRoomViewModel in step in both
 * directions. Setting the model, a LiveData change and invalidateAll each set a bit in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * the LiveData, registers it as observed local field 0 and writes its value into etName. The
 * text-change listener is installed only on a full invalidation; from then on it pushes each edit
 * back into the LiveData.
 */
package com.telvivio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.telvivio.android.R;
import com.telvivio.android.ui.family.create.NewRoomViewModel;

/**
 * 新建房间
 */
public class FragmentNewRoomBindingImpl extends FragmentNewRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 6 of the seven-entry bindings array. Slot 0 is the root and
        // slot 1 is etName; neither is listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 2);
        sViewsWithIds.put(com.chaoxiang.custom.android.R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tvOk, 4);
        sViewsWithIds.put(R.id.tvCounter, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }

    @NonNull
    private final LinearLayout boundRoot;
    /**
     * Runs on each edit of etName once executeBindings has installed it. When the model or its
     * LiveData is null, the edit is dropped rather than stored.
     */
    private InverseBindingListener etNameTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etName);
            NewRoomViewModel viewModel = mRModel;
            final boolean viewmodelNotNull0 = viewModel != null;
            if (viewmodelNotNull0) {
                MutableLiveData<String> viewModelRoomNameLiveData = viewModel.getRoomNameLiveData();
                final boolean viewModelRoomNameLiveDataNotNull1 = viewModelRoomNameLiveData != null;
                if (viewModelRoomNameLiveDataNotNull1) {
                    viewModelRoomNameLiveData.setValue(((String) (textString)));
                }
            }
        }
    };
    /**
     * Bit 0x1 means the LiveData value changed, 0x2 means the model was replaced, and 0x4 means a
     * full rebind that includes the text listener. The field starts with all bits set, and the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    private FragmentNewRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered at
        // slot 0.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tags the layout used to locate these views.
        this.etName.setTag(null);
        this.boundRoot = (LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentNewRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 on its own already makes executeBindings redo
            // every step the other bits would.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this binding has no such variable. The
        // id 6 is the same one setRModel reports through notifyPropertyChanged.
        if (6 == variableId) {
            setRModel((NewRoomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRModel(@Nullable NewRoomViewModel RModel) {
        this.mRModel = RModel;
        synchronized (this) {
            // Marks only the model bit, so the next pass re-reads and re-registers the LiveData
            // but leaves the text listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRModelRoomNameLiveData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRModelRoomNameLiveData(MutableLiveData<String> RModelRoomNameLiveData, int fieldId) {
        // Only fieldId 0 dirties the binding; returning true tells the base class this field
        // change needs a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewRoomViewModel rModel = mRModel;
        java.lang.String rModelRoomNameLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> RModelRoomNameLiveData = null;

        // Example: after setRModel the flags are 0x2, and 0x2 & 0x7 is nonzero, so the LiveData is
        // fetched and registered. With a null model a null LiveData is registered at slot 0, and
        // etName is then given null text.
        if ((dirtyFlags & 0x7L) != 0) {


            if (rModel != null) {
                // read rModel.roomNameLiveData
                RModelRoomNameLiveData = rModel.getRoomNameLiveData();
            }
            updateLiveDataRegistration(0, RModelRoomNameLiveData);


            if (RModelRoomNameLiveData != null) {
                // read rModel.roomNameLiveData.getValue()
                rModelRoomNameLiveDataGetValue = RModelRoomNameLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, rModelRoomNameLiveDataGetValue);
        }
        // Same example: 0x2 & 0x4 is zero, so the listener from the first full pass stays in place
        // and is not added a second time.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etNameTextAttrChanged);
        }
    }

}
