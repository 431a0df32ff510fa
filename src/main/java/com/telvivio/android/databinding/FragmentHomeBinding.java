/*
 * Gives typed, final references to 29 views of the home fragment layout and to its root
 * LinearLayout. The inflate overloads create the hierarchy, optionally add it to a parent, and
 * then call bind. bind searches the hierarchy once per view, in a fixed order: seven ImageViews,
 * seven LinearLayouts, one RelativeLayout, four RecyclerViews, two Spaces and eight TextViews. It
 * builds the binding only after every lookup succeeds. If any view is missing, it stops at the
 * first absent one and throws with that id's resource name. Because the fields are set once,
 * callers can reuse them without searching again.
 */
package com.telvivio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvivio.android.R;

/**
 * A view binding class for the layout {@code @layout/fragment_home}.
 */
public final class FragmentHomeBinding implements ViewBinding {
    // the root view for this binding
    @NonNull
    private final LinearLayout rootView;

    /**
      the view variable @id/ivAdd.
     */
    @NonNull
    public final ImageView ivAdd;

    /**
      the view variable @id/ivDeviceAdd.
     */
    @NonNull
    public final ImageView ivDeviceAdd;

    /**
      the view variable @id/ivGroupAdd.
     */
    @NonNull
    public final ImageView ivGroupAdd;

    /**
      the view variable @id/ivMonitor.
     */
    @NonNull
    public final ImageView ivMonitor;

    /**
      the view variable @id/ivSceneAdd.
     */
    @NonNull
    public final ImageView ivSceneAdd;

    /**
      the view variable @id/ivVoice.
     */
    @NonNull
    public final ImageView ivVoice;

    /**
      the view variable @id/ivWeather.
     */
    @NonNull
    public final ImageView ivWeather;

    /**
      the view variable @id/llAQ.
     */
    @NonNull
    public final LinearLayout llAQ;

    /**
      the view variable @id/llCondition.
     */
    @NonNull
    public final LinearLayout llCondition;

    /**
      the view variable @id/llFamily.
     */
    @NonNull
    public final LinearLayout llFamily;

    /**
      the view variable @id/llHead.
     */
    @NonNull
    public final LinearLayout llHead;

    /**
      the view variable @id/llPm.
     */
    @NonNull
    public final LinearLayout llPm;

    /**
      the view variable @id/llTemp.
     */
    @NonNull
    public final LinearLayout llTemp;

    /**
      the view variable @id/llWeather.
     */
    @NonNull
    public final LinearLayout llWeather;

    /**
      the view variable @id/rlTitle.
     */
    @NonNull
    public final RelativeLayout rlTitle;

    /**
      the view variable @id/rvCamera.
     */
    @NonNull
    public final RecyclerView rvCamera;

    /**
      the view variable @id/rvDevice.
     */
    @NonNull
    public final RecyclerView rvDevice;

    /**
      the view variable @id/rvGroup.
     */
    @NonNull
    public final RecyclerView rvGroup;

    /**
      the view variable @id/rvScene.
     */
    @NonNull
    public final RecyclerView rvScene;

    /**
      the view variable @id/space1.
     */
    @NonNull
    public final Space space1;

    /**
      the view variable @id/space2.
     */
    @NonNull
    public final Space space2;

    /**
      the view variable @id/tvAQ.
     */
    @NonNull
    public final TextView tvAQ;

    /**
      the view variable @id/tvAddDevice.
     */
    @NonNull
    public final TextView tvAddDevice;

    /**
      the view variable @id/tvAddGroup.
     */
    @NonNull
    public final TextView tvAddGroup;

    /**
      the view variable @id/tvAddScene.
     */
    @NonNull
    public final TextView tvAddScene;

    /**
      the view variable @id/tvFamily.
     */
    @NonNull
    public final TextView tvFamily;

    /**
      the view variable @id/tvPm.
     */
    @NonNull
    public final TextView tvPm;

    /**
      the view variable @id/tvTemp.
     */
    @NonNull
    public final TextView tvTemp;

    /**
      the view variable @id/tvWeather.
     */
    @NonNull
    public final TextView tvWeather;

