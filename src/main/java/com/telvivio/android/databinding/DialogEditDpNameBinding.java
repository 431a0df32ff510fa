/*
 * Binds the views of the dialog_edit_dp_name layout: a name EditText, a close ImageView, a title
 * LinearLayout and four TextViews, one of them a counter. Both inflate overloads end in bind. bind
 * finds all seven children under the root in declaration order and builds the binding only if each
 * one exists. A missing child makes bind throw with that child's resource name. The private
 * constructor only stores references, and getRoot returns the top LinearLayout that holds the
 * whole dialog.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class DialogEditDpNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private DialogEditDpNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTitle, @NonNull TextView tvCounter,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClose = ivClose;
    this.llTitle = llTitle;
    this.tvCounter = tvCounter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDpNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and attachToParent false. The resulting root has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDpNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's top view, which bind needs. If the
    // inflater were allowed to attach, it would return parent instead. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_dp_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDpNameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // etName is checked first, so when it is absent no other lookup runs, and the message names
    // etName.
    missingId: {
      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found. The cast still throws ClassCastException if rootView is not a
      // LinearLayout.
      return new DialogEditDpNameBinding((LinearLayout) rootView, etName, ivClose, llTitle,
          tvCounter, tvLeft, tvRight, tvTitle);
    }
    // Turns the numeric id into its full resource name for the NullPointerException message, e.g.
    // the entry for tvCounter when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
