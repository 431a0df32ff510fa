/*
 * Wraps the dialog_pick_weekday layout, rooted at a LinearLayout, in an object holding nineteen
 * final child references. Seven ImageView and seven LinearLayout fields are named after weekdays,
 * and five more are ivClose, llTitle, tvLeft, tvRight and tvTitle. inflate creates the tree and
 * passes it to bind. bind looks up all nineteen ids in a fixed order before calling the private
 * constructor, so a binding exists only when every child was found. The first missing id aborts
 * the lookup with an exception.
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

public final class DialogPickWeekdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The weekdays are stored as separate fields rather than in an array or list. Code that treats
   * the days alike has to address each ImageView and its matching LinearLayout by name.
   */
  @NonNull
  public final ImageView ivFriday;

  @NonNull
  public final ImageView ivMonday;

  @NonNull
  public final ImageView ivSaturday;

  @NonNull
  public final ImageView ivSunday;

  @NonNull
  public final ImageView ivThursday;

  @NonNull
  public final ImageView ivTuesday;

  @NonNull
  public final ImageView ivWednesday;

  /**
   * Each weekday LinearLayout shares its day name with an ImageView field above. bind finds the
   * two in separate runs, with all ImageView ids checked first.
   */
  @NonNull
  public final LinearLayout llFriday;

  @NonNull
  public final LinearLayout llMonday;

  @NonNull
  public final LinearLayout llSaturday;

  @NonNull
  public final LinearLayout llSunday;

  @NonNull
  public final LinearLayout llThursday;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTuesday;

  @NonNull
  public final LinearLayout llWednesday;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are grouped by view type and then ordered alphabetically by name, so the weekdays
   * do not follow calendar order. When adding a view, match the argument order in bind's final
   * call to this list.
   */
  private DialogPickWeekdayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFriday, @NonNull ImageView ivMonday, @NonNull ImageView ivSaturday,
      @NonNull ImageView ivSunday, @NonNull ImageView ivThursday, @NonNull ImageView ivTuesday,
      @NonNull ImageView ivWednesday, @NonNull LinearLayout llFriday,
      @NonNull LinearLayout llMonday, @NonNull LinearLayout llSaturday,
      @NonNull LinearLayout llSunday, @NonNull LinearLayout llThursday,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTuesday,
      @NonNull LinearLayout llWednesday, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFriday = ivFriday;
    this.ivMonday = ivMonday;
    this.ivSaturday = ivSaturday;
    this.ivSunday = ivSunday;
    this.ivThursday = ivThursday;
    this.ivTuesday = ivTuesday;
    this.ivWednesday = ivWednesday;
    this.llFriday = llFriday;
    this.llMonday = llMonday;
    this.llSaturday = llSaturday;
    this.llSunday = llSunday;
    this.llThursday = llThursday;
    this.llTitle = llTitle;
    this.llTuesday = llTuesday;
    this.llWednesday = llWednesday;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root that bind received, typed as LinearLayout rather than the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickWeekdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false. This is the only combination in which a null
    // parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickWeekdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching is requested. Attaching happens in a
    // separate step, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_pick_weekday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickWeekdayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's order. For example, if ivTuesday and llMonday are both
    // absent, the block breaks at ivTuesday. That id is reported, and llMonday and every later id
    // are not checked.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFriday;
      ImageView ivFriday = rootView.findViewById(id);
      if (ivFriday == null) {
        break missingId;
      }

      id = R.id.ivMonday;
      ImageView ivMonday = rootView.findViewById(id);
      if (ivMonday == null) {
        break missingId;
      }

      id = R.id.ivSaturday;
      ImageView ivSaturday = rootView.findViewById(id);
      if (ivSaturday == null) {
        break missingId;
      }

      id = R.id.ivSunday;
      ImageView ivSunday = rootView.findViewById(id);
      if (ivSunday == null) {
        break missingId;
      }

      id = R.id.ivThursday;
      ImageView ivThursday = rootView.findViewById(id);
      if (ivThursday == null) {
        break missingId;
      }

      id = R.id.ivTuesday;
      ImageView ivTuesday = rootView.findViewById(id);
      if (ivTuesday == null) {
        break missingId;
      }

      id = R.id.ivWednesday;
      ImageView ivWednesday = rootView.findViewById(id);
      if (ivWednesday == null) {
        break missingId;
      }

      id = R.id.llFriday;
      LinearLayout llFriday = rootView.findViewById(id);
      if (llFriday == null) {
        break missingId;
      }

      id = R.id.llMonday;
      LinearLayout llMonday = rootView.findViewById(id);
      if (llMonday == null) {
        break missingId;
      }

      id = R.id.llSaturday;
      LinearLayout llSaturday = rootView.findViewById(id);
      if (llSaturday == null) {
        break missingId;
      }

      id = R.id.llSunday;
      LinearLayout llSunday = rootView.findViewById(id);
      if (llSunday == null) {
        break missingId;
      }

      id = R.id.llThursday;
      LinearLayout llThursday = rootView.findViewById(id);
      if (llThursday == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTuesday;
      LinearLayout llTuesday = rootView.findViewById(id);
      if (llTuesday == null) {
        break missingId;
      }

      id = R.id.llWednesday;
      LinearLayout llWednesday = rootView.findViewById(id);
      if (llWednesday == null) {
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

      // Reached only after all nineteen lookups succeeded. The cast then requires rootView itself
      // to be a LinearLayout, or a ClassCastException is thrown here.
      return new DialogPickWeekdayBinding((LinearLayout) rootView, ivClose, ivFriday, ivMonday,
          ivSaturday, ivSunday, ivThursday, ivTuesday, ivWednesday, llFriday, llMonday, llSaturday,
          llSunday, llThursday, llTitle, llTuesday, llWednesday, tvLeft, tvRight, tvTitle);
    }
    // id still holds the value set just before the failed lookup. getResourceName converts it to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
