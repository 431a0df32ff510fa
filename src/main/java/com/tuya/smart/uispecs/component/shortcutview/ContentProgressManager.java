/*
 * Builds one shortcut-dialog page with a step slider and minus/plus buttons over a numeric value
 * from a ContentTypeSeekBarBean. For the percent types, the raw value is converted into a percent
 * scale when the slider is filled, and converted back in getData, so callers always see raw
 * values. Slider moves write the raw value back into the bean, while slider release and button
 * taps report it to a FamilyDialogUtils.ConfirmReturnListener. A main-thread handler shows the
 * value floater briefly and then hides it.
 */
package com.tuya.smart.uispecs.component.shortcutview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.SeekBar;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.uispecs.component.util.PercentUtils;

public class ContentProgressManager extends IShortcutContentManager {

    private TextView mTvLeft;
    private TextView mTvRight;
    private SeekBar seekbar;
    private ContentTypeSeekBarBean mBean;
    /**
     * Value in slider units, so a percent rather than the raw value for the two percent types; it
     * is refreshed at setup and on each accepted setData.
     */
    private int setcurrent;
    private IDialogListener listener;
    private ImageView ivDelete;
    private ImageView ivAdd;


    /**
     * PROGRESS_TYPE_NUM shows the raw value, and PROGRESS_TYPE_PERCENT shows a percent slider with
     * no conversion. PERCENT_ZERO and PERCENT_ONE map the raw range onto 0..100 or 1..100.
     */
    public static final int PROGRESS_TYPE_NUM = 0;
    public static final int PROGRESS_TYPE_PERCENT = 1;
    public static final int PROGRESS_TYPE_PERCENT_ZERO = 2;
    public static final int PROGRESS_TYPE_PERCENT_ONE = 3;
    /**
     * Page index reported to the listener through onStop; the constructor replaces the -1 default
     * with the bean's position.
     */
    private int position = -1;


    public ContentProgressManager(Context context,
                                  ContentTypeSeekBarBean seekBarBean,
                                  IDialogListener listener) {
        super(context, R.layout.uipsecs_layout_family_dialog_content_percent_progress, null);
        this.mBean = seekBarBean;
        this.listener = listener;
        this.position = seekBarBean.getPosition();
        initView();
    }

