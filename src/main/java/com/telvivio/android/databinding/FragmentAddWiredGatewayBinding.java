/*
 * Binds a layout with a LinearLayout root and eleven children: three LinearLayouts, two
 * TextRoundCornerProgressBar views, a RecyclerView and five TextViews. inflate builds the tree and
 * passes it to bind. bind finds each child by id in a fixed order and creates the binding only
 * when all eleven exist, so callers can use every field without null checks. If any child is
 * missing, bind throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.telvivio.android.R;

/**
 * Instances come only from bind through the private constructor. The fields are final, so a
 * binding refers to the same view objects for its whole life.
 */
public final class FragmentAddWiredGatewayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final LinearLayout llAdding;

    @NonNull
    public final LinearLayout llSearching;

    /**
     * Holds the library's TextRoundCornerProgressBar, so the layout must declare that same class
     * at this id for the assignment in bind to succeed.
     */
    @NonNull
    public final TextRoundCornerProgressBar pbAdding;

    @NonNull
    public final TextRoundCornerProgressBar pbSearching;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvCounter;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores each view in the field of the same name; bind passes them in declaration order.
     */
    private FragmentAddWiredGatewayBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llActions, @NonNull LinearLayout llAdding,
            @NonNull LinearLayout llSearching, @NonNull TextRoundCornerProgressBar pbAdding,
            @NonNull TextRoundCornerProgressBar pbSearching, @NonNull RecyclerView rv,
            @NonNull TextView tvCancel, @NonNull TextView tvContinue, @NonNull TextView tvCounter,
            @NonNull TextView tvFinish, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llActions = llActions;
        this.llAdding = llAdding;
        this.llSearching = llSearching;
        this.pbAdding = pbAdding;
        this.pbSearching = pbSearching;
        this.rv = rv;
        this.tvCancel = tvCancel;
        this.tvContinue = tvContinue;
        this.tvCounter = tvCounter;
        this.tvFinish = tvFinish;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddWiredGatewayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root element's layout_ attributes until the
        // caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddWiredGatewayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The view is added to it separately, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_add_wired_gateway, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from llActions through tvTitle. findViewById infers each variable's type, so a
     * view found with the wrong class fails with ClassCastException at its assignment rather than
     * returning null.
     */
    @NonNull
    public static FragmentAddWiredGatewayBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break skips the return and reaches the throw with id still set to the failed lookup.
        // For example, if tvContinue is absent, the earlier seven lookups succeed and the message
        // names R.id.tvContinue.
        missingId: {
            id = R.id.llActions;
            LinearLayout llActions = rootView.findViewById(id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.llAdding;
            LinearLayout llAdding = rootView.findViewById(id);
            if (llAdding == null) {
                break missingId;
            }

            id = R.id.llSearching;
            LinearLayout llSearching = rootView.findViewById(id);
            if (llSearching == null) {
                break missingId;
            }

            id = R.id.pbAdding;
            TextRoundCornerProgressBar pbAdding = rootView.findViewById(id);
            if (pbAdding == null) {
                break missingId;
            }

            id = R.id.pbSearching;
            TextRoundCornerProgressBar pbSearching = rootView.findViewById(id);
            if (pbSearching == null) {
                break missingId;
            }

            id = R.id.rv;
            // Typed as RecyclerView, so a plain view at this id would fail at the assignment.
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvContinue;
            TextView tvContinue = rootView.findViewById(id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tvCounter;
            TextView tvCounter = rootView.findViewById(id);
            if (tvCounter == null) {
                break missingId;
            }

            id = R.id.tvFinish;
            TextView tvFinish = rootView.findViewById(id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the inflated root to be a LinearLayout; any other root throws
            // ClassCastException even when all eleven children are present.
            return new FragmentAddWiredGatewayBinding((LinearLayout) rootView, llActions, llAdding,
                    llSearching, pbAdding, pbSearching, rv, tvCancel, tvContinue, tvCounter,
                    tvFinish, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
