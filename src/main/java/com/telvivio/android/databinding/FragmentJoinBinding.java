/*
 * Wraps a layout whose only bound view is its root LinearLayout, so no child lookups are needed.
 * Both inflate overloads inflate the layout and finish in bind. bind checks only that the view is
 * non-null and casts it.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

import java.util.Objects;

/**
 * A view binding class for the layout {@code @layout/fragment_join}.
 */
public final class FragmentJoinBinding implements ViewBinding {
    // the root view for this binding
    @NonNull
    private final LinearLayout rootView;

    private FragmentJoinBinding(
        final LinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentJoinBinding inflate(@NonNull final LayoutInflater inflater
            ) {
        // Inflates with no parent and no attach, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJoinBinding inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply; parent must be non-null
        // when attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_join, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJoinBinding bind(@NonNull final View view) {
        // With no child views to search, this null check is bind's only validation; a null view
        // throws NullPointerException with the message "rootView".
        Objects.requireNonNull(view, "rootView");
        // A non-null root of any other type than LinearLayout fails here with ClassCastException.
        return new FragmentJoinBinding((LinearLayout) view
        );
    }

}
