/*
 * Binds a group header layout whose LinearLayout root contains three clickable-looking rows, one
 * for an icon and two for name and location labels. The inflate overloads inflate
 * header_edit_group and delegate to bind. bind resolves six children by id, in the order the
 * constructor takes them, and builds the immutable binding. A missing child raises
 * NullPointerException carrying its resource name, so a layout edit that drops or renames an id
 * shows up at bind time.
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

public final class HeaderEditGroupBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind obtains it by casting its argument, so the argument must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llLocate;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvLocate;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only path that creates a binding, and it passes only views it has
   * already null-checked.
   */
  private HeaderEditGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHome,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llLocate, @NonNull LinearLayout llName,
      @NonNull TextView tvLocate, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.llHome = llHome;
    this.llLocate = llLocate;
    this.llName = llName;
    this.tvLocate = tvLocate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller receives a detached root and must add it to a container.
   */
  @NonNull
  public static HeaderEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever the caller asked for; joining the parent happens only through
    // addView below.
    View root = inflater.inflate(R.layout.header_edit_group, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEditGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // findViewById also matches the root itself and searches nested children, so the rows and the
    // labels inside them can sit at any depth. If llLocate were missing, id would hold
    // R.id.llLocate at the break and the two text lookups after it would be skipped.
    missingId: {
      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayout llHome = rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llLocate;
      LinearLayout llLocate = rootView.findViewById(id);
      if (llLocate == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvLocate;
      TextView tvLocate = rootView.findViewById(id);
      if (tvLocate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Every field is filled only after all six lookups return a view.
      return new HeaderEditGroupBinding((LinearLayout) rootView, ivHome, llHome, llLocate, llName,
          tvLocate, tvName);
    }
    // Converts the id that was being looked up when the block was left into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
