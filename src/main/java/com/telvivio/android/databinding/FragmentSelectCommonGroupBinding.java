/*
 * Looks up the common group picker's six views under a LinearLayout root and holds them as final
 * fields. Both inflate variants inflate fragment_select_common_group unattached and add it to the
 * parent if asked. Then they call bind, which either returns a full binding or throws, naming the
 * first view it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvivio.android.R;

/**
 * Holds the views of the common group picker: tabs with a pager, select-all and select-none labels, save and back.
 */
public final class FragmentSelectCommonGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllNot;

  @NonNull
  public final TextView tvSave;

  private FragmentSelectCommonGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ViewPager pager, @NonNull TabLayout tabLayout, @NonNull TextView tvAll, @NonNull TextView tvAllNot, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvAll = tvAll;
    this.tvAllNot = tvAllNot;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCommonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCommonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets the layout root itself; with attachToParent true, parent
    // must not be null or addView fails.
    View root = inflater.inflate(R.layout.fragment_select_common_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCommonGroupBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    // Lookups run in a fixed order and stop at the first miss, leaving that view's id in id for
    // the message below.
    missingId: {
      // ivBack's id comes from another module's R class, not this app's.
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

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllNot;
      TextView tvAllNot = rootView.findViewById(id);
      if (tvAllNot == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with any other root type fails here with a
      // ClassCastException.
      return new FragmentSelectCommonGroupBinding((LinearLayout) rootView, ivBack, pager, tabLayout, tvAll, tvAllNot, tvSave);
    }
    // Example: if ivBack and pager are found but tabLayout is absent, id holds R.id.tabLayout, and
    // its resource name goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
