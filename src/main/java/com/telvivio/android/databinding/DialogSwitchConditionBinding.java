/*
 * Wraps one inflated dialog layout as a ViewBinding, holding its root LinearLayout and seven child
 * views in final fields. Callers either call inflate, which builds the view tree and passes it to
 * bind, or call bind on a tree they already have. bind looks up each child by id in a fixed order
 * and creates the object only after all seven are found, so every field of a returned binding is
 * non-null.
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

public final class DialogSwitchConditionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to create an instance; each argument is stored as given.
     */
    private DialogSwitchConditionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivSwitch, @NonNull LinearLayout llTitle, @NonNull TextView tvLeft, @NonNull TextView tvName, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivSwitch = ivSwitch;
        this.llTitle = llTitle;
        this.tvLeft = tvLeft;
        this.tvName = tvName;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to passing no parent and no attach, so the root's layout_ attributes are not
     * resolved until the caller puts the view into a container.
     */
    @NonNull
    public static DialogSwitchConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwitchConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters that fit it.
        // Attaching stays false here and is done by hand below, after the tree is complete.
        View root = inflater.inflate(R.layout.dialog_switch_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in the order ivClose, ivSwitch, llTitle, tvLeft, tvName, tvRight, tvTitle. If
     * a view exists but has another type, the assignment fails with ClassCastException instead.
     */
    @NonNull
    public static DialogSwitchConditionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break leaves this labeled block, skips the return and reaches the throw, with id still
        // holding the failed lookup. For example, if tvLeft is absent, the message names
        // R.id.tvLeft.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivSwitch;
            ImageView ivSwitch = rootView.findViewById(id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tvLeft;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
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

            // The cast requires the tree's root to be a LinearLayout; any other root throws
            // ClassCastException even when every child is present.
            return new DialogSwitchConditionBinding((LinearLayout) rootView, ivClose, ivSwitch,
                    llTitle, tvLeft, tvName, tvRight, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
