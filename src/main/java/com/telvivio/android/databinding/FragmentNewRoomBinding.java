/*
 * Abstract data-binding base for the fragment_new_room layout: exposes the bound views as fields
 * and holds the bindable variable rModel, a NewRoomViewModel. Inflation and binding go through
 * ViewDataBinding with the layout id, which returns the concrete subclass; that subclass
 * implements setRModel and the view updates. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.android.R;
import com.telvivio.android.ui.family.create.NewRoomViewModel;

public abstract class FragmentNewRoomBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvOk;

  /**
   * Bound variable, set only by the subclass's setRModel; may be null.
   */
  @Bindable
  protected NewRoomViewModel mRModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the subclass
   * watches.
   */
  protected FragmentNewRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivBack, RelativeLayout rlTitle, RecyclerView rv, TextView tvCounter,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.rv = rv;
    this.tvCounter = tvCounter;
    this.tvOk = tvOk;
  }

  public NewRoomViewModel getRModel() {
    return mRModel;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setRModel(@Nullable NewRoomViewModel model);

  @NonNull
  public static FragmentNewRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentNewRoomBinding>inflateInternal(inflater, R.layout.fragment_new_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<FragmentNewRoomBinding>inflateInternal(inflater, R.layout.fragment_new_room, null, false, component);
  }

  @NonNull
  public static FragmentNewRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by layout id and returned as a ViewDataBinding, so it is cast here.
    return (FragmentNewRoomBinding)bind(component, view, R.layout.fragment_new_room);
  }
}
