/*
 * Builds the app's dialogs: a plain message dialog with up to two buttons, and pickers that turn a
 * user's choice about one device data point into a scene-condition Rule. showDpRuleDialog picks
 * one of three private builders by data point. The builders are an on/off toggle that yields a
 * BoolRule, a seek bar with a less/equal/greater choice that yields a ValueRule, and a
 * single-choice list that yields an EnumRule or a BoolRule. Each builder looks up the product's
 * DeviceDefinition by product id and forms the rule key from "dp" plus the data point's key. It
 * then passes the rule to the caller's callback and dismisses the dialog. Every builder shows its
 * dialog before returning it.
 */
package com.telvivio.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvivio.android.R;
import com.telvivio.android.global.callback.DataCallback;
import com.telvivio.android.global.callback.SimpleSeekBarChangeListener;
import com.sahooz.tuya.definition.DeviceDefinition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.BoolRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.ValueRule;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {
    /**
     * The value passed as the second argument to showMsgDialog's listener to say which button was
     * clicked. LEFT and RIGHT are 0 and 1, not DialogInterface's negative BUTTON_ constants, so
     * listeners must compare against these.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static AlertDialog showMsgDialog(Context context,
                                            DialogDetail dialogDetail,
                                            DialogInterface.OnClickListener listener) {
        // The dialog is shown before any view lookups, because the layout given to setView is only
        // inflated into the window when the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_msg)
                .show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so only the layout's own drawing shows
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
            TextView tvTitle = window.findViewById(R.id.tvTitle);
            TextView tvLeft = window.findViewById(R.id.tvLeft);
            TextView tvRight = window.findViewById(R.id.tvRight);
            TextView tvMsg = window.findViewById(R.id.tvMsg);
            // Each text field is applied only when it is non-null; a null field keeps the text
            // from the layout.
            if (dialogDetail.title != null)
                tvTitle.setText(dialogDetail.title);
            if (dialogDetail.leftText != null)
                tvLeft.setText(dialogDetail.leftText);
            if (dialogDetail.rightText != null)
                tvRight.setText(dialogDetail.rightText);
            if (dialogDetail.msg != null)
                tvMsg.setText(dialogDetail.msg);
            // In single-button mode the left button is removed and the right one gets a background
            // meant to stand alone.
            if (!dialogDetail.hasCancelOption) {
                tvLeft.setVisibility(View.GONE);
                tvRight.setBackgroundResource(R.drawable.dialog_single_button_bg);
            }
            // The buttons only report to the listener and never dismiss the dialog themselves, so
            // the listener must dismiss it. With a null listener, the close icon is the only one
            // of these views that closes it.
            if (listener != null) {
                tvLeft.setOnClickListener(v -> listener.onClick(dialog, LEFT));
                tvRight.setOnClickListener(v -> listener.onClick(dialog, RIGHT));
            }
        }
        return dialog;
    }

    /**
     * Routes each supported data point to the dialog that fits its value type. Switches and
     * sensors with two states get the toggle, numeric readings get the seek bar, and enumerated
     * states get the choice list.
     */
    public static AlertDialog showDpRuleDialog(Context context,
                                               String productId,
                                               DeviceDefinition.Dp dp,
                                               DataCallback<Rule> callback) {
        switch (dp) {
            case ONOFF:
            case DoorSensor:
            case Switch1:
            case Switch2:
            case Switch3:
            case Switch4:
            case Switch5:
                return showSwitchRuleDialog(context, productId, dp, callback);
            case Dimming:
            case ColorTemp:
            case Bright:
            case Humidity:
            case Temperature:
            case Battery:
            case CurtainOpenPercent:
                return showProgressRuleDialog(context, productId, dp, callback);
            case ValveState:
            case TempControlLevel:
            case DimmingLevel:
            case PirState:
            case TemperAlarm:
            case SmogAlarm:
            case WaterSense:
            case GasAlarm:
            case TempControlState:
            case CurtainControl:
                return showSingleChooseDialog(context, productId, dp, callback);
            // Any data point not listed above throws IllegalArgumentException before a dialog is
            // created.
            default:
                throw new IllegalArgumentException("Not implement yet");
        }
    }

    private static AlertDialog showSingleChooseDialog(Context context,
                                                      String productId,
                                                      DeviceDefinition.Dp dp,
                                                      DataCallback<Rule> callback) {
        // A null callback becomes a no-op, so the click handler can call it without a check.
        callback = callback == null ? rule -> {
        } : callback;
        // options and values are parallel lists: the label at index i in options stands for the
        // rule value at index i in values. Every data point routed here has its own branch that
        // fills both lists.
        List<String> options = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        if (dp == DeviceDefinition.Dp.WaterSense) {
            options.add(UiUtils.getString(R.string.water_sensor_alarm));
            options.add(UiUtils.getString(R.string.water_sensor_alarm_lifted));
            values.add("1");
            values.add("2");
        } else if (dp == DeviceDefinition.Dp.SmogAlarm) {
            options.add(UiUtils.getString(R.string.smog_alarm));
            options.add(UiUtils.getString(R.string.smog_alarm_lifted));
            values.add("1");
            values.add("2");
        } else if (dp == DeviceDefinition.Dp.PirState) {
            options.add(UiUtils.getString(R.string.detect_someone));
            options.add(UiUtils.getString(R.string.detect_none));
            values.add("pir");
            values.add("none");
        } else if (dp == DeviceDefinition.Dp.TemperAlarm) {
            options.add(UiUtils.getString(R.string.temper_alarm));
            options.add(UiUtils.getString(R.string.temper_alarm_lifted));
            // TemperAlarm is the only case with Boolean values, so it is the only one that
            // produces a BoolRule; every other case produces an EnumRule.
            values.add(true);
            values.add(false);
        } else if (dp == DeviceDefinition.Dp.GasAlarm) {
            options.add(UiUtils.getString(R.string.gas_alarm));
            options.add(UiUtils.getString(R.string.gas_alarm_lifted));
            values.add("1");
            values.add("2");
        } else if (dp == DeviceDefinition.Dp.TempControlState) {
            options.add(UiUtils.getString(R.string.cold_mode));
            options.add(UiUtils.getString(R.string.hot_mode));
            options.add(UiUtils.getString(R.string.wind_mode));
            options.add(UiUtils.getString(R.string.dry_mode));
            values.add("cold");
            values.add("hot");
            values.add("wind");
            values.add("dry");
        } else if (dp == DeviceDefinition.Dp.ValveState) {
            options.add(UiUtils.getString(R.string.open));
            options.add(UiUtils.getString(R.string.close));
            values.add("open");
            values.add("close");
        } else if (dp == DeviceDefinition.Dp.DimmingLevel) {
            options.add(UiUtils.getString(R.string.dimming_low_tip));
            options.add(UiUtils.getString(R.string.dimming_middle_tip));
            options.add(UiUtils.getString(R.string.dimming_high_tip));
            values.add("low");
            values.add("middle");
            values.add("high");
        } else if (dp == DeviceDefinition.Dp.CurtainControl) {
            options.add(UiUtils.getString(R.string.open));
            options.add(UiUtils.getString(R.string.stop));
            options.add(UiUtils.getString(R.string.close));
            values.add("open");
            values.add("stop");
            values.add("close");
        } else if (dp == DeviceDefinition.Dp.TempControlLevel) {
            options.add(UiUtils.getString(R.string.high_gear));
            options.add(UiUtils.getString(R.string.middle_gear));
            options.add(UiUtils.getString(R.string.low_gear));
            options.add(UiUtils.getString(R.string.auto_gear));
            options.add(UiUtils.getString(R.string.close));
            values.add("high");
            values.add("middle");
            values.add("low");
            values.add("auto");
            values.add("closed");
        }
        String[] items = new String[options.size()];
        options.toArray(items);
        // A copy is made because callback was reassigned above, and a Java lambda can only capture
        // locals that are effectively final.
        DataCallback finalCallback = callback;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(dp.dpName)
                .setSingleChoiceItems(items, -1, (dialog1, index) -> {
                    // The definition is looked up by product id when the item is tapped, not when
                    // the dialog is built.
                    DeviceDefinition definition = DeviceDefinition.definitions
                            .get(productId);
                    Object value = values.get(index);
                    // The runtime type of the stored value decides the rule class. For example,
                    // tapping the first item for TemperAlarm yields BoolRule(key, true), while
                    // tapping the second item for ValveState yields EnumRule(key, "close").
                    if (value instanceof String) {
                        finalCallback.callback(EnumRule
                                .newInstance("dp" + definition.getDpKey(dp), (String) value));
                    } else if (value instanceof Boolean) {
                        finalCallback.callback(BoolRule
                                .newInstance("dp" + definition.getDpKey(dp), (Boolean) value));
                    }
                    dialog1.dismiss();
                })
                .create();
        dialog.show();
        return dialog;
    }

    private static AlertDialog showSwitchRuleDialog(Context context,
                                                    String productId,
                                                    DeviceDefinition.Dp dp,
                                                    DataCallback<Rule> callback) {
        // A null callback becomes a no-op. The result is held in a separate final local so the
        // click lambda can capture it.
        DataCallback finalCallback = callback == null ? rule ->
        {
        } : callback;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_switch_condition)
                .show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
            TextView tvLeft = window.findViewById(R.id.tvLeft);
            TextView tvRight = window.findViewById(R.id.tvRight);
            ImageView ivSwitch = window.findViewById(R.id.ivSwitch);
            TextView tvName = window.findViewById(R.id.tvName);
            // The definition is looked up once, when the dialog is built, and is used later when
            // the rule is confirmed.
            DeviceDefinition definition =
                    DeviceDefinition.definitions.get(productId);
            tvName.setText(dp.dpName);
            // The image's selected state is the whole switch model. Each tap flips it, and its
            // state at confirm time becomes the BoolRule's value, starting from whatever selected
            // state the layout gives it.
            ivSwitch.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            tvLeft.setOnClickListener(v -> dialog.dismiss());
            // Confirm builds the BoolRule from the current switch state, then delivers it and
            // dismisses. Cancel dismisses without calling the callback.
            tvRight.setOnClickListener(v -> {
                BoolRule r =
                        new BoolRule("dp" + definition.getDpKey(dp),
                                ivSwitch
                                        .isSelected());
                finalCallback.callback(r);
                dialog.dismiss();
            });
        }
        return dialog;
    }

    private static AlertDialog showProgressRuleDialog(Context context,
                                                      String productId,
                                                      DeviceDefinition.Dp dp,
                                                      DataCallback<Rule> callback) {
        DataCallback finalCallback = callback == null ? rule ->
        {
        } : callback;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_bright_condition)
                .show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.findViewById(R.id.ivClose).setOnClickListener(v -> dialog.dismiss());
            TextView tvName = window.findViewById(R.id.tvName);
            TextView tvProgress = window.findViewById(R.id.tvProgress);
            TextView tvLeft = window.findViewById(R.id.tvLeft);
            TextView tvRight = window.findViewById(R.id.tvRight);
            TextView tvSmaller = window.findViewById(R.id.tvSmaller);
            TextView tvEquals = window.findViewById(R.id.tvEquals);
            TextView tvLarger = window.findViewById(R.id.tvLarger);
            SeekBar skb = window.findViewById(R.id.skb);
            // For product "a476raq2", temperature and humidity use a seek bar counted in
            // hundredths. Temperature's maximum is 12000, which the label maps to -20.00 to 100.00
            // ℃ after subtracting 2000; humidity's is 10000, which maps to 0 to 100.00%. Other
            // data points keep the layout's maximum, except Dimming below.
            if ("a476raq2".equals(productId) && (dp == DeviceDefinition.Dp.Temperature || dp == DeviceDefinition.Dp.Humidity)) {
                skb.setMax(dp == DeviceDefinition.Dp.Temperature ? 12000 : 10000);
            }
            if (dp == DeviceDefinition.Dp.Dimming) {
                skb.setMax(1000);
            }
            SimpleSeekBarChangeListener listener =
                    new SimpleSeekBarChangeListener() {
                        // Rewrites the value label on every progress change using the same product
                        // and data-point split as the seek bar setup, so the label always matches
                        // the range chosen above.
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress,
                                                      boolean fromUser) {
                            super.onProgressChanged(seekBar, progress, fromUser);
                            if ("a476raq2".equals(productId) && (dp == DeviceDefinition.Dp.Temperature || dp == DeviceDefinition.Dp.Humidity)) {
                                if (dp == DeviceDefinition.Dp.Temperature) {
                                    // Example: progress 4550 gives (4550 - 2000) / 100.0 = 25.5,
                                    // formatted by UiUtils.keepTwoDecimal and followed by ℃.
                                    tvProgress.setText(UiUtils.keepTwoDecimal((progress - 2000) / 100.0) + "℃");
                                } else {
                                    tvProgress.setText(UiUtils.keepTwoDecimal(progress / 100.0) + "%");
                                }
                            } else if (dp == DeviceDefinition.Dp.Dimming) {
                                tvProgress.setText(progress + "Lux");
                            } else {
                                tvProgress.setText(String.valueOf(progress));
                            }
                        }
                    };
            skb.setOnSeekBarChangeListener(listener);
            // The listener is called once by hand so the label shows the starting progress before
            // the user moves the bar.
            listener.onProgressChanged(skb, skb.getProgress(), false);
            // The three comparison labels act as a radio group: tapping one selects it and clears
            // the other two.
            TextView[] tvs = new TextView[]{tvSmaller, tvEquals, tvLarger};
            for (int i = 0; i < tvs.length; i++) {
                int finalI = i;
                tvs[i].setOnClickListener(v -> {
                    for (int j = 0; j < tvs.length; j++) {
                        tvs[j].setSelected(j == finalI);
                    }
                });
            }
            DeviceDefinition definition =
                    DeviceDefinition.definitions.get(productId);
            tvName.setText(dp.dpName);
            tvLeft.setOnClickListener(v -> dialog.dismiss());
            tvRight.setOnClickListener(v -> {
                // "<" is the fallback, so it applies when the smaller label is selected and also
                // when no label has been tapped. Equals is checked before larger, but the click
                // handlers above allow only one to be selected at a time.
                String operation = "<";
                if (tvEquals.isSelected()) operation = "==";
                if (tvLarger.isSelected()) operation = ">";
                // a476raq2 temperature/humidity progress is the shown value in hundredths, the dp's own unit (temperature less
                // its 2000 offset); other dps get converted.
                int value = ("a476raq2".equals(productId) && (dp == DeviceDefinition.Dp.Temperature || dp == DeviceDefinition.Dp.Humidity)) ? skb.getProgress() - (dp == DeviceDefinition.Dp.Temperature ? 2000 : 0) : (int) definition.convert2DpValue(dp, skb.getProgress());
                // The rule compares the data point, using the chosen operator, with the value
                // computed above. Values from convert2DpValue are cast to int, which drops any
                // fractional part.
                finalCallback.callback(ValueRule.newInstance("dp" + definition.getDpKey(dp),
                        operation, value));
                dialog.dismiss();
            });
        }
        return dialog;
    }

    /**
     * Holds the texts and button mode read by showMsgDialog. The fields are package-private and
     * are set only through the constructors.
     */
    public static class DialogDetail {
        String title;
        String msg;
        String leftText;
        String rightText;
        boolean hasCancelOption;

        public DialogDetail(String title, String msg, String leftText, String rightText,
                            boolean hasCancelOption) {
            this.title = title;
            this.msg = msg;
            this.leftText = leftText;
            this.rightText = rightText;
            this.hasCancelOption = hasCancelOption;
        }

        /**
         * Takes string resource ids and resolves each one into text through UiUtils.getString when
         * the object is created.
         */
        public DialogDetail(int title, int msg, int leftText, int rightText,
                            boolean hasCancelOption) {
            this.title = UiUtils.getString(title);
            this.msg = UiUtils.getString(msg);
            this.leftText = UiUtils.getString(leftText);
            this.rightText = UiUtils.getString(rightText);
            this.hasCancelOption = hasCancelOption;
        }
    }
}
