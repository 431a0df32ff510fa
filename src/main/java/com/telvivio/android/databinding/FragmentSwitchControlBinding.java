/*
 * Binds the fragment_switch_control layout to final, typed references for its 35 id-bearing child
 * views and its LinearLayout root. Callers either let inflate build the view tree from the layout
 * or pass an existing tree to bind. Both paths end in bind, which looks up every view by id in a
 * fixed order and only then calls the private constructor. An instance holds no other state and
 * never reassigns its references, so each field points at the same view for as long as the binding
 * lives. A missing id stops construction with a NullPointerException that names that resource.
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
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

public final class FragmentSwitchControlBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind casts the passed view to LinearLayout
   * before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three divider fields are typed only as View, so callers get no widget-specific methods
   * from them without a cast.
   */
  @NonNull
  public final View dividerB;

  @NonNull
  public final View dividerH;

  @NonNull
  public final View dividerT;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackLightPower;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHideTip;

  @NonNull
  public final LinearLayout llBackLightPower;

  @NonNull
  public final LinearLayout llLinkB;

  @NonNull
  public final LinearLayout llLinkT;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llOff;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llOn;

  @NonNull
  public final LinearLayout llSwitchB;

  @NonNull
  public final LinearLayout llSwitchBL;

  @NonNull
  public final LinearLayout llSwitchBR;

  @NonNull
  public final LinearLayout llSwitchT;

  @NonNull
  public final LinearLayout llSwitchTL;

  @NonNull
  public final LinearLayout llSwitchTR;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The tvLink, tvName and tvStatus fields come in sets of four with the suffixes TL, TR, BL and
   * BR, the same suffixes as llSwitchTL, llSwitchTR, llSwitchBL and llSwitchBR; nothing in this
   * class links them beyond those names.
   */
  @NonNull
  public final TextView tvLinkBL;

  @NonNull
  public final TextView tvLinkBR;

  @NonNull
  public final TextView tvLinkTL;

  @NonNull
  public final TextView tvLinkTR;

  @NonNull
  public final TextView tvNameBL;

  @NonNull
  public final TextView tvNameBR;

  @NonNull
  public final TextView tvNameTL;

  @NonNull
  public final TextView tvNameTR;

  @NonNull
  public final TextView tvStatusBL;

  @NonNull
  public final TextView tvStatusBR;

  @NonNull
  public final TextView tvStatusTL;

  @NonNull
  public final TextView tvStatusTR;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the body just stores each reference in parameter order.
   */
  private FragmentSwitchControlBinding(@NonNull LinearLayout rootView, @NonNull View dividerB,
      @NonNull View dividerH, @NonNull View dividerT, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackLightPower, @NonNull ImageView ivEdit, @NonNull ImageView ivHideTip,
      @NonNull LinearLayout llBackLightPower, @NonNull LinearLayout llLinkB,
      @NonNull LinearLayout llLinkT, @NonNull LinearLayout llMore, @NonNull LinearLayout llOff,
      @NonNull LinearLayout llOffline, @NonNull LinearLayout llOn, @NonNull LinearLayout llSwitchB,
      @NonNull LinearLayout llSwitchBL, @NonNull LinearLayout llSwitchBR,
      @NonNull LinearLayout llSwitchT, @NonNull LinearLayout llSwitchTL,
      @NonNull LinearLayout llSwitchTR, @NonNull LinearLayout llTip,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvLinkBL, @NonNull TextView tvLinkBR,
      @NonNull TextView tvLinkTL, @NonNull TextView tvLinkTR, @NonNull TextView tvNameBL,
      @NonNull TextView tvNameBR, @NonNull TextView tvNameTL, @NonNull TextView tvNameTR,
      @NonNull TextView tvStatusBL, @NonNull TextView tvStatusBR, @NonNull TextView tvStatusTL,
      @NonNull TextView tvStatusTR, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dividerB = dividerB;
    this.dividerH = dividerH;
    this.dividerT = dividerT;
    this.ivBack = ivBack;
    this.ivBackLightPower = ivBackLightPower;
    this.ivEdit = ivEdit;
    this.ivHideTip = ivHideTip;
    this.llBackLightPower = llBackLightPower;
    this.llLinkB = llLinkB;
    this.llLinkT = llLinkT;
    this.llMore = llMore;
    this.llOff = llOff;
    this.llOffline = llOffline;
    this.llOn = llOn;
    this.llSwitchB = llSwitchB;
    this.llSwitchBL = llSwitchBL;
    this.llSwitchBR = llSwitchBR;
    this.llSwitchT = llSwitchT;
    this.llSwitchTL = llSwitchTL;
    this.llSwitchTR = llSwitchTR;
    this.llTip = llTip;
    this.rlTitle = rlTitle;
    this.tvLinkBL = tvLinkBL;
    this.tvLinkBR = tvLinkBR;
    this.tvLinkTL = tvLinkTL;
    this.tvLinkTR = tvLinkTR;
    this.tvNameBL = tvNameBL;
    this.tvNameBR = tvNameBR;
    this.tvNameTL = tvNameTL;
    this.tvNameTR = tvNameTR;
    this.tvStatusBL = tvStatusBL;
    this.tvStatusBR = tvStatusBR;
    this.tvStatusTL = tvStatusTL;
    this.tvStatusTR = tvStatusTR;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that was passed to bind, which on the inflate paths is the layout's own root
   * and never the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment, so the root's layout_ attributes get
   * no container to build layout params from.
   */
  @NonNull
  public static FragmentSwitchControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the parent is used directly to
   * add the root.
   */
  @NonNull
  public static FragmentSwitchControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent is passed only so layout
    // params can be built for the root, and inflate then returns the layout's root instead of the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_switch_control, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the binding rooted at the inflated view, and the lookups
      // in bind still search only that subtree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 35 ids and whose own type is LinearLayout; the ids
   * are checked first, so a tree missing one fails with the NullPointerException before the cast
   * is reached.
   */
  @NonNull
  public static FragmentSwitchControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block gives every failed lookup one exit: leaving it by break skips the return
    // and lands on the error path, while success returns from inside it.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that just failed; for
      // example, if dividerB and dividerH are found but dividerT is not, id equals R.id.dividerT
      // when the block exits.
      id = R.id.dividerB;
      View dividerB = rootView.findViewById(id);
      if (dividerB == null) {
        break missingId;
      }

      id = R.id.dividerH;
      View dividerH = rootView.findViewById(id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.dividerT;
      View dividerT = rootView.findViewById(id);
      if (dividerT == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from the R class of another package, so the layout
      // must use that package's ivBack id for the lookup to succeed.
      id = com.chaoxiang.custom.android.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackLightPower;
      ImageView ivBackLightPower = rootView.findViewById(id);
      if (ivBackLightPower == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivHideTip;
      ImageView ivHideTip = rootView.findViewById(id);
      if (ivHideTip == null) {
        break missingId;
      }

      id = R.id.llBackLightPower;
      LinearLayout llBackLightPower = rootView.findViewById(id);
      if (llBackLightPower == null) {
        break missingId;
      }

      id = R.id.llLinkB;
      LinearLayout llLinkB = rootView.findViewById(id);
      if (llLinkB == null) {
        break missingId;
      }

      id = R.id.llLinkT;
      LinearLayout llLinkT = rootView.findViewById(id);
      if (llLinkT == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llOff;
      LinearLayout llOff = rootView.findViewById(id);
      if (llOff == null) {
        break missingId;
      }

      id = R.id.llOffline;
      LinearLayout llOffline = rootView.findViewById(id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.llOn;
      LinearLayout llOn = rootView.findViewById(id);
      if (llOn == null) {
        break missingId;
      }

      id = R.id.llSwitchB;
      LinearLayout llSwitchB = rootView.findViewById(id);
      if (llSwitchB == null) {
        break missingId;
      }

      id = R.id.llSwitchBL;
      LinearLayout llSwitchBL = rootView.findViewById(id);
      if (llSwitchBL == null) {
        break missingId;
      }

      id = R.id.llSwitchBR;
      LinearLayout llSwitchBR = rootView.findViewById(id);
      if (llSwitchBR == null) {
        break missingId;
      }

      id = R.id.llSwitchT;
      LinearLayout llSwitchT = rootView.findViewById(id);
      if (llSwitchT == null) {
        break missingId;
      }

      id = R.id.llSwitchTL;
      LinearLayout llSwitchTL = rootView.findViewById(id);
      if (llSwitchTL == null) {
        break missingId;
      }

      id = R.id.llSwitchTR;
      LinearLayout llSwitchTR = rootView.findViewById(id);
      if (llSwitchTR == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvLinkBL;
      TextView tvLinkBL = rootView.findViewById(id);
      if (tvLinkBL == null) {
        break missingId;
      }

      id = R.id.tvLinkBR;
      TextView tvLinkBR = rootView.findViewById(id);
      if (tvLinkBR == null) {
        break missingId;
      }

      id = R.id.tvLinkTL;
      TextView tvLinkTL = rootView.findViewById(id);
      if (tvLinkTL == null) {
        break missingId;
      }

      id = R.id.tvLinkTR;
      TextView tvLinkTR = rootView.findViewById(id);
      if (tvLinkTR == null) {
        break missingId;
      }

      id = R.id.tvNameBL;
      TextView tvNameBL = rootView.findViewById(id);
      if (tvNameBL == null) {
        break missingId;
      }

      id = R.id.tvNameBR;
      TextView tvNameBR = rootView.findViewById(id);
      if (tvNameBR == null) {
        break missingId;
      }

      id = R.id.tvNameTL;
      TextView tvNameTL = rootView.findViewById(id);
      if (tvNameTL == null) {
        break missingId;
      }

      id = R.id.tvNameTR;
      TextView tvNameTR = rootView.findViewById(id);
      if (tvNameTR == null) {
        break missingId;
      }

      id = R.id.tvStatusBL;
      TextView tvStatusBL = rootView.findViewById(id);
      if (tvStatusBL == null) {
        break missingId;
      }

      id = R.id.tvStatusBR;
      TextView tvStatusBR = rootView.findViewById(id);
      if (tvStatusBR == null) {
        break missingId;
      }

      id = R.id.tvStatusTL;
      TextView tvStatusTL = rootView.findViewById(id);
      if (tvStatusTL == null) {
        break missingId;
      }

      id = R.id.tvStatusTR;
      TextView tvStatusTR = rootView.findViewById(id);
      if (tvStatusTR == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null; the cast throws ClassCastException if
      // the passed root is not a LinearLayout.
      return new FragmentSwitchControlBinding((LinearLayout) rootView, dividerB, dividerH, dividerT,
          ivBack, ivBackLightPower, ivEdit, ivHideTip, llBackLightPower, llLinkB, llLinkT, llMore,
          llOff, llOffline, llOn, llSwitchB, llSwitchBL, llSwitchBR, llSwitchT, llSwitchTL,
          llSwitchTR, llTip, rlTitle, tvLinkBL, tvLinkBR, tvLinkTL, tvLinkTR, tvNameBL, tvNameBR,
          tvNameTL, tvNameTR, tvStatusBL, tvStatusBR, tvStatusTL, tvStatusTR, tvTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable; Resources throws NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no catch clause; the message is
    // the fixed prefix followed by the name from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
