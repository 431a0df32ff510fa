/*
 * Wraps the scene-list layout so callers get its child views as typed fields instead of repeated
 * findViewById calls. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id and throws a NullPointerException naming the first id it
 * cannot find; otherwise it stores the views in an instance whose fields are final. The root is a
 * SwipeRefreshLayout that is also exposed as the srl field.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentSceneListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is the same object that getRoot returns, because bind takes it from the root view itself
   * rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvAdd;

  private FragmentSceneListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rv = rv;
    this.srl = srl;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params from a parent, so the root's
    // layout_ attributes have no container to apply to until one is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching happens in the next step, and only when the flag is set, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneListBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // There is no null check here. The root is cast instead, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      return new FragmentSceneListBinding((SwipeRefreshLayout) rootView, llEmpty, rv, srl, tvAdd);
    }
    // Example: if tvAdd is absent, llEmpty and rv are found, id still holds R.id.tvAdd, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
