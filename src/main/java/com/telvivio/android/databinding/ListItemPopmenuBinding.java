/*
 * Holds typed references into the list_item_popmenu layout: an icon, a label and the LinearLayout
 * that contains them. inflate builds the view and hands it to bind. bind checks the two children
 * by id and throws with the resource name of the first one missing.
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

public final class ListItemPopmenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPopMenu;

  @NonNull
  public final LinearLayout llPopMenu;

  @NonNull
  public final TextView tvPopMenu;

  private ListItemPopmenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPopMenu,
      @NonNull LinearLayout llPopMenu, @NonNull TextView tvPopMenu) {
    this.rootView = rootView;
    this.ivPopMenu = ivPopMenu;
    this.llPopMenu = llPopMenu;
    this.tvPopMenu = tvPopMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPopmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPopmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the view gets parent's layout params, and is added below only
    // when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_popmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPopmenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so if both children are absent the error names iv_pop_menu.
      id = R.id.iv_pop_menu;
      ImageView ivPopMenu = rootView.findViewById(id);
      if (ivPopMenu == null) {
        break missingId;
      }

      // No lookup is made for the container: the root itself is used. So llPopMenu and getRoot()
      // return the same LinearLayout object.
      LinearLayout llPopMenu = (LinearLayout) rootView;

      id = R.id.tv_pop_menu;
      TextView tvPopMenu = rootView.findViewById(id);
      if (tvPopMenu == null) {
        break missingId;
      }

      return new ListItemPopmenuBinding((LinearLayout) rootView, ivPopMenu, llPopMenu, tvPopMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