    /**
     * Takes the root plus all 29 views positionally, 30 parameters in all; bind must pass them in
     * this exact order. Swapping two arguments of the same type, such as tvPm and tvTemp, still
     * compiles but points each field at the other's view.
     */
    private FragmentHomeBinding(
        final LinearLayout rootView,
        final ImageView ivAdd,
        final ImageView ivDeviceAdd,
        final ImageView ivGroupAdd,
        final ImageView ivMonitor,
        final ImageView ivSceneAdd,
        final ImageView ivVoice,
        final ImageView ivWeather,
        final LinearLayout llAQ,
        final LinearLayout llCondition,
        final LinearLayout llFamily,
        final LinearLayout llHead,
        final LinearLayout llPm,
        final LinearLayout llTemp,
        final LinearLayout llWeather,
        final RelativeLayout rlTitle,
        final RecyclerView rvCamera,
        final RecyclerView rvDevice,
        final RecyclerView rvGroup,
        final RecyclerView rvScene,
        final Space space1,
        final Space space2,
        final TextView tvAQ,
        final TextView tvAddDevice,
        final TextView tvAddGroup,
        final TextView tvAddScene,
        final TextView tvFamily,
        final TextView tvPm,
        final TextView tvTemp,
        final TextView tvWeather
    ) {
        // Each assignment only copies a reference; the views stay owned by the hierarchy rooted at
        // rootView.
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivDeviceAdd = ivDeviceAdd;
        this.ivGroupAdd = ivGroupAdd;
        this.ivMonitor = ivMonitor;
        this.ivSceneAdd = ivSceneAdd;
        this.ivVoice = ivVoice;
        this.ivWeather = ivWeather;
        this.llAQ = llAQ;
        this.llCondition = llCondition;
        this.llFamily = llFamily;
        this.llHead = llHead;
        this.llPm = llPm;
        this.llTemp = llTemp;
        this.llWeather = llWeather;
        this.rlTitle = rlTitle;
        this.rvCamera = rvCamera;
        this.rvDevice = rvDevice;
        this.rvGroup = rvGroup;
        this.rvScene = rvScene;
        this.space1 = space1;
        this.space2 = space2;
        this.tvAQ = tvAQ;
        this.tvAddDevice = tvAddDevice;
        this.tvAddGroup = tvAddGroup;
        this.tvAddScene = tvAddScene;
        this.tvFamily = tvFamily;
        this.tvPm = tvPm;
        this.tvTemp = tvTemp;
        this.tvWeather = tvWeather;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received, so the caller can hand it to a
        // fragment or add it to a container.
        return this.rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater
            ) {
        // Delegates with no parent and no attach, so the returned root has no parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull final LayoutInflater inflater
            , @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so layout params are computed from it; attaching is done by
        // the next step instead, and parent must not be null when attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the child lookups search the freshly inflated root
        // either way.
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull final View view) {

        int id;

        // Leaving this labelled block by break skips the constructor call and falls through to the
        // throw below, with id still naming the lookup that failed.
        missingId: {
            // The ImageView lookups come first; if ivAdd is missing, none of the other 28 views
            // are searched.
            id = R.id.ivAdd;
            // findViewById searches the view and its descendants; the declared type decides the
            // cast, so a view of a different class under this id throws ClassCastException rather
            // than breaking out.
            final ImageView ivAdd = view.findViewById(id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivDeviceAdd;
            final ImageView ivDeviceAdd = view.findViewById(id);
            if (ivDeviceAdd == null) {
                break missingId;
            }

            id = R.id.ivGroupAdd;
            final ImageView ivGroupAdd = view.findViewById(id);
            if (ivGroupAdd == null) {
                break missingId;
            }

            id = R.id.ivMonitor;
            final ImageView ivMonitor = view.findViewById(id);
            if (ivMonitor == null) {
                break missingId;
            }

            id = R.id.ivSceneAdd;
            final ImageView ivSceneAdd = view.findViewById(id);
            if (ivSceneAdd == null) {
                break missingId;
            }

            id = R.id.ivVoice;
            final ImageView ivVoice = view.findViewById(id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.ivWeather;
            final ImageView ivWeather = view.findViewById(id);
            if (ivWeather == null) {
                break missingId;
            }

            // The LinearLayout group starts here; by this point all seven ImageViews were found.
            id = R.id.llAQ;
            final LinearLayout llAQ = view.findViewById(id);
            if (llAQ == null) {
                break missingId;
            }

            id = R.id.llCondition;
            final LinearLayout llCondition = view.findViewById(id);
            if (llCondition == null) {
                break missingId;
            }

            id = R.id.llFamily;
            final LinearLayout llFamily = view.findViewById(id);
            if (llFamily == null) {
                break missingId;
            }

            id = R.id.llHead;
            final LinearLayout llHead = view.findViewById(id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.llPm;
            final LinearLayout llPm = view.findViewById(id);
            if (llPm == null) {
                break missingId;
            }

            id = R.id.llTemp;
            final LinearLayout llTemp = view.findViewById(id);
            if (llTemp == null) {
                break missingId;
            }

            id = R.id.llWeather;
            final LinearLayout llWeather = view.findViewById(id);
            if (llWeather == null) {
                break missingId;
            }

            // The only RelativeLayout in the binding; its type must match the layout, or the
            // assignment fails with a cast error instead of the missing-view message.
            id = R.id.rlTitle;
            final RelativeLayout rlTitle = view.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            // The four RecyclerViews are only found here, not configured; adapters and layout
            // managers are left to the caller.
            id = R.id.rvCamera;
            final RecyclerView rvCamera = view.findViewById(id);
            if (rvCamera == null) {
                break missingId;
            }

            id = R.id.rvDevice;
            final RecyclerView rvDevice = view.findViewById(id);
            if (rvDevice == null) {
                break missingId;
            }

            id = R.id.rvGroup;
            final RecyclerView rvGroup = view.findViewById(id);
            if (rvGroup == null) {
                break missingId;
            }

            id = R.id.rvScene;
            final RecyclerView rvScene = view.findViewById(id);
            if (rvScene == null) {
                break missingId;
            }

            // When several views are missing, only the first in this order is reported; if both
            // space1 and tvPm are absent, the exception names space1.
            id = R.id.space1;
            final Space space1 = view.findViewById(id);
            if (space1 == null) {
                break missingId;
            }

            id = R.id.space2;
            final Space space2 = view.findViewById(id);
            if (space2 == null) {
                break missingId;
            }

            // The TextView group runs last, so a missing tvWeather is reported only after all 28
            // earlier lookups have succeeded.
            id = R.id.tvAQ;
            final TextView tvAQ = view.findViewById(id);
            if (tvAQ == null) {
                break missingId;
            }

            id = R.id.tvAddDevice;
            final TextView tvAddDevice = view.findViewById(id);
            if (tvAddDevice == null) {
                break missingId;
            }

            id = R.id.tvAddGroup;
            final TextView tvAddGroup = view.findViewById(id);
            if (tvAddGroup == null) {
                break missingId;
            }

            id = R.id.tvAddScene;
            final TextView tvAddScene = view.findViewById(id);
            if (tvAddScene == null) {
                break missingId;
            }

            id = R.id.tvFamily;
            final TextView tvFamily = view.findViewById(id);
            if (tvFamily == null) {
                break missingId;
            }

            id = R.id.tvPm;
            final TextView tvPm = view.findViewById(id);
            if (tvPm == null) {
                break missingId;
            }

            id = R.id.tvTemp;
            final TextView tvTemp = view.findViewById(id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tvWeather;
            final TextView tvWeather = view.findViewById(id);
            if (tvWeather == null) {
                break missingId;
            }

            // Reached only when all 29 lookups returned non-null. The root view itself is cast to
            // LinearLayout, and a different root type throws ClassCastException here.
            return new FragmentHomeBinding((LinearLayout) view
                , ivAdd
                , ivDeviceAdd
                , ivGroupAdd
                , ivMonitor
                , ivSceneAdd
                , ivVoice
                , ivWeather
                , llAQ
                , llCondition
                , llFamily
                , llHead
                , llPm
                , llTemp
                , llWeather
                , rlTitle
                , rvCamera
                , rvDevice
                , rvGroup
                , rvScene
                , space1
                , space2
                , tvAQ
                , tvAddDevice
                , tvAddGroup
                , tvAddScene
                , tvFamily
                , tvPm
                , tvTemp
                , tvWeather
            );
        }

        // getResourceName turns the integer id left by the failed lookup into its full resource
        // name for the message.
        final String name = view.getResources().getResourceName(id);
        /* Throw our null exception if any of the view bindings are missing in the view hierarchy at runtime */
        throw new NullPointerException("Missing required view with ID: ".concat(name));

    }

}
