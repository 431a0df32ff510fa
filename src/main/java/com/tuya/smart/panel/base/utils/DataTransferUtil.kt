/*
 * Turns a panel's menu items into the row beans a settings list shows, then trims the result.
 * menu2IUIItemBean walks the menu list once, picks one bean type per item from its tag or menu
 * type, and appends it, so the output keeps input order apart from skipped items. The built list
 * then goes through filter, which rewrites it in place to drop an other-section heading that no
 * clickable row follows.
 */
package com.tuya.smart.panel.base.utils

import android.os.Bundle
import android.text.TextUtils

import com.tuya.smart.panel.R
import com.tuya.smart.panel.base.bean.IMenuBean
import com.tuya.smart.panel.base.bean.RemoveEnum
import com.tuya.smart.panel.base.bean.ThirdControlBean
import com.tuya.smart.panel.base.constant.PanelMoreConfigTag
import com.tuya.smart.panel.base.view.plug.header.HeaderViewBean
import com.tuya.smart.panel.base.view.plug.horizontalList.HorizontalListBean
import com.tuya.smart.panel.base.view.plug.subtitle.SubtitleClickableBean2
import com.tuya.smart.uispec.list.bean.IUIItemBean
import com.tuya.smart.uispec.list.plug.empty.EmptyBean
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextBean
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingTextBean
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean
import com.tuya.smart.uispec.list.plug.text.switchbt.SwitchTextBean

import java.util.concurrent.CopyOnWriteArrayList

object DataTransferUtil {

