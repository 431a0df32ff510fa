/*
 * Holds the views of the fragment_select_type layout under a LinearLayout root: a back ImageView,
 * a ViewPager, a RelativeLayout title bar and a TabLayout. inflate creates the tree with the
 * attach flag off, adds it to the parent only when asked, and hands it to bind. bind fetches the
 * four children in order and throws, naming the first absent ID, when any is missing.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvivio.android.R;

public final class FragmentSelectTypeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ViewPager pager;
    public final RelativeLayout rlTitle;
    public final TabLayout tabLayout;

    private FragmentSelectTypeBinding(LinearLayout linearLayout, ImageView imageView, ViewPager viewPager, RelativeLayout relativeLayout, TabLayout tabLayout) {
        this.rootView = linearLayout;
        this.ivBack = imageView;
        this.pager = viewPager;
        this.rlTitle = relativeLayout;
        this.tabLayout = tabLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSelectTypeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z means attach to viewGroup; viewGroup is still used for layout params when z is false.
     */
    public static FragmentSelectTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater is never asked to attach, so the returned view is the layout root that bind
        // expects.
        View inflate = layoutInflater.inflate(R.layout.fragment_select_type, viewGroup, false);
        if (z) {
            // With z true and viewGroup null, this throws a NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentSelectTypeBinding bind(View view) {
        int i;
        // The back button's ID comes from a different R class than the other three; i tracks the
        // current lookup so the failure message can name it.
        i = com.chaoxiang.custom.android.R.id.ivBack;
          ImageView  imageView = (ImageView) view.findViewById(com.chaoxiang.custom.android.R.id.ivBack);
        if (imageView != null) {
            i = R.id.pager;
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
            if (viewPager != null) {
                i = R.id.rlTitle;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlTitle);
                if (relativeLayout != null) {
                    i = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
                    if (tabLayout != null) {
                        // Only reached when all four lookups are non-null; the root cast fails if
                        // view is not a LinearLayout.
                        return new FragmentSelectTypeBinding((LinearLayout) view, imageView, viewPager, relativeLayout, tabLayout);
                    }
                }
            }
        }
        // Example: if rlTitle is missing, i is R.id.rlTitle and the message ends with its
        // package:id/rlTitle name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
