/*
 * Holds typed references to the fragment_delay_action layout: a back ImageView, minute and second
 * NumberPickers, a RelativeLayout title bar and an OK TextView, under a LinearLayout root. inflate
 * produces the tree and forwards it to bind. bind resolves each view by id in field order and
 * passes the results to the private constructor. That constructor only stores them.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentDelayActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final NumberPicker npSecond;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvOk;

  private FragmentDelayActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull NumberPicker npMinute, @NonNull NumberPicker npSecond,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.npMinute = npMinute;
    this.npSecond = npSecond;
    this.rlTitle = rlTitle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDelayActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached, for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDelayActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag is honoured by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_delay_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDelayActionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks to the throw, so later views are not searched. For
    // example, if npMinute exists but npSecond does not, the error names npSecond and rlTitle is
    // never looked up.
    missingId: {
      // Unlike the other ids, this one is read from an R class in another package.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.npMinute;
      NumberPicker npMinute = rootView.findViewById(id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.npSecond;
      NumberPicker npSecond = rootView.findViewById(id);
      if (npSecond == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when the layout's root is of
      // another type.
      return new FragmentDelayActionBinding((LinearLayout) rootView, ivBack, npMinute, npSecond,
          rlTitle, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
