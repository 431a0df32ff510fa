/*
 * Binds a list row used for sorting actions, with a LinearLayout root holding an icon, an order
 * image, a selection image and two labels. Either inflate overload creates the row from
 * item_action_sort and passes the root to bind. bind looks up the five children by id and returns
 * a binding that keeps them as final fields. The first child it cannot find stops the lookups, and
 * its resource name appears in a NullPointerException.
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

public final class ItemActionSortBinding implements ViewBinding {
  /**
   * Returned by getRoot as the row's top view; its type is enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind once all five children are known to be non-null.
   */
  private ItemActionSortBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivOrder, @NonNull ImageView ivSelected, @NonNull TextView tvAction,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivOrder = ivOrder;
    this.ivSelected = ivSelected;
    this.tvAction = tvAction;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned row stands alone until someone adds
   * it.
   */
  @NonNull
  public static ItemActionSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here, because attach is passed as false.
    View root = inflater.inflate(R.layout.item_action_sort, parent, false);
    // attachToParent set to true with a null parent makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionSortBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in the constructor's argument order; for instance, a layout without ivSelected
    // leaves id at R.id.ivSelected, and neither tvAction nor tvName is searched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivOrder;
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition of binding.
      return new ItemActionSortBinding((LinearLayout) rootView, ivIcon, ivOrder, ivSelected,
          tvAction, tvName);
    }
    // Resolves the id saved at the break into a full resource name so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
