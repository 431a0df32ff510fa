/*
 * Gives typed access to the add-type selection layout: a back image, a title bar, a navigation row
 * with four text tabs, and a RecyclerView, all under a LinearLayout root. Both inflate overloads
 * create the tree and finish in bind. bind checks each of the eight children in field order, and
 * the first missing one aborts with a NullPointerException naming its id. Otherwise bind builds
 * the holder, whose fields are set once and never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentSelectAddTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A separate field from the four text views, even though they may sit inside it. bind looks each
   * of them up from the root, not from this row.
   */
  @NonNull
  public final LinearLayout llNav;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCentral;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvMore;

  /**
   * Four trailing parameters are TextViews, so their positional order must stay in step with the
   * constructor call at the end of bind.
   */
  private FragmentSelectAddTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llNav, @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv,
      @NonNull TextView tvAll, @NonNull TextView tvCentral, @NonNull TextView tvDevice,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llNav = llNav;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.tvAll = tvAll;
    this.tvCentral = tvCentral;
    this.tvDevice = tvDevice;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards separates layout-param creation from
    // attachment. A null parent combined with a true flag fails at addView.
    View root = inflater.inflate(R.layout.fragment_select_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAddTypeBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      // The back image id is taken from a different package's R class than the others.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llNav;
      LinearLayout llNav = rootView.findViewById(id);
      if (llNav == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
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

      id = R.id.tvCentral;
      TextView tvCentral = rootView.findViewById(id);
      if (tvCentral == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // Every lookup has passed by this point, and the root cast assumes a LinearLayout top
      // element.
      return new FragmentSelectAddTypeBinding((LinearLayout) rootView, ivBack, llNav, rlTitle, rv,
          tvAll, tvCentral, tvDevice, tvMore);
    }
    // Example: if tvCentral is missing, the five earlier lookups succeed, id holds R.id.tvCentral,
    // and getResourceName supplies its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
