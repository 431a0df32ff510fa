/*
 * Holds typed references to the views of a Wi-Fi form layout with a LinearLayout root: two text
 * inputs, a scroll container, a spacer and two text buttons. The inflate overloads build the view
 * tree and pass its root to bind, which looks up each child by id once and throws if any is
 * absent. Callers then use the public fields with no further lookups. Instances only come from
 * bind, because the constructor is private.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentWifiBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts whatever view it is given to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  private FragmentWifiBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd,
      @NonNull EditText etSsid, @NonNull ScrollView scrollView, @NonNull Space space,
      @NonNull TextView tvCancel, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etSsid = etSsid;
    this.scrollView = scrollView;
    this.space = space;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_* attributes on the XML root have no parent to be resolved
   * against, and the view is left unattached.
   */
  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params here; the attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_wifi, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // For example, if the tvCancel lookup returns null, id still holds R.id.tvCancel at the break,
    // so the exception names that resource and the tvNext lookup is never tried.
    missingId: {
      id = R.id.etPwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etSsid;
      EditText etSsid = rootView.findViewById(id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new FragmentWifiBinding((LinearLayout) rootView, etPwd, etSsid, scrollView, space,
          tvCancel, tvNext);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; an
    // id unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
