/*
 * Binds the views of the dialog_edit_color_temp layout: an EditText held in etBright, a close
 * ImageView, a title LinearLayout and three TextViews. inflate creates the tree from that layout
 * and hands it to bind. bind can also be called directly on a tree that is already inflated. The
 * instance is built only when every required child is found under the root, so none of the final
 * fields is ever null after construction.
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

public final class DialogEditColorTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBright;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private DialogEditColorTempBinding(@NonNull LinearLayout rootView, @NonNull EditText etBright,
      @NonNull ImageView ivClose, @NonNull LinearLayout llTitle, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etBright = etBright;
    this.ivClose = ivClose;
    this.llTitle = llTitle;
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
  public static DialogEditColorTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the caller to place getRoot into a
    // dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditColorTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root and not parent. When
    // attachToParent is true, the addView call below attaches it, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_edit_color_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditColorTempBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Children are searched from rootView downward, so the layout's own root cannot stand in for
    // any of them.
    missingId: {
      id = R.id.etBright;
      EditText etBright = rootView.findViewById(id);
      if (etBright == null) {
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

      // The cast to LinearLayout fails with ClassCastException if bind was given a root of another
      // type.
      return new DialogEditColorTempBinding((LinearLayout) rootView, etBright, ivClose, llTitle,
          tvLeft, tvRight, tvTitle);
    }
    // The exception names the first missing id only. If ivClose and tvTitle were both absent, only
    // the ivClose name appears, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
