/*
 * Holds the four views of the fragment_device_status_setting layout under a LinearLayout root:
 * back image, title bar, RecyclerView and OK text. inflate builds the tree and calls bind, the
 * single place where bindings are created. bind looks the views up in a fixed order and throws on
 * the first one absent, so every field of a returned binding is non-null.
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

public final class FragmentDeviceStatusSettingBinding implements ViewBinding {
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

  /**
   * Private; callers must go through bind or inflate, which supply only looked-up, non-null views.
   */
  private FragmentDeviceStatusSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle, @NonNull RecyclerView rv,
      @NonNull TextView tvOk) {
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
  public static FragmentDeviceStatusSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceStatusSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater; when attachToParent is true, the root is
    // appended afterwards with addView, and bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_device_status_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceStatusSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This id belongs to the library module's R class, not com.telvivio.android.R.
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

      // rootView must be a LinearLayout or this cast fails with ClassCastException after all
      // lookups have succeeded.
      return new FragmentDeviceStatusSettingBinding((LinearLayout) rootView, ivBack, rlTitle, rv,
          tvOk);
    }
    // The lookup order sets the message. If tvOk alone is missing, the first three lookups
    // succeed, id equals R.id.tvOk, and its resource name is appended to the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
