/*
 * Gives typed access to a ViewPager and a Material TabLayout inside a layout whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and then call bind. bind finds pager
 * first and tabLayout second, and returns a binding only when both exist. A missing view ends the
 * search and raises an exception naming its id. The binding only holds references; connecting the
 * tabs to the pager is left to the caller.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvivio.android.R;

/**
 * A view binding class for the layout {@code @layout/fragment_ipc_embed}.
 */
public final class FragmentIpcEmbedBinding implements ViewBinding {
    // the root view for this binding
    @NonNull
    private final LinearLayout rootView;

    /**
      the view variable @id/pager.
     */
    @NonNull
    public final ViewPager pager;

    /**
      the view variable @id/tabLayout.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Positional parameters must match the order bind passes: root, pager, then tabLayout.
     */
    private FragmentIpcEmbedBinding(
        final LinearLayout rootView,
        final ViewPager pager,
        final TabLayout tabLayout
    ) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root LinearLayout that bind received.
        return this.rootView;
    }

    @NonNull
    public static FragmentIpcEmbedBinding inflate(@NonNull final LayoutInflater inflater
            ) {
        // Inflates with no parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIpcEmbedBinding inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching so the parent's layout params apply; parent must be non-null
        // whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_ipc_embed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIpcEmbedBinding bind(@NonNull final View view) {

        int id;

        // id is recorded before each search; if pager is absent, the block exits with id equal to
        // R.id.pager and tabLayout is never searched.
        missingId: {
            id = R.id.pager;
            final ViewPager pager = view.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            final TabLayout tabLayout = view.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The passed view itself is cast to LinearLayout; a different root type throws
            // ClassCastException here.
            return new FragmentIpcEmbedBinding((LinearLayout) view
                , pager
                , tabLayout
            );
        }

        // Converts the id of the missing view into its resource name for the exception message.
        final String name = view.getResources().getResourceName(id);
        /* Throw our null exception if any of the view bindings are missing in the view hierarchy at runtime */
        throw new NullPointerException("Missing required view with ID: ".concat(name));

    }

}
