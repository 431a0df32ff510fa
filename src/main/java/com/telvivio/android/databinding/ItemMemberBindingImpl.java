/*
 * Binds a MemberBean's nick name and account into the two text views of a member row, and uses
 * dirty bits to decide when to rewrite them. The constructor maps the three views, clears their
 * tags and calls invalidateAll, which sets the full-refresh bit and requests a rebind. setMember
 * sets the member bit instead. executeBindings later takes and clears the bits under the lock and
 * writes both texts if either bit was set. mDirtyFlags is shared between setters on any thread and
 * the binding pass, so every access to it is synchronized.
 */
package com.telvivio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a family member into its row. Slots: 0 the root (tag layout/item_member_0); by id 1 tvName, 2 tvAccount.
 */
public class ItemMemberBindingImpl extends ItemMemberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots of the bindings array; the root has no id and gets slot 0 from
        // its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvivio.android.R.id.tvName, 1);
        sViewsWithIds.put(com.telvivio.android.R.id.tvAccount, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 entries, one more than the highest slot index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate the views; setRootTag then stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvAccount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone already makes executeBindings refresh
                // everything, because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work; with no included layouts there are no
            // child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.member is accepted; any other id returns false, telling the caller this layout
        // has no such variable.
        if (com.telvivio.android.BR.member == variableId) {
            setMember((com.tuya.smart.home.sdk.bean.MemberBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMember(@Nullable com.tuya.smart.home.sdk.bean.MemberBean Member) {
        this.mMember = Member;
        synchronized(this) {
            // ORs the bit so that a pending full refresh (0x2) is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.telvivio.android.BR.member);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets under the lock, so a setter that runs meanwhile adds its bit to the
            // next pass instead of having it cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tuya.smart.home.sdk.bean.MemberBean member = mMember;
        java.lang.String memberNickName = null;
        java.lang.String memberAccount = null;

        // 0x3: member (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // A null member leaves both strings null, so both views are set with null text.
                if (member != null) {
                    memberNickName = member.getNickName();
                    memberAccount = member.getAccount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, memberNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccount, memberAccount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): null
    flag mapping end*/
}
