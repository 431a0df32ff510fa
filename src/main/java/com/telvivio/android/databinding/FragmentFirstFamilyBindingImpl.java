/*
 * Binds this fragment's layout through the data-binding runtime, with no variables and no
 * observable fields. The public constructor maps the inflated hierarchy into a four-slot array
 * using the static id table. The private constructor then passes slots 1–3 to the superclass and
 * keeps slot 0 as the root LinearLayout. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the object's lock: a set bit means a rebind is pending, and
 * executeBindings clears it without touching any view.
 */
package com.telvivio.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvivio.android.R;

public class FragmentFirstFamilyBindingImpl extends FragmentFirstFamilyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the array slot that mapBindings fills for that id, and it must match the
        // index cast in the private constructor; slot 0 is left for the root.
        sViewsWithIds.put(R.id.iv, 1);
        // This id comes from a different package's R class than the other two, so that package
        // must still define ivBack for this class to compile.
        sViewsWithIds.put(com.chaoxiang.custom.android.R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvCreate, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentFirstFamilyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 plus the three ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFirstFamilyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields, so onFieldChange is never given a field to
        // react to.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the data-binding runtime can find it from the
        // view later.
        setRootTag(root);
        // Runs last, after every field is set, so the first rebind this schedules never sees a
        // half-built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it replaces the all-ones starting value and keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so this only resets the flags, which makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
