/*
 * Holds the views of the fragment_settings layout under a LinearLayout root: a back ImageView, an
 * about row, a RelativeLayout title bar and a logout TextView. inflate builds the tree without
 * automatic attachment, adds it to the parent when requested, and passes it to bind. bind resolves
 * the four IDs in order and returns a holder, or throws naming the first ID not found.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentSettingsBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout llAbout;
    public final RelativeLayout rlTitle;
    public final TextView tvLogout;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private FragmentSettingsBinding(LinearLayout rootView, ImageView ivBack, LinearLayout llAbout, RelativeLayout rlTitle, TextView tvLogout) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llAbout = llAbout;
        this.rlTitle = rlTitle;
        this.tvLogout = tvLogout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // false is passed on purpose so inflate returns the layout root, which bind casts to
        // LinearLayout.
        View view = inflater.inflate(R.layout.fragment_settings, root, false);
        if (attachToRoot) {
            // If attachToRoot is true, root must be non-null or this throws a
            // NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentSettingsBinding bind(View rootView) {
        // i follows each lookup, so after a failed check it holds exactly the missing ID; ivBack's
        // ID is read from another R class.
        int i = com.chaoxiang.custom.android.R.id.ivBack;
        ImageView  ivBack = (ImageView) rootView.findViewById(com.chaoxiang.custom.android.R.id.ivBack);

        if (ivBack != null) {
            i = R.id.llAbout;
            LinearLayout llAbout = (LinearLayout) rootView.findViewById(R.id.llAbout);
            if (llAbout != null) {
                i = R.id.rlTitle;
                RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(R.id.rlTitle);
                if (rlTitle != null) {
                    i = R.id.tvLogout;
                    TextView tvLogout = (TextView) rootView.findViewById(R.id.tvLogout);
                    if (tvLogout != null) {
                        // Returns only when every lookup succeeded; a root that is not a
                        // LinearLayout throws ClassCastException here.
                        return new FragmentSettingsBinding((LinearLayout) rootView, ivBack, llAbout, rlTitle, tvLogout);
                    }
                }
            }
        }
        // Example: if tvLogout is missing, i is R.id.tvLogout and the thrown message names it.
        String missingId2 = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
