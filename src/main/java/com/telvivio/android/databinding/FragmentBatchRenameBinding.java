/*
 * Holds typed references to the views of the fragment_batch_rename layout: two EditTexts, a back
 * ImageView, a room LinearLayout, a RecyclerView and four TextViews. The two-argument inflate
 * builds the view tree and passes it to bind, and the one-argument inflate calls it with no
 * parent. bind can also wrap a tree that was inflated elsewhere. It finds each child by id and
 * hands them, with the root cast to LinearLayout, to the private constructor. That constructor is
 * the only way to create an instance, and every field is final, so a binding refers to the same
 * views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentBatchRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRoom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllCancel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRoom;

  private FragmentBatchRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull EditText etNumber, @NonNull ImageView ivBack, @NonNull LinearLayout llRoom,
      @NonNull RecyclerView rv, @NonNull TextView tvAll, @NonNull TextView tvAllCancel,
      @NonNull TextView tvNext, @NonNull TextView tvRoom) {
    this.rootView = rootView;
    this.etName = etName;
    this.etNumber = etNumber;
    this.ivBack = ivBack;
    this.llRoom = llRoom;
    this.rv = rv;
    this.tvAll = tvAll;
    this.tvAllCancel = tvAllCancel;
    this.tvNext = tvNext;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root belongs to no container and is not attached, so the caller
    // must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added by hand below, so a given parent only
    // supplies layout params. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_batch_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchRenameBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out to the throw, so only the first
    // missing view is reported. For example, if etName is found but etNumber is not, id still
    // holds R.id.etNumber when the break fires.
    missingId: {
      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      // This id is taken from an R class in another package, unlike the others, so the layout must
      // use that package's ivBack id.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llRoom;
      LinearLayout llRoom = rootView.findViewById(id);
      if (llRoom == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllCancel;
      TextView tvAllCancel = rootView.findViewById(id);
      if (tvAllCancel == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRoom;
      TextView tvRoom = rootView.findViewById(id);
      if (tvRoom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when
      // every child was found.
      return new FragmentBatchRenameBinding((LinearLayout) rootView, etName, etNumber, ivBack,
          llRoom, rv, tvAll, tvAllCancel, tvNext, tvRoom);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
