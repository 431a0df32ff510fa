/*
 * Gives typed access to the fragment_edit_devices layout: a LinearLayout root with a back image, a
 * RecyclerView and five text views for select all, cancel selection, delete, move and save. Both
 * inflate overloads build the tree and pass it to bind. bind resolves all seven children in order
 * and throws on the first missing one. Unlike most sibling layouts here, there is no title bar
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentEditDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances exist only after bind has confirmed that all seven views are present.
   */
  private FragmentEditDevicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rv, @NonNull TextView tvAll, @NonNull TextView tvAllCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvMove, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rv = rv;
    this.tvAll = tvAll;
    this.tvAllCancel = tvAllCancel;
    this.tvDelete = tvDelete;
    this.tvMove = tvMove;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the parent's layout parameters but makes
    // bind operate on the layout root, not on the parent group.
    View root = inflater.inflate(R.layout.fragment_edit_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in a fixed order; any null breaks out at once, so the later lookups are
    // skipped.
    missingId: {
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllCancel;
      TextView tvAllCancel = rootView.findViewById(id);
      if (tvAllCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMove;
      TextView tvMove = rootView.findViewById(id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check; a root of another type throws
      // ClassCastException.
      return new FragmentEditDevicesBinding((LinearLayout) rootView, ivBack, rv, tvAll, tvAllCancel,
          tvDelete, tvMove, tvSave);
    }
    // For example, if tvMove is missing, ivBack, rv, tvAll, tvAllCancel and tvDelete are found,
    // tvSave is never searched, and the message names tvMove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
