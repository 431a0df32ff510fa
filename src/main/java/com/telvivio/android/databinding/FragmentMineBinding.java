/*
 * Binds the views of the fragment_mine layout, a ScrollView root holding one ImageView, eight
 * LinearLayouts and one TextView, to public final fields. Both inflate overloads create the view
 * tree and pass it to bind. bind looks up each view by id and throws if any is missing, so a
 * returned binding always has every field set.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

/**
 * Holds no state besides the view references; each instance belongs to one inflated view tree.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's root view, exposed only through getRoot; bind casts the passed root to ScrollView
   * to fill it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llFamily;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final TextView tvNickName;

  /**
   * Private: instances come only from bind, after every lookup has found a view.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull ImageView ivScan,
      @NonNull LinearLayout llFamily, @NonNull LinearLayout llFaq, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llMsg, @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llProfile,
      @NonNull LinearLayout llSettings, @NonNull LinearLayout llUserProtocol,
      @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.llFamily = llFamily;
    this.llFaq = llFaq;
    this.llMore = llMore;
    this.llMsg = llMsg;
    this.llPrivacy = llPrivacy;
    this.llProfile = llProfile;
    this.llSettings = llSettings;
    this.llUserProtocol = llUserProtocol;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards; when attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first id not
    // found, and the code after the block reports exactly that one.
    missingId: {
      id = R.id.ivScan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llFamily;
      LinearLayout llFamily = rootView.findViewById(id);
      if (llFamily == null) {
        break missingId;
      }

      id = R.id.llFaq;
      LinearLayout llFaq = rootView.findViewById(id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llMsg;
      LinearLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = rootView.findViewById(id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout llSettings = rootView.findViewById(id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.llUserProtocol;
      LinearLayout llUserProtocol = rootView.findViewById(id);
      if (llUserProtocol == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ScrollView.
      return new FragmentMineBinding((ScrollView) rootView, ivScan, llFamily, llFaq, llMore, llMsg,
          llPrivacy, llProfile, llSettings, llUserProtocol, tvNickName);
    }
    // getResourceName gives the "package:type/entry" form; if, for example, llFaq is the first
    // view missing, the message ends with the name for R.id.llFaq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
