/*
 * Holds the group type picker's back icon, its gateway and device type rows, their value labels
 * and the OK label, all found once at bind time. inflate creates the tree from
 * fragment_select_group_type and delegates to bind. bind checks that all six children exist before
 * building the holder, whose fields never change afterwards.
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

import com.telvivio.android.R;

/**
 * Holds the views of the group type picker: gateway and device type rows with their values, OK and back.
 */
public final class FragmentSelectGroupTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDevType;

  @NonNull
  public final LinearLayout llGateway;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvType;

  private FragmentSelectGroupTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llDevType, @NonNull LinearLayout llGateway, @NonNull TextView tvGateway, @NonNull TextView tvOk, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llDevType = llDevType;
    this.llGateway = llGateway;
    this.tvGateway = tvGateway;
    this.tvOk = tvOk;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout attributes are not
   * resolved against a container and the view stays detached.
   */
  @NonNull
  public static FragmentSelectGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent is still used
    // for layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_select_group_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is ivBack, llDevType, llGateway, tvGateway, tvOk, tvType. For example, if tvOk is
   * absent, the block breaks with id set to R.id.tvOk, and tvType is never looked up.
   */
  @NonNull
  public static FragmentSelectGroupTypeBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDevType;
      LinearLayout llDevType = rootView.findViewById(id);
      if (llDevType == null) {
        break missingId;
      }

      id = R.id.llGateway;
      LinearLayout llGateway = rootView.findViewById(id);
      if (llGateway == null) {
        break missingId;
      }

      id = R.id.tvGateway;
      TextView tvGateway = rootView.findViewById(id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new FragmentSelectGroupTypeBinding((LinearLayout) rootView, ivBack, llDevType, llGateway, tvGateway, tvOk, tvType);
    }
    // The message uses the full resource name rather than the number. The exception is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
