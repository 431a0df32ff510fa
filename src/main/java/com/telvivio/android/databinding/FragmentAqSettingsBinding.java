/*
 * Binds a settings layout with a LinearLayout root and ten children: four ImageViews, four
 * LinearLayouts and two TextViews. inflate builds the tree and passes it to bind. bind finds each
 * child by id in a fixed order and creates the binding only when all ten exist. The first missing
 * id is reported through a NullPointerException carrying its resource name.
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
 * Instances come only from bind, so every public field of an instance is non-null.
 */
public final class FragmentAqSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFine;

    @NonNull
    public final ImageView ivGood;

    @NonNull
    public final ImageView ivPolluted;

    @NonNull
    public final LinearLayout llCity;

    @NonNull
    public final LinearLayout llFine;

    @NonNull
    public final LinearLayout llGood;

    @NonNull
    public final LinearLayout llPolluted;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvOk;

    /**
     * Stores each view in the field of the same name; bind supplies them in declaration order.
     */
    private FragmentAqSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivFine, @NonNull ImageView ivGood, @NonNull ImageView ivPolluted,
            @NonNull LinearLayout llCity, @NonNull LinearLayout llFine,
            @NonNull LinearLayout llGood, @NonNull LinearLayout llPolluted,
            @NonNull TextView tvCity, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivFine = ivFine;
        this.ivGood = ivGood;
        this.ivPolluted = ivPolluted;
        this.llCity = llCity;
        this.llFine = llFine;
        this.llGood = llGood;
        this.llPolluted = llPolluted;
        this.tvCity = tvCity;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAqSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout_ attributes wait for the
        // container the caller adds it to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAqSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout parameters; adding the view happens below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_aq_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ivBack, the three icons, the four rows, then tvCity and tvOk. A view that exists with
     * another class fails with ClassCastException at its assignment instead of null.
     */
    @NonNull
    public static FragmentAqSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break leaves this block with id set to the failed lookup. For example, if llGood is
        // absent, the six lookups before it succeed and the message names R.id.llGood.
        missingId: {
            // The back button's id is taken from a different R class than the rest, so the layout
            // must use that id for this first lookup to succeed.
            id = com.chaoxiang.custom.android.R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivFine;
            ImageView ivFine = rootView.findViewById(id);
            if (ivFine == null) {
                break missingId;
            }

            id = R.id.ivGood;
            ImageView ivGood = rootView.findViewById(id);
            if (ivGood == null) {
                break missingId;
            }

            id = R.id.ivPolluted;
            ImageView ivPolluted = rootView.findViewById(id);
            if (ivPolluted == null) {
                break missingId;
            }

            id = R.id.llCity;
            LinearLayout llCity = rootView.findViewById(id);
            if (llCity == null) {
                break missingId;
            }

            id = R.id.llFine;
            LinearLayout llFine = rootView.findViewById(id);
            if (llFine == null) {
                break missingId;
            }

            id = R.id.llGood;
            LinearLayout llGood = rootView.findViewById(id);
            if (llGood == null) {
                break missingId;
            }

            id = R.id.llPolluted;
            LinearLayout llPolluted = rootView.findViewById(id);
            if (llPolluted == null) {
                break missingId;
            }

            id = R.id.tvCity;
            TextView tvCity = rootView.findViewById(id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            // Requires the inflated root to be a LinearLayout; any other root throws
            // ClassCastException even when all ten children are found.
            return new FragmentAqSettingsBinding((LinearLayout) rootView, ivBack, ivFine, ivGood,
                    ivPolluted, llCity, llFine, llGood, llPolluted, tvCity, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
