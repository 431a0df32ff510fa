/*
 * Shows a dropdown popup listing config modes with one marked as selected, and reports when the
 * choice changes. Construction wraps the modes with a selection flag, marks defaultIndex and wires
 * the adapter. show() measures the content, builds a new PopupWindow on each call, anchors it and
 * dims the activity until dismissal. A row tap updates selectedIndex, which flips flags on the
 * shared list and redraws; it calls the outer listener only if the index changed, and dismisses
 * the popup either way.
 */
package com.tuya.smart.deviceconfig.base.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.extension.dp2px
import com.tuya.smart.deviceconfig.utils.applyDim
import com.tuya.smart.deviceconfig.utils.clearDim
import com.tuya.smart.deviceconfig.viewutil.DividerItemDecoration
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.util.DrawableUtils

internal class SwitchConfigWayWindow @JvmOverloads constructor(
    val context: Context,
    configModes: List<ConfigMode>,
    defaultIndex: Int = 0
) {

    data class ConfigMode(val title: String, val desc: String, val linkMode: Int)
    data class ConfigModeWrap(val model: ConfigMode, var isSelected: Boolean)

    /**
     * Outer callback that receives the newly chosen index; tapping the row that is already
     * selected does not call it.
     */
    private var mListener: ((position: Int) -> Unit)? = null
    private val mRootView: View
    /**
     * The same list instance the adapter reads, so flag changes made here appear after
     * notifyDataSetChanged.
     */
    private val mConfigModes = ArrayList<ConfigModeWrap>()
    private var mPopupWindow: PopupWindow? = null

    private val mAdapter = ChangeConfigWayAdapter(mConfigModes)
    /**
     * The setter clears the old flag via field before assigning, so both indexes must be in range.
     * For example, moving from 0 to 2 clears 0, sets 2 and redraws. Setting the same index leaves
     * that row selected, because it is cleared and then set again.
     */
    var selectedIndex = defaultIndex
        set(position) {
            mConfigModes[field].isSelected = false
            mConfigModes[position].isSelected = true
            mAdapter.notifyDataSetChanged()
            field = position
        }

    init {
        mRootView = View.inflate(
            context,
            R.layout.config_wifi_change_config_way_popup_window,
            null
        )
        mConfigModes.addAll(convertToWrapList(configModes))
        // defaultIndex must lie within configModes; an empty list throws here even at index 0.
        mConfigModes[selectedIndex].isSelected = true

        mRootView.findViewById<LinearLayout>(R.id.linearLayout).setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.config_wifi_change_config_way_popup_window_bg
            )
                ?.let { DrawableUtils.tintDrawable(it, TyTheme.b3) }
        )

        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).layoutManager =
            LinearLayoutManager(context)
        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).addItemDecoration(
            DividerItemDecoration(
                DividerItemDecoration.VERTICAL
            )
        )
        mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).adapter = mAdapter
        mAdapter.setOnClickListener {
            if (it != selectedIndex){
                selectedIndex=it
                mListener?.invoke(it)
            }
            // Dismissing also triggers clearDim through the listener that show() installs.
            mPopupWindow?.dismiss()
        }
    }

    fun setOnClickListener(listener: ((position: Int) -> Unit)) {
        mListener = listener
    }

    fun show(anchor: View) {
        // UNSPECIFIED lets the list take its natural size, which then sizes the popup; the height
        // adds 11dp below the list.
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).measuredWidth
        val height =
            mRootView.findViewById<RecyclerView>(R.id.rvChangeConfigWay).measuredHeight + 11.dp2px(
                context
            )
        // remove from parent
        if (mRootView.parent != null && mRootView.parent is ViewGroup) {
            (mRootView.parent as ViewGroup).removeView(mRootView)
        }

        val popupWindow = PopupWindow(width, height)
        popupWindow.contentView = mRootView
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // This cast throws if the context is not an Activity.
        val rootView = (context as Activity).window.decorView.rootView as ViewGroup
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The negative x offset shifts the popup left. With width 200px, anchor width 40px and
        // 25dp = 75px, the offset is -165. The popup's right edge then sits 35px right of the
        // anchor's left edge, before any screen-edge adjustment.
        popupWindow.showAsDropDown(
            anchor,
            -(width + anchor.width - 25.dp2px(context)),
            25.dp2px(context)
        )
        popupWindow.setOnDismissListener { clearDim(rootView) }
        applyDim(rootView, 0.5f)
        // Kept so that a row tap can dismiss the popup that is currently shown.
        mPopupWindow = popupWindow
    }

    /**
     * Every wrap starts unselected; init marks the default afterwards.
     */
    private fun convertToWrapList(configModes: List<ConfigMode>): List<ConfigModeWrap> {
        val result = ArrayList<ConfigModeWrap>()
        configModes.forEach { result.add(ConfigModeWrap(model = it, isSelected = false)) }
        return result
    }
}
