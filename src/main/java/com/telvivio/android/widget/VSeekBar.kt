/*
 * A seek bar whose progress follows the vertical position of a touch rather than the horizontal
 * one, and which reports start and stop of tracking to its listener itself.
 * setOnSeekBarChangeListener stores the listener before handing it to the base class, so
 * onTouchEvent can call onStartTrackingTouch and onStopTrackingTouch directly.
 * onDetachedFromWindow drops that stored reference.
 */
package com.telvivio.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

class VSeekBar: AppCompatSeekBar {

    /**
     * Kept here so onTouchEvent can reach the listener; null until one is set and again after the
     * view is detached.
     */
    private var mOnSeekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener) {
        mOnSeekBarChangeListener = l
        super.setOnSeekBarChangeListener(l)
    }

    // The vertical touch position sets the progress: the top is max, the bottom is 0.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled bar returns false without touching the parent, so the gesture can be handled
        // elsewhere.
        if (!isEnabled) {
            return false
        }
        // Stops a scrolling parent from taking over the gesture while the thumb is dragged.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                mOnSeekBarChangeListener?.onStartTrackingTouch(this)
                // Example: with max 100 and height 200, a touch at y 50 gives 100 - (100 * 50 /
                // 200) = 100 - 25 = 75.
                progress = max - (max * event.y * 1.0f / height).toInt()
                if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
                    parent.requestDisallowInterceptTouchEvent(false)
                    mOnSeekBarChangeListener?.onStopTrackingTouch(this)
                }
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                progress = max - (max * event.y * 1.0f / height).toInt()
                // Only ACTION_UP reaches this check, and it lets the parent intercept again and
                // reports the end of tracking.
                if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
                    parent.requestDisallowInterceptTouchEvent(false)
                    mOnSeekBarChangeListener?.onStopTrackingTouch(this)
                }

            }
            else -> Unit
        }
        // Every event is consumed while enabled, so later MOVE and UP events of the gesture keep
        // arriving here.
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mOnSeekBarChangeListener = null
    }
}
