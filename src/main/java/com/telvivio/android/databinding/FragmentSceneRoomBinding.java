/*
 * Gives typed access to the scene-room layout: a LinearLayout root that holds a back image, a
 * title bar, a RecyclerView and an OK text. Callers either inflate the layout, optionally adding
 * it to a parent, or bind a view tree they already have. Both routes end in bind, which resolves
 * the four children in declaration order and builds the holder only when all of them exist.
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

public final class FragmentSceneRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvOk;

  private FragmentSceneRoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only supplies layout params, and the
    // explicit addView below does the attaching, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_scene_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneRoomBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      // The back image's id comes from another package's R class, unlike every other id in this
      // class. The layout must therefore use that id on its back image for the lookup to succeed.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast assumes the layout's top
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentSceneRoomBinding((LinearLayout) rootView, ivBack, rlTitle, rv, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if rlTitle is absent, ivBack is found first, the break leaves R.id.rlTitle in id,
    // and getResourceName turns it into a package:id/entry string for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
