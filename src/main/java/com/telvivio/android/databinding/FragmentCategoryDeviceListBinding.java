/*
 * Wraps the fragment_category_device_list layout, whose root is a SwipeRefreshLayout holding an
 * empty-state LinearLayout, a RecyclerView and an add TextView. inflate feeds the new tree to
 * bind, which resolves the children by id and builds the binding. The root is stored twice, as
 * rootView and as srl.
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

public final class FragmentCategoryDeviceListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llDeviceEmpty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvAdd;

  private FragmentCategoryDeviceListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llDeviceEmpty, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout srl, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.llDeviceEmpty = llDeviceEmpty;
    this.rv = rv;
    this.srl = srl;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below; a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_category_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Checks stop at the first absent view, and the throw below names it.
    missingId: {
      id = R.id.llDeviceEmpty;
      LinearLayout llDeviceEmpty = rootView.findViewById(id);
      if (llDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // srl is the root itself, so no lookup or null check happens here. If rootView is not a
      // SwipeRefreshLayout, this cast throws ClassCastException before tvAdd is checked.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      return new FragmentCategoryDeviceListBinding((SwipeRefreshLayout) rootView, llDeviceEmpty, rv,
          srl, tvAdd);
    }
    // id holds the id of whichever lookup just failed, e.g. R.id.tvAdd if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
