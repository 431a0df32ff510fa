/*
 * Holds the views of the fragment_sort_action layout under a LinearLayout root: a back ImageView,
 * a RelativeLayout title bar, a RecyclerView and four TextView actions. inflate creates the tree,
 * adds it to the given parent only when asked, and passes it to bind. bind checks all seven
 * children in a fixed order and builds the holder only when every one is present. A missing child
 * ends the checks and causes a NullPointerException that carries its resource name.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentSortActionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final RelativeLayout rlTitle;
    /**
     * rv is typed as RecyclerView, so the layout's rv element must be a RecyclerView or a
     * subclass, or the cast in bind throws.
     */
    public final RecyclerView rv;
    public final TextView tvAllCancel;
    public final TextView tvAllSelect;
    public final TextView tvDelete;
    public final TextView tvOk;

    /**
     * Private; a holder exists only after bind has found all seven children.
     */
    private FragmentSortActionBinding(LinearLayout rootView, ImageView ivBack, RelativeLayout rlTitle, RecyclerView rv, TextView tvAllCancel, TextView tvAllSelect, TextView tvDelete, TextView tvOk) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTitle = rlTitle;
        this.rv = rv;
        this.tvAllCancel = tvAllCancel;
        this.tvAllSelect = tvAllSelect;
        this.tvDelete = tvDelete;
        this.tvOk = tvOk;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSortActionBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not attached
        // to anything.
        return inflate(inflater, null, false);
    }

    public static FragmentSortActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The inflater never attaches, so the returned view is the layout's LinearLayout root, not
        // the parent.
        View view = inflater.inflate(R.layout.fragment_sort_action, root, false);
        if (attachToRoot) {
            // Attaching with a null root throws a NullPointerException here.
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentSortActionBinding bind(View rootView) {
        // i is updated before each lookup so that, whenever the chain stops, it holds the ID that
        // was not found; this first ID uses a different R class.
        int i = com.chaoxiang.custom.android.R.id.ivBack;
        ImageView  ivBack = (ImageView) rootView.findViewById(com.chaoxiang.custom.android.R.id.ivBack);

        // Checks run in order: ivBack, rlTitle, rv, tvAllCancel, tvAllSelect, tvDelete, tvOk, and
        // only the first absent view is reported.
        if (ivBack != null) {
            i = R.id.rlTitle;
            RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(R.id.rlTitle);
            if (rlTitle != null) {
                i = R.id.rv;
                RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv);
                if (rv != null) {
                    i = R.id.tvAllCancel;
                    TextView tvAllCancel = (TextView) rootView.findViewById(R.id.tvAllCancel);
                    if (tvAllCancel != null) {
                        i = R.id.tvAllSelect;
                        TextView tvAllSelect = (TextView) rootView.findViewById(R.id.tvAllSelect);
                        if (tvAllSelect != null) {
                            i = R.id.tvDelete;
                            TextView tvDelete = (TextView) rootView.findViewById(R.id.tvDelete);
                            if (tvDelete != null) {
                                i = R.id.tvOk;
                                TextView tvOk = (TextView) rootView.findViewById(R.id.tvOk);
                                if (tvOk != null) {
                                    // rootView itself is cast rather than searched, so passing a
                                    // child view instead of the layout root fails with
                                    // ClassCastException.
                                    return new FragmentSortActionBinding((LinearLayout) rootView, ivBack, rlTitle, rv, tvAllCancel, tvAllSelect, tvDelete, tvOk);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvDelete is absent, i is R.id.tvDelete and the message reads "Missing
        // required view with ID: " followed by its package:id/tvDelete name.
        String missingId2 = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
