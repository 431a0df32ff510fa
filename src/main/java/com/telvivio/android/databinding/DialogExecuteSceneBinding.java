/*
 * Binds the views of the dialog_execute_scene layout: a close ImageView, a CircleSeekBar from the
 * io.feeeei.circleseekbar library and two TextViews. Both inflate overloads build the tree and
 * hand it to bind. bind looks up the four children in order and builds the binding only when each
 * is present, throwing otherwise. getRoot returns the top LinearLayout, and the public final
 * fields give direct access to each child.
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

import io.feeeei.circleseekbar.CircleSeekBar;

public final class DialogExecuteSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleSeekBar seekbar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTask;

  private DialogExecuteSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull CircleSeekBar seekbar, @NonNull TextView tvProgress, @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.seekbar = seekbar;
    this.tvProgress = tvProgress;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExecuteSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither sized by a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExecuteSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view. If attachToParent is true,
    // addView attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_execute_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExecuteSceneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The CircleSeekBar is looked up like any other view. A view with this id but another type
      // fails at this assignment with ClassCastException.
      id = R.id.seekbar;
      CircleSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      // Reached when all four views were found. The cast fails with ClassCastException if rootView
      // is not a LinearLayout.
      return new DialogExecuteSceneBinding((LinearLayout) rootView, ivClose, seekbar, tvProgress,
          tvTask);
    }
    // If ivClose and seekbar are found but tvProgress is not, id holds R.id.tvProgress, and its
    // full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