    private void initView() {
        ivAdd = (ImageView) mContentView.findViewById(R.id.iv_add);
        ivDelete = (ImageView) mContentView.findViewById(R.id.iv_delete);
        mTvLeft = (TextView) mContentView.findViewById(R.id.tv_left);
        mTvRight = (TextView) mContentView.findViewById(R.id.tv_right);
        seekbar = (SeekBar) mContentView.findViewById(R.id.seekbar);
        seekbar.setThumbColor(Color.WHITE, TyTheme.INSTANCE.B4().getN5());
        seekbar.setIndicatorTextColor(TyTheme.INSTANCE.B4().N5().getN1());
        seekbar.setTrackColor(TyTheme.INSTANCE.B4().getN7());
        seekbar.setStep(mBean.getStep());
        seekbar.setScale(mBean.getScale());
        seekbar.setTargetUnit(mBean.getTargetUnit());

        int max = mBean.getMax();
        int min = mBean.getMin();
        setcurrent = mBean.getCurrent();
        // Every non-NUM type is drawn as a percent slider, but only PERCENT_ZERO and PERCENT_ONE
        // rescale current, min and max; plain PERCENT keeps the bean's own range.
        if (mBean.getType() == PROGRESS_TYPE_NUM) {
            seekbar.setProgressType(mBean.getType());
        } else {
            seekbar.setProgressType(PROGRESS_TYPE_PERCENT);
            if (mBean.getType() == PROGRESS_TYPE_PERCENT_ZERO) {
                setcurrent = PercentUtils.valueToPercent(mBean.getCurrent(), mBean.getMin(), mBean.getMax());
                max = 100;
                min = 0;
            } else if (mBean.getType() == PROGRESS_TYPE_PERCENT_ONE) {
                setcurrent = PercentUtils.valueToPercentFromOne(mBean.getCurrent(), mBean.getMin(), mBean.getMax());
                max = 100;
                min = 1;
            }
        }
        seekbar.setUnit(mBean.getUnit());
        seekbar.setMax(max);
        seekbar.setMin(min);

        seekbar.setProgress(setcurrent);
        seekbar.setOnProgressChangeListener(new SeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
                // getData converts back to raw units, so the bean keeps the raw value even while
                // the slider shows a percent.
                mBean.setCurrent((int) getData());
                // currentObject holds the value only when it differs from the bean's first value;
                // moving back to the first value clears it to null, marking the page as unchanged.
                if (mBean.getFirst() != (int) getData()) {
                    mBean.setCurrentObject(getData());
                } else {
                    mBean.setCurrentObject(null);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The listener hears the value only on release, not during the drag; any other
                // listener type gets nothing.
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(position, getData());
                }
            }
        });


        mTvLeft.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        ivAdd.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        // Custom icons need at least two entries: index 0 goes to the minus button and index 1 to
        // the plus button. Otherwise the layout's own images stay.
        if (mBean.getIconResourceId() != null && mBean.getIconResourceId().length > 1) {
            ivAdd.setImageResource(mBean.getIconResourceId()[1]);
            ivDelete.setImageResource(mBean.getIconResourceId()[0]);
        }
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling the pending hide first keeps the floater visible during quick taps.
                // For example, taps 500 ms apart keep pushing the hide back, and it happens 1000
                // ms after the last tap.
                handler.removeMessages(MESSAGE_WHAT_HIDE_FLOATER);
                // One tap moves by one step, so progress 40 with step 5 becomes 45; any limit at
                // min or max is left to the SeekBar.
                seekbar.setProgress(seekbar.getProgress() + mBean.getStep());
                seekbar.showFloater();
                Message msg = handler.obtainMessage();
                msg.what = MESSAGE_WHAT_HIDE_FLOATER;
                msg.obj = seekbar;
                handler.sendMessageDelayed(msg, 1000);
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(position, getData());
                }

            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.removeMessages(MESSAGE_WHAT_HIDE_FLOATER);
                seekbar.setProgress(seekbar.getProgress() - mBean.getStep());
                seekbar.showFloater();
                Message msg = handler.obtainMessage();
                msg.what = MESSAGE_WHAT_HIDE_FLOATER;
                msg.obj = seekbar;
                handler.sendMessageDelayed(msg, 1000);
                if (listener != null && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).onStop(position, getData());
                }
            }
        });

    }


    /**
     * The floater appears 400 ms after the call and is hidden 1500 ms after it. These are posted
     * Runnables, not MESSAGE_WHAT_HIDE_FLOATER messages, so removeMessages in the button handlers
     * does not cancel them.
     */
    public void showIndicator() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekbar.showFloater(seekbar);
            }
        }, 400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekbar.hideFloater();
            }
        }, 1500);
    }

    public void hideIndicator() {
        seekbar.hideFloater();
    }


    @Override
    public Object getData() {
        // Reverses the conversion done at setup. NUM and plain PERCENT return the slider progress
        // unchanged.
        int pResult = seekbar.getProgress();
        if (mBean.getType() == PROGRESS_TYPE_PERCENT_ZERO) {
            pResult = PercentUtils.percentToValue(pResult, mBean.getMin(), mBean.getMax());
        } else if (mBean.getType() == PROGRESS_TYPE_PERCENT_ONE) {
            pResult = PercentUtils.percentToValueFromOne(pResult, mBean.getMin(), mBean.getMax());
        }
        return pResult;
    }

    @Override
    public void setData(Object object, IDpParseBean dpParseBean) {
        // Only Integer values in raw units are accepted; other objects, including null, leave the
        // page untouched. The dpParseBean argument is not used.
        if (null != object && object instanceof Integer) {
            setcurrent = (int) object;
            mBean.setCurrent(setcurrent);
            if (mBean.getType() == PROGRESS_TYPE_NUM) {
                seekbar.setProgressType(mBean.getType());
            } else {
                seekbar.setProgressType(PROGRESS_TYPE_PERCENT);
                if (mBean.getType() == PROGRESS_TYPE_PERCENT_ZERO) {
                    // Uses the bean's min and max as the raw range, the same range initView mapped
                    // onto the percent slider.
                    setcurrent = PercentUtils.valueToPercent(mBean.getCurrent(), mBean.getMin(), mBean.getMax());
                } else if (mBean.getType() == PROGRESS_TYPE_PERCENT_ONE) {
                    setcurrent = PercentUtils.valueToPercentFromOne(mBean.getCurrent(), mBean.getMin(), mBean.getMax());
                }
            }

            // The slider is moved, and the floater flashed, only when the converted value differs
            // from what is shown, so repeated identical updates cause no flicker.
            if (setcurrent != seekbar.getProgress()) {
                seekbar.setProgress(setcurrent);
                showIndicator();
            }
        }


    }


    public static final int MESSAGE_WHAT_HIDE_FLOATER = 10002;
    /**
     * Bound to the main looper so that delayed floater changes run on the UI thread even when
     * posted from elsewhere.
     */
    Handler handler = new FloaterHandler(Looper.getMainLooper());

    /**
     * The static nested class holds no reference to the manager; the SeekBar to hide travels in
     * msg.obj.
     */
    static class FloaterHandler extends Handler {
        FloaterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_WHAT_HIDE_FLOATER) {
                SeekBar seekBar = (SeekBar) msg.obj;
                if (null != seekBar) {
                    seekBar.hideFloater();
                }
            }
            super.handleMessage(msg);
        }
    }


}
