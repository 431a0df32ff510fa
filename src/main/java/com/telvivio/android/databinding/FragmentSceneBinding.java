/*
 * Maps the fragment_scene layout onto final fields: a LinearLayout root with a title bar, a
 * TabLayout, a ViewPager, two image views and two text views. inflate builds the tree without
 * attaching, optionally adds it to parent, then calls bind. bind resolves the seven children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a returned
 * instance has no null view field.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvivio.android.R;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvClick;

  private FragmentSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivVoice, @NonNull ViewPager pager, @NonNull RelativeLayout rlTitle,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAuto, @NonNull TextView tvClick) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivVoice = ivVoice;
    this.pager = pager;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvAuto = tvAuto;
    this.tvClick = tvClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here and done by hand below; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name
    int id;
    // id is updated before each lookup, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(R.id.ivAdd);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(R.id.ivVoice);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(R.id.rlTitle);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = rootView.findViewById(R.id.tvAuto);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvClick;
      TextView tvClick = rootView.findViewById(R.id.tvClick);
      if (tvClick == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root of fragment_scene
      // to be a LinearLayout.
      return new FragmentSceneBinding((LinearLayout) rootView, ivAdd, ivVoice, pager, rlTitle,
          tabLayout, tvAuto, tvClick);
    }
    // Resolves the stored id to its resource name so the exception message names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
