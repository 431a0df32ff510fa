/*
 * Holds the views of the fragment_select_scene_type layout under a LinearLayout root: a back
 * ImageView, nine LinearLayout rows, a TabLayout and a TextView. The inflate overloads create the
 * tree without letting the inflater attach it, optionally add it to the given parent, and then
 * call bind. bind resolves all eleven child IDs one after another in a nested chain. It returns a
 * holder only when every lookup succeeds. The first failed lookup ends the chain and leads to a
 * NullPointerException that carries that view's resource name.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.telvivio.android.R;

public final class FragmentSelectSceneTypeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivBack;
    /**
     * These nine rows are all typed as LinearLayout, so the layout must declare each of them as a
     * LinearLayout or bind fails with a cast error.
     */
    public final LinearLayout llAuto;
    public final LinearLayout llClick;
    public final LinearLayout llDelay;
    public final LinearLayout llDevChange;
    public final LinearLayout llDevice;
    public final LinearLayout llGroup;
    public final LinearLayout llScene;
    public final LinearLayout llTimer;
    public final LinearLayout llWeather;
    public final TabLayout tabLayout;
    public final TextView tvMore;

    /**
     * Fields are set once here and never reassigned, so a holder stays tied to the one view tree
     * it was bound to.
     */
    private FragmentSelectSceneTypeBinding(LinearLayout rootView, ImageView ivBack, LinearLayout llAuto, LinearLayout llClick, LinearLayout llDelay, LinearLayout llDevChange, LinearLayout llDevice, LinearLayout llGroup, LinearLayout llScene, LinearLayout llTimer, LinearLayout llWeather, TabLayout tabLayout, TextView tvMore) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llAuto = llAuto;
        this.llClick = llClick;
        this.llDelay = llDelay;
        this.llDevChange = llDevChange;
        this.llDevice = llDevice;
        this.llGroup = llGroup;
        this.llScene = llScene;
        this.llTimer = llTimer;
        this.llWeather = llWeather;
        this.tabLayout = tabLayout;
        this.tvMore = tvMore;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSelectSceneTypeBinding inflate(LayoutInflater inflater) {
        // Useful when the caller will place getRoot itself, for example as an activity content
        // view.
        return inflate(inflater, null, false);
    }

    public static FragmentSelectSceneTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing false keeps the return value the inflated root; with true the inflater would
        // return the parent, and the LinearLayout cast in bind would then apply to the wrong view.
        View view = inflater.inflate(R.layout.fragment_select_scene_type, root, false);
        if (attachToRoot) {
            // attachToRoot with a null root fails here with a NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    public static FragmentSelectSceneTypeBinding bind(View rootView) {
        // Each step stores the next ID in i before the lookup, so i always equals the ID that just
        // failed when the chain falls through.
        int i = com.chaoxiang.custom.android.R.id.ivBack;
        ImageView  ivBack = (ImageView) rootView.findViewById(com.chaoxiang.custom.android.R.id.ivBack);

        // findViewById searches rootView and its descendants and returns null when no view has the
        // ID, which is the only case that stops the chain.
        if (ivBack != null) {
            i = R.id.llAuto;
            LinearLayout llAuto = (LinearLayout) rootView.findViewById(R.id.llAuto);
            if (llAuto != null) {
                i = R.id.llClick;
                LinearLayout llClick = (LinearLayout) rootView.findViewById(R.id.llClick);
                if (llClick != null) {
                    i = R.id.llDelay;
                    LinearLayout llDelay = (LinearLayout) rootView.findViewById(R.id.llDelay);
                    if (llDelay != null) {
                        i = R.id.llDevChange;
                        LinearLayout llDevChange = (LinearLayout) rootView.findViewById(R.id.llDevChange);
                        if (llDevChange != null) {
                            i = R.id.llDevice;
                            LinearLayout llDevice = (LinearLayout) rootView.findViewById(R.id.llDevice);
                            if (llDevice != null) {
                                i = R.id.llGroup;
                                LinearLayout llGroup = (LinearLayout) rootView.findViewById(R.id.llGroup);
                                if (llGroup != null) {
                                    i = R.id.llScene;
                                    LinearLayout llScene = (LinearLayout) rootView.findViewById(R.id.llScene);
                                    if (llScene != null) {
                                        i = R.id.llTimer;
                                        LinearLayout llTimer = (LinearLayout) rootView.findViewById(R.id.llTimer);
                                        if (llTimer != null) {
                                            i = R.id.llWeather;
                                            LinearLayout llWeather = (LinearLayout) rootView.findViewById(R.id.llWeather);
                                            if (llWeather != null) {
                                                i = R.id.tabLayout;
                                                TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
                                                // Example: if every row is found but tabLayout is
                                                // missing, i is R.id.tabLayout and the message names
                                                // that ID, even though tvMore was never checked.
                                                if (tabLayout != null) {
                                                    i = R.id.tvMore;
                                                    TextView tvMore = (TextView) rootView.findViewById(R.id.tvMore);
                                                    if (tvMore != null) {
                                                        // The root is cast, not looked up, so a root that is
                                                        // not a LinearLayout throws ClassCastException
                                                        // instead of the missing-view error.
                                                        return new FragmentSelectSceneTypeBinding((LinearLayout) rootView, ivBack, llAuto, llClick, llDelay, llDevChange, llDevice, llGroup, llScene, llTimer, llWeather, tabLayout, tvMore);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into a package:type/entry name.
        String missingId2 = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
