/*
 * Binds a camera tile whose root is a SquareLinearLayout holding an icon and a name label. The
 * inflate overloads inflate item_camera and call bind, which finds both children by id and throws
 * when one is absent.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;
import com.telvivio.android.widget.SquareLinearLayout;

public final class ItemCameraBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to SquareLinearLayout, so the item layout
   * must use that root type.
   */
  @NonNull
  private final SquareLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private ItemCameraBinding(@NonNull SquareLinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public SquareLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation, so the tile is returned detached.
   */
  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false; attachment, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.item_camera, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Only two lookups run: a missing ivIcon is reported before tvName is tried, and if only
    // tvName is missing, its id is the one named.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to SquareLinearLayout succeeds only if the root in the layout file has that type.
      return new ItemCameraBinding((SquareLinearLayout) rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
