/*
 * Gives typed access to ten child views of the humidity settings layout and to its root
 * LinearLayout. Both inflate overloads create the hierarchy and finish in bind, which finds each
 * child by id in declaration order. A binding is returned only when all ten are present. Otherwise
 * bind throws, naming the first missing id. The ivBack id is read from a different package's R
 * class than the rest, so the binding depends on that package defining it.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

/**
 * A view binding class for the layout {@code @layout/fragment_humidity_settings}.
 */
public final class FragmentHumiditySettingsBinding implements ViewBinding {
    // the root view for this binding
    @NonNull
    private final LinearLayout rootView;

    /**
      the view variable @id/ivBack.
     */
    @NonNull
    public final ImageView ivBack;

    /**
      the view variable @id/ivComfort.
     */
    @NonNull
    public final ImageView ivComfort;

    /**
      the view variable @id/ivDry.
     */
    @NonNull
    public final ImageView ivDry;

    /**
      the view variable @id/ivWet.
     */
    @NonNull
    public final ImageView ivWet;

    /**
      the view variable @id/llCity.
     */
    @NonNull
    public final LinearLayout llCity;

    /**
      the view variable @id/llComfort.
     */
    @NonNull
    public final LinearLayout llComfort;

    /**
      the view variable @id/llDry.
     */
    @NonNull
    public final LinearLayout llDry;

    /**
      the view variable @id/llWet.
     */
    @NonNull
    public final LinearLayout llWet;

    /**
      the view variable @id/tvCity.
     */
    @NonNull
    public final TextView tvCity;

    /**
      the view variable @id/tvOk.
     */
    @NonNull
    public final TextView tvOk;

    /**
     * Parameters are positional and follow the same order as the lookups in bind; several share a
     * type (four LinearLayouts, three of them after the root), so a misordered call would compile
     * yet swap views.
     */
    private FragmentHumiditySettingsBinding(
        final LinearLayout rootView,
        final ImageView ivBack,
        final ImageView ivComfort,
        final ImageView ivDry,
        final ImageView ivWet,
        final LinearLayout llCity,
        final LinearLayout llComfort,
        final LinearLayout llDry,
        final LinearLayout llWet,
        final TextView tvCity,
        final TextView tvOk
    ) {
        // All fields are final, so a binding always reflects the one hierarchy it was built from.
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivComfort = ivComfort;
        this.ivDry = ivDry;
        this.ivWet = ivWet;
        this.llCity = llCity;
        this.llComfort = llComfort;
        this.llDry = llDry;
        this.llWet = llWet;
        this.tvCity = tvCity;
        this.tvOk = tvOk;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root LinearLayout that bind was given.
        return this.rootView;
    }

    @NonNull
    public static FragmentHumiditySettingsBinding inflate(@NonNull final LayoutInflater inflater
            ) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHumiditySettingsBinding inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching so that the parent's layout params still apply; when
        // attachToParent is true the parent must be non-null, because it is added to explicitly
        // below.
        final View root = inflater.inflate(R.layout.fragment_humidity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so the same checks apply to both paths.
        return bind(root);
    }

    @NonNull
    public static FragmentHumiditySettingsBinding bind(@NonNull final View view) {

        int id;

        // Each step stores the id before searching, so breaking out leaves id set to the view that
        // was missing.
        missingId: {
            // Unlike the nine lookups after it, this id comes from another package's R class; the
            // layout must use that same id for the lookup to succeed.
            id = com.chaoxiang.custom.android.R.id.ivBack;
            final ImageView ivBack = view.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // The three ImageViews after ivBack are looked up in turn; any absent one ends the
            // search with its own id reported.
            id = R.id.ivComfort;
            final ImageView ivComfort = view.findViewById(id);
            if (ivComfort == null) {
                break missingId;
            }

            id = R.id.ivDry;
            final ImageView ivDry = view.findViewById(id);
            if (ivDry == null) {
                break missingId;
            }

            id = R.id.ivWet;
            final ImageView ivWet = view.findViewById(id);
            if (ivWet == null) {
                break missingId;
            }

            // The four LinearLayout lookups follow; a view of another class under one of these ids
            // throws ClassCastException instead of the missing-view exception.
            id = R.id.llCity;
            final LinearLayout llCity = view.findViewById(id);
            if (llCity == null) {
                break missingId;
            }

            id = R.id.llComfort;
            final LinearLayout llComfort = view.findViewById(id);
            if (llComfort == null) {
                break missingId;
            }

            id = R.id.llDry;
            final LinearLayout llDry = view.findViewById(id);
            if (llDry == null) {
                break missingId;
            }

            id = R.id.llWet;
            final LinearLayout llWet = view.findViewById(id);
            if (llWet == null) {
                break missingId;
            }

            // The two TextViews come last, so tvOk is reported missing only when every earlier
            // view was found.
            id = R.id.tvCity;
            final TextView tvCity = view.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvOk;
            final TextView tvOk = view.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root view passed in is cast to
            // LinearLayout.
            return new FragmentHumiditySettingsBinding((LinearLayout) view
                , ivBack
                , ivComfort
                , ivDry
                , ivWet
                , llCity
                , llComfort
                , llDry
                , llWet
                , tvCity
                , tvOk
            );
        }

        // Resolves the stored integer id to its resource name so the message says which view was
        // absent.
        final String name = view.getResources().getResourceName(id);
        /* Throw our null exception if any of the view bindings are missing in the view hierarchy at runtime */
        throw new NullPointerException("Missing required view with ID: ".concat(name));

    }

}
