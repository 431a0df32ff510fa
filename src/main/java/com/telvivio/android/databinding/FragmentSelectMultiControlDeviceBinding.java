/*
 * Holds the multi-control device picker's back icon, ViewPager and TabLayout. Instances come only
 * from bind, either directly or through inflate. The constructor is private, so every instance has
 * all three views non-null. The tabs and the pager are only stored here, not linked to each other.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvivio.android.R;

/**
 * Holds the views of the multi-control device picker: tabs with a pager and back.
 */
public final class FragmentSelectMultiControlDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentSelectMultiControlDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ViewPager pager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is created detached, with no container to size its layout params against.
   */
  @NonNull
  public static FragmentSelectMultiControlDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMultiControlDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. A root other than LinearLayout in that layout would fail the
    // cast in bind.
    View root = inflater.inflate(R.layout.fragment_select_multi_control_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivBack, then pager, then tabLayout. A missing pager, for example, throws before
   * tabLayout is looked up.
   */
  @NonNull
  public static FragmentSelectMultiControlDeviceBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // No views are stored until all three lookups have succeeded, so a failed bind leaves
      // nothing half-built.
      return new FragmentSelectMultiControlDeviceBinding((LinearLayout) rootView, ivBack, pager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
