/*
 * Holds typed references to the fragment_device layout, whose LinearLayout root holds four
 * ImageViews (add, mode, more, voice), a ViewPager, a RelativeLayout title bar, a TabLayout and
 * two TextViews. inflate builds the tree from the layout and passes it to bind. bind resolves all
 * nine children by id and passes them to the private constructor, the only place the final fields
 * are set. Each id here comes from the same R class. bind may also be given a tree that was
 * inflated elsewhere, as long as it contains those ids.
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

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvGroup;

  private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivMode, @NonNull ImageView ivMore, @NonNull ImageView ivVoice,
      @NonNull ViewPager pager, @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDevice, @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivMode = ivMode;
    this.ivMore = ivMore;
    this.ivVoice = ivVoice;
    this.pager = pager;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvDevice = tvDevice;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached, and XML root layout params are not applied
    // without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens through addView. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The nine lookups run in the order the fields are declared, and any null exits the block at
    // once. For example, with ivMode present and ivMore missing, id ends as R.id.ivMore, and
    // ivVoice through tvGroup are never searched.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new FragmentDeviceBinding((LinearLayout) rootView, ivAdd, ivMode, ivMore, ivVoice,
          pager, rlTitle, tabLayout, tvDevice, tvGroup);
    }
    // The message carries the resource name of the first missing id, not the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