    /**
     * Branches are tested top to bottom, so the header tag is checked first and a SUBHEADING menu
     * type wins over any later tag; an empty input yields an empty list.
     */
    fun menu2IUIItemBean(menuBeanList: List<IMenuBean>): List<IUIItemBean> {
        val list = ArrayList<IUIItemBean>()
        // One shared header bean gathers icon URL, name and position from all header items, each
        // item filling the field its target id selects.
        val headerViewBean = HeaderViewBean()
        for (item in menuBeanList) {
            if (PanelMoreConfigTag.TAG_HEADER == item.tag) {
                if (item.target.toInt() == R.id.action_show_dev_img) {
                    headerViewBean.iconUrl = item.subTitle
                } else if (item.target.toInt() == R.id.action_rename) {
                    headerViewBean.devName = item.subTitle
                } else if (item.target.toInt() == R.id.action_dev_position) {
                    headerViewBean.devPosition = item.subTitle
                }
                // The bean is inserted where the first header item occurs; later header items only
                // fill more of its fields, as the contains check skips re-adding it.
                if (!list.contains(headerViewBean)) {
                    headerViewBean.id = R.id.rl_panel_edit_device_rl
                    list.add(headerViewBean)
                }
            } else if (item.menuTypeEnum == IMenuBean.MenuTypeEnum.SUBHEADING) {
                if (item.data is Boolean && item.data as Boolean == false) {//false则不显示
                    continue
                }
                val subHeadingTextBean = SubHeadingTextBean()
                subHeadingTextBean.tag = item.tag
                subHeadingTextBean.text = item.title
                list.add(subHeadingTextBean)
            } else if (item.tag == PanelMoreConfigTag.TAG_THIRD_CONTROL) {
                if (item.data == null) continue
                val horizontalListBean = HorizontalListBean()
                // Unchecked cast: non-null data must be a list of ThirdControlBean.
                horizontalListBean.list = (item.data as List<ThirdControlBean>)
                list.add(horizontalListBean)
            } else if (item.tag == PanelMoreConfigTag.TAG_OFFLINE_REMIND) {

                if (item.data is Boolean && item.data as Boolean == false) {//false则不显示
                    continue
                }
                val switchTextBean = SwitchTextBean()
                // Only switchMode 1 turns the switch on; 0 or 2 leave it off.
                switchTextBean.isOpen = item.switchMode == 1
                switchTextBean.text = item.title
                switchTextBean.tag = item.tag
                list.add(switchTextBean)
            } else if (item.tag == PanelMoreConfigTag.TAG_REMOVE) {
                val buttonTextBean = ButtonTextBean()
                buttonTextBean.text = item.title
                buttonTextBean.id = item.target.toInt()
                // Data must be a non-null RemoveEnum or the cast throws; its string form becomes
                // the tag.
                buttonTextBean.tag = (item.data as RemoveEnum).toString()
                list.add(buttonTextBean)
            } else if (item.tag == PanelMoreConfigTag.TAG_OTA) {
                val subtitleClickableBean2 = SubtitleClickableBean2()
                subtitleClickableBean2.text = item.title
                subtitleClickableBean2.subTitle = item.subTitle
                subtitleClickableBean2.tag = item.tag
                subtitleClickableBean2.id = item.target.toInt()
                // Without data the new-version flag keeps the bean's default.
                if (item.data != null) {
                    subtitleClickableBean2.isHasNew = item.data as Boolean
                }
                list.add(subtitleClickableBean2)
            } else if (item.tag == PanelMoreConfigTag.TAG_EMPTY) {
                val emptyBean = EmptyBean()
                // Without data the spacer keeps its default height.
                if (item.data != null) {
                    emptyBean.heightDp = item.data as Int
                }
                list.add(emptyBean)
            } else if (item.tag == PanelMoreConfigTag.TAG_DEV_FROM) {
                // Device origin rows are always added, even with an empty subtitle.
                val subTitleClickableBean = SubTitleClickableBean()
                subTitleClickableBean.text = item.title
                subTitleClickableBean.subTitle = item.subTitle
                subTitleClickableBean.tag = item.tag
                subTitleClickableBean.id = item.target.toInt()
                list.add(subTitleClickableBean)
            } else {
                // Any item with a subtitle becomes a subtitle row regardless of isClick or a false
                // data flag.
                if (!TextUtils.isEmpty(item.subTitle)) {
                    val subTitleClickableBean = SubTitleClickableBean()
                    subTitleClickableBean.text = item.title
                    subTitleClickableBean.subTitle = item.subTitle
                    subTitleClickableBean.tag = item.tag
                    subTitleClickableBean.id = item.target.toInt()
                    list.add(subTitleClickableBean)
                    continue
                }
                // Items without a subtitle are dropped unless clickable and not flagged false.
                if (!item.isClick) continue
                if (item.data is Boolean && item.data as Boolean == false) {//false则不显示
                    continue
                }
                val clickableTextBean = ClickableTextBean()
                clickableTextBean.text = item.title
                clickableTextBean.tag = item.tag
                clickableTextBean.id = item.target.toInt()
                val bundle = Bundle()
                // Only the web action puts a value in the bundle, and its data must then be the
                // URL string; every other row gets an empty bundle.
                if (clickableTextBean.id == R.id.action_goto_web)
                    bundle.putString("url", item.data as String)
                clickableTextBean.bundle = bundle
                list.add(clickableTextBean)
            }
        }
        // Trimming runs after the whole list is built, because whether a heading stays depends on
        // the rows after it.
        filter(list)
        return list
    }

    /**
     * 其他区域的标题之后没有ClickableTextBean或SubTitleClickableBean时，删除其他区域的标题
     */
    fun filter(datas: ArrayList<IUIItemBean>) {
        // Stays true until a clickable or subtitle row is met while scanning backward from the
        // end.
        var isRemoveSubHeadingTextBean = true
        // Works on a copy and writes it back into datas at the end.
        val indexs = CopyOnWriteArrayList<IUIItemBean>()
        indexs.addAll(datas)
        // Scanning from the end means only the last other-section heading is checked, and only
        // rows after it count. Example: [clickable row, other heading] drops the heading, while
        // [other heading, clickable row] keeps it.
        for (i in indexs.size - 1 downTo 0) {
            val item = indexs[i]
            if (item is ClickableTextBean || item is SubTitleClickableBean) {
                isRemoveSubHeadingTextBean = false
                continue
            }
            if (item is SubHeadingTextBean
                && PanelMoreConfigTag.TAG_OTHER_SECTION == item.tag
            ) {
                if (isRemoveSubHeadingTextBean) {
                    indexs.removeAt(i)
                }
                // The scan stops at that heading whether or not it was removed, so earlier
                // headings are never touched.
                break
            }
        }
        // Replacing the contents keeps the caller's list instance, so menu2IUIItemBean returns the
        // filtered list.
        datas.clear()
        datas.addAll(indexs)
    }
}
