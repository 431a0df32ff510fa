/*
 * Gives typed access to the fragment_reset_device_tip layout, a LinearLayout root holding an llTip
 * container and two text views. inflate creates the tree and then calls bind, which checks each
 * view in turn and throws a NullPointerException naming the first id it cannot find.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentResetDeviceTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  private FragmentResetDeviceTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTip, @NonNull TextView tvCancel, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.llTip = llTip;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetDeviceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetDeviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach off and added below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_device_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetDeviceTipBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name
    int id;
    // The lookup order decides which id is reported when several views are missing.
    missingId: {
      id = R.id.llTip;
      LinearLayout llTip = rootView.findViewById(R.id.llTip);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(R.id.tvNext);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root type fails with
      // ClassCastException.
      return new FragmentResetDeviceTipBinding((LinearLayout) rootView, llTip, tvCancel, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
