/*
 * Wraps the fragment_device_list layout: a SwipeRefreshLayout root containing device-empty and
 * group-empty LinearLayouts, a RecyclerView and two add TextViews. inflate builds the tree and
 * hands it to bind, which finds the children by id and constructs the binding. The root itself is
 * also exposed as srl, so rootView and srl are one object.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentDeviceListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llDeviceEmpty;

  @NonNull
  public final LinearLayout llGroupEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddGroup;

  private FragmentDeviceListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llDeviceEmpty, @NonNull LinearLayout llGroupEmpty,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl, @NonNull TextView tvAdd,
      @NonNull TextView tvAddGroup) {
    this.rootView = rootView;
    this.llDeviceEmpty = llDeviceEmpty;
    this.llGroupEmpty = llGroupEmpty;
    this.rv = rv;
    this.srl = srl;
    this.tvAdd = tvAdd;
    this.tvAddGroup = tvAddGroup;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and addView does it when the flag is set, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The first null lookup jumps to the throw below, so later views go unchecked and only one
    // missing view is named.
    missingId: {
      id = R.id.llDeviceEmpty;
      LinearLayout llDeviceEmpty = rootView.findViewById(id);
      if (llDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.llGroupEmpty;
      LinearLayout llGroupEmpty = rootView.findViewById(id);
      if (llGroupEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // srl needs no lookup because it is the root. A root of another type makes this cast throw
      // ClassCastException before tvAdd and tvAddGroup are checked.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAddGroup;
      TextView tvAddGroup = rootView.findViewById(id);
      if (tvAddGroup == null) {
        break missingId;
      }

      return new FragmentDeviceListBinding((SwipeRefreshLayout) rootView, llDeviceEmpty,
          llGroupEmpty, rv, srl, tvAdd, tvAddGroup);
    }
    // Since srl never changes id, id here is always one of the five looked-up ids, e.g.
    // R.id.tvAddGroup if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
