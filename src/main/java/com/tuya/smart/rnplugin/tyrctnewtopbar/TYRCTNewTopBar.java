/*
 * Backs a React Native top-bar view: the manager inflates a toolbar layout and turns JS props into
 * visibility, text, padding and click listeners on its children. Every click calls sendEvent,
 * which wraps one of "leftBtn", "centerBtn" or "rightBtn" under the key "clickedAction" and hands
 * it to onChange. onChange emits it as a "topChange" event addressed to the root view's id. The
 * only shared state is mReactContext. It is set in createViewInstance and read by the prop setters
 * for dp conversion and drawable lookup, so the view must be created before its props are applied.
 */
package com.tuya.smart.rnplugin.tyrctnewtopbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tuya.smart.utils.DensityUtil;

public class TYRCTNewTopBar extends SimpleViewManager<RelativeLayout> implements ITYRCTNewTopBarSpec<RelativeLayout> {

    /**
     * Holds the context of the most recently created view instance, shared by all instances of
     * this manager; it is null until the first createViewInstance call.
     */
    private ReactContext mReactContext;

    @Override
    @ReactProp(name = "isLeftBack")
    public void setIsLeftBack(final RelativeLayout view, boolean isLeftBack) {
        ViewGroup back = view.findViewById(R.id.left_button);
        final View title = view.findViewById(R.id.title);
        // With the back button shown, the title gets only a 5dp left inset beside it; without it,
        // the title moves to a 16dp inset from the bar's edge.
        if (isLeftBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(view, "leftBtn");
                }
            });
            // The dip-to-pixel conversion needs mReactContext, which createViewInstance has
            // already set by the time props arrive.
            title.setPadding(DensityUtil.dip2px(mReactContext, 5), 0, 0, 0);
        } else {
            back.setVisibility(View.GONE);
            title.setPadding(DensityUtil.dip2px(mReactContext, 16), 0, 0, 0);
        }
    }

    @Override
    @ReactProp(name = "centerText")
    public void setCenterText(final RelativeLayout view, String centerText) {
        TextView title = view.findViewById(R.id.title);
        title.setText(centerText);
        // Re-setting the text replaces the title's click listener, so exactly one listener fires
        // "centerBtn".
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(view, "centerBtn");
            }
        });
    }

    @Override
    @ReactProp(name = "rightText")
    public void setRightText(final RelativeLayout view, String rightText) {
        TextView textView = view.findViewById(R.id.right_text);
        textView.setText(rightText);
        // The right text container is made visible for any value, including an empty or null
        // string, unlike setRightImage which hides its image when the value is empty.
        view.findViewById(R.id.right_text_button).setVisibility(View.VISIBLE);
        // The click is taken on the shared right_button area, so the text and image variants both
        // report the same "rightBtn" action.
        view.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(view, "rightBtn");
            }
        });
    }

    @Override
    @ReactProp(name = "rightImage")
    public void setRightImage(final RelativeLayout view, String rightImage) {
        // An empty or null name only hides the image view and leaves any existing right-button
        // listener and containers as they were.
        if (TextUtils.isEmpty(rightImage)) {
            view.findViewById(R.id.right_image).setVisibility(View.GONE);
            return;
        }
        // The resource lookup needs a live context; without one, a non-empty image name is ignored
        // and the image keeps its previous state.
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            // Resolves the name against the app's drawables with a "panel_" prefix, e.g. "share"
            // looks up the drawable "panel_share"; Resources.getIdentifier returns 0 when no such
            // drawable exists.
            int image = mReactContext.getResources().getIdentifier("panel_" + rightImage, "drawable", mReactContext.getPackageName());
            ImageView right = view.findViewById(R.id.right_image);
            right.setImageResource(image);
            view.findViewById(R.id.right_image).setVisibility(View.VISIBLE);
            view.findViewById(R.id.right_image_button).setVisibility(View.VISIBLE);
            view.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(view, "rightBtn");
                }
            });
        }
    }

    @Override
    public void onChange(View view, WritableMap writableMap) {
        // Events are dropped silently when no view has been created yet or the view is null.
        if (getReactApplicationContext() != null && view != null) {
            // RCTEventEmitter routes the event to the JS component that owns the native view with
            // this id.
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topChange", writableMap);
        }
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    @Override
    protected RelativeLayout createViewInstance(ThemedReactContext reactContext) {
        mReactContext = reactContext;
        // Inflated without a parent, so the layout's root params are not applied until React
        // Native attaches the view.
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(reactContext).inflate(R.layout.panel_tabs_toolbar, null);
        ImageView rightImage = relativeLayout.findViewById(R.id.right_image);
        // Gives the image itself a listener as well, so taps on the image report "rightBtn" even
        // before rightImage is set.
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(relativeLayout, "rightBtn");
            }
        });
        return relativeLayout;
    }

    private void sendEvent(RelativeLayout relativeLayout, String eventName) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("clickedAction", eventName);
        onChange(relativeLayout, writableMap);
    }

    @Override
    public String getName() {
        return "TYRCTNewTopBar";
    }
}
