/*
 * Holds the views of the fragment_select_scene_scene layout under a LinearLayout root: a back
 * ImageView, a ViewPager with its TabLayout, and three TextViews. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required view in a fixed order and builds the
 * holder only when all six are found; otherwise it throws, naming the first ID it could not find.
 * Callers use getRoot as the content view and read the public fields directly.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvivio.android.R;

public final class FragmentSelectSceneSceneBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    public final TextView tvAll;
    public final TextView tvAllNot;
    public final TextView tvSave;

    /**
     * Private, so instances come only from bind, which has already checked that every view passed
     * in is non-null.
     */
    private FragmentSelectSceneSceneBinding(LinearLayout rootView, ImageView ivBack, ViewPager pager, TabLayout tabLayout, TextView tvAll, TextView tvAllNot, TextView tvSave) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.tvAll = tvAll;
        this.tvAllNot = tvAllNot;
        this.tvSave = tvSave;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSelectSceneSceneBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentSelectSceneSceneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // false is always passed here, so the inflater returns the layout's own root rather than
        // the parent, while root can still supply layout params; attaching is done by hand below.
        View view = inflater.inflate(R.layout.fragment_select_scene_scene, root, false);
        if (attachToRoot) {
            // If attachToRoot is true and root is null, this call throws a NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentSelectSceneSceneBinding bind(View rootView) {
        // i always holds the ID currently being looked up, so on failure it names the first
        // missing view in check order; this one ID comes from a different R class than the rest.
        int i = com.chaoxiang.custom.android.R.id.ivBack;
        ImageView  ivBack = (ImageView) rootView.findViewById(com.chaoxiang.custom.android.R.id.ivBack);

        if (ivBack != null) {
            i = R.id.pager;
            ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
            if (pager != null) {
                i = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
                if (tabLayout != null) {
                    i = R.id.tvAll;
                    TextView tvAll = (TextView) rootView.findViewById(R.id.tvAll);
                    if (tvAll != null) {
                        i = R.id.tvAllNot;
                        TextView tvAllNot = (TextView) rootView.findViewById(R.id.tvAllNot);
                        if (tvAllNot != null) {
                            i = R.id.tvSave;
                            TextView tvSave = (TextView) rootView.findViewById(R.id.tvSave);
                            if (tvSave != null) {
                                // The cast throws ClassCastException if the view passed in is not
                                // a LinearLayout, for example a child view instead of the layout
                                // root.
                                return new FragmentSelectSceneSceneBinding((LinearLayout) rootView, ivBack, pager, tabLayout, tvAll, tvAllNot, tvSave);
                            }
                        }
                    }
                }
            }
        }
        // Example: if pager is absent, i is still R.id.pager, so the message is "Missing required
        // view with ID: " followed by a name of the form package:id/pager.
        String missingId2 = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
