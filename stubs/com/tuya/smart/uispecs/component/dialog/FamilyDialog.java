// Stand-in for the vendor's FamilyDialog (not served by any registry): builds a dialog of a title, a content and a footer part, in a
// column, optionally at the bottom of the screen and of a fixed height.
package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

public class FamilyDialog {
    public static class Builder {
        private ITitleManager title;
        private ContentCustomManager content;
        private IFooterManager footer;
        private boolean space = true;
        private boolean fromBottom;
        private boolean cancelable = true;
        private int fixedHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public static Builder create() {
            return new Builder();
        }

        public Builder hasSpace(boolean space) {
            this.space = space;
            return this;
        }

        public Builder TitleBuild(ITitleManager title) {
            this.title = title;
            return this;
        }

        public Builder ContentBuild(ContentCustomManager content) {
            this.content = content;
            return this;
        }

        public Builder FooterBuild(IFooterManager footer) {
            this.footer = footer;
            return this;
        }

        public Builder isFromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder CancelBuild(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFixedHeight(int height) {
            this.fixedHeight = height;
            return this;
        }

        public Builder build() {
            return this;
        }

        public CustomDialog show(Context context) {
            CustomDialog dialog = new CustomDialog(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            int pad = space ? (int) (16 * context.getResources().getDisplayMetrics().density) : 0;
            column.setPadding(pad, pad, pad, pad);
            if (title != null) column.addView(title.getView());
            if (content != null) column.addView(content.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            if (footer != null) {
                footer.attach(dialog, content);
                column.addView(footer.getView());
            }
            dialog.setContentView(column);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fixedHeight);
                if (fromBottom) window.setGravity(Gravity.BOTTOM);
            }
            dialog.show();
            return dialog;
        }
    }
}
