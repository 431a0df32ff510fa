/*
 * Gives typed access to three child views of the gateway tip layout and to its root LinearLayout.
 * Both inflate overloads create the hierarchy and then call bind. bind looks up each child by id
 * in a fixed order and builds the binding only when all three are found. Otherwise it throws,
 * naming the first id it could not find. Every field is final, so the lookups happen once per
 * binding.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

/**
 * A view binding class for the layout {@code @layout/fragment_gateway_tip}.
 */
public final class FragmentGatewayTipBinding implements ViewBinding {
    // the root view for this binding
    @NonNull
    private final LinearLayout rootView;

    /**
      the view variable @id/llTip.
     */
    @NonNull
    public final LinearLayout llTip;

    /**
      the view variable @id/tvCancel.
     */
    @NonNull
    public final TextView tvCancel;

    /**
      the view variable @id/tvNext.
     */
    @NonNull
    public final TextView tvNext;

    /**
     * Private, so bind is the only way to get an instance; arguments are positional and must
     * follow the order bind passes them.
     */
    private FragmentGatewayTipBinding(
        final LinearLayout rootView,
        final LinearLayout llTip,
        final TextView tvCancel,
        final TextView tvNext
    ) {
        this.rootView = rootView;
        this.llTip = llTip;
        this.tvCancel = tvCancel;
        this.tvNext = tvNext;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentGatewayTipBinding inflate(@NonNull final LayoutInflater inflater
            ) {
        // With a null parent and false, the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGatewayTipBinding inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with false even when attaching lets the parent's layout params apply while the
        // add is done separately below; parent must be non-null whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_gateway_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGatewayTipBinding bind(@NonNull final View view) {

        int id;

        // id is set before each lookup, so after a break it still holds the view that was not
        // found; for example, if tvCancel is absent, the block exits with id equal to
        // R.id.tvCancel and tvNext is never searched.
        missingId: {
            id = R.id.llTip;
            final LinearLayout llTip = view.findViewById(id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            final TextView tvCancel = view.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvNext;
            final TextView tvNext = view.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            // The passed view itself becomes the root and is cast to LinearLayout; a view of
            // another type throws ClassCastException here.
            return new FragmentGatewayTipBinding((LinearLayout) view
                , llTip
                , tvCancel
                , tvNext
            );
        }

        // getResourceName turns the numeric id into its package:type/entry name so the exception
        // message is readable.
        final String name = view.getResources().getResourceName(id);
        /* Throw our null exception if any of the view bindings are missing in the view hierarchy at runtime */
        throw new NullPointerException("Missing required view with ID: ".concat(name));

    }

}
