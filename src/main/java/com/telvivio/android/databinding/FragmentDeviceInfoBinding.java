/*
 * Holds typed references to the fragment_device_info layout: a back ImageView, six LinearLayout
 * rows (data, fw, info, location, name, parent) and six TextViews, under a LinearLayout root.
 * inflate creates the tree and calls bind. bind resolves every child by id, stopping at the first
 * missing one, and passes the results to the private constructor. The constructor only copies them
 * into final fields, so the binding keeps those views for its lifetime. bind also works on an
 * already inflated tree, so the layout and this class must agree on all thirteen ids.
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

public final class FragmentDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llFw;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvParent;

  private FragmentDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llData, @NonNull LinearLayout llFw, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llName, @NonNull LinearLayout llParent,
      @NonNull TextView tvData, @NonNull TextView tvDelete, @NonNull TextView tvInfo,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvParent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llData = llData;
    this.llFw = llFw;
    this.llInfo = llInfo;
    this.llLocation = llLocation;
    this.llName = llName;
    this.llParent = llParent;
    this.tvData = tvData;
    this.tvDelete = tvDelete;
    this.tvInfo = tvInfo;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvParent = tvParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns a root that is not attached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below instead of the inflater. With attachToParent true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks straight to the throw, so views after it are not searched. If llFw
    // and tvName were both missing, only llFw would be named, because it comes first.
    missingId: {
      // ivBack alone is resolved through an R class from another package, so its id must match
      // that class.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llData;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.llFw;
      LinearLayout llFw = rootView.findViewById(id);
      if (llFw == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvParent;
      TextView tvParent = rootView.findViewById(id);
      if (tvParent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and a root of another type throws
      // ClassCastException even though all thirteen children were found.
      return new FragmentDeviceInfoBinding((LinearLayout) rootView, ivBack, llData, llFw, llInfo,
          llLocation, llName, llParent, tvData, tvDelete, tvInfo, tvLocation, tvName, tvParent);
    }
    // getResourceName maps the failed id back to its resource name so the exception names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
