/*
 * Builds the pages of a device shortcut dialog from a batch of data-point control requests. For
 * each request it finds the matching data-point definition in the device status model and wraps it
 * in a Bool, Num or Enum parser. It then turns that parser's current value and range into a page
 * bean whose content type selects a switch, seek bar, countdown or single-choice view. Each
 * created parser is appended to the caller's parser list in step with its page, so parser i pairs
 * with page i.
 */
package com.tuya.smart.homepage.utils;

import android.text.TextUtils;

import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;
import com.tuya.smart.commonbiz.bean.INumDpParseBean;
import com.tuya.smart.homepage.event.type.DpControlEventModel;
import com.tuya.smart.homepage.event.type.DpsControlEventModel;
import com.tuya.smart.homepage.model.DpStatusModel;
import com.tuya.smart.homepage.shortcut.BaseShortcutDataParser;
import com.tuya.smart.homepage.shortcut.BoolParser;
import com.tuya.smart.homepage.shortcut.EnumParser;
import com.tuya.smart.homepage.shortcut.NumParser;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.ArrayList;
import java.util.List;

public final class ShortcutDialogDataUtil {

    private ShortcutDialogDataUtil() {

    }
    public static List<ContentViewPagerBean> convertDialogData(DpStatusModel deviceStatusModel, DpsControlEventModel dpsControlEventModel, List<BaseShortcutDataParser> parserList) {

        List<ContentViewPagerBean> list = new ArrayList<>();
        // Models are read by index and cast to DpControlEventModel; each one goes through the
        // single-model overload, which appends into the shared page list and parserList.
        int size = dpsControlEventModel.getModels().size();
        for (int i = 0; i < size; i++) {
            DpControlEventModel model = (DpControlEventModel) dpsControlEventModel.getModels().get(i);
            convertDialogData(deviceStatusModel, parserList, list, model);
        }
        return list;
    }


    public static List<ContentViewPagerBean> convertDialogData(DpStatusModel deviceStatusModel, List<BaseShortcutDataParser> parserList, List<ContentViewPagerBean> list, DpControlEventModel model) {
        // Finds the device by the model's uiId, then the definition within it by the model's dpId.
        IDpParseBean dpBean = getDpParseBean(deviceStatusModel.getDeviceParseBean(model.getUiId()), model.getDpId());

        //add viewPage item
        ContentViewPagerBean contentViewPagerBean = new ContentViewPagerBean();
        // The icon code is copied only when the model carries an icon font.
        if (!TextUtils.isEmpty(model.getIconFont())) {
            contentViewPagerBean.setIconFont(model.getIconFontCode());
        }
        // Types other than bool, value and enum add neither a page nor a parser, so the page list
        // can be shorter than the list of models.
        switch (dpBean.getType()) {
            case "bool":
                IBoolDpParseBean boolDpParseBean = (IBoolDpParseBean) dpBean;
                BoolParser boolParser = new BoolParser(model.getUiId(), boolDpParseBean);
                parserList.add(boolParser);
                contentViewPagerBean.setTitle(boolParser.getTitle());
                generateSwitch(contentViewPagerBean, boolParser);
                list.add(contentViewPagerBean);
                break;
            case "value":
                INumDpParseBean numDpParseBean = (INumDpParseBean) dpBean;
                NumParser numParser = new NumParser(model.getUiId(), numDpParseBean);
                parserList.add(numParser);
                contentViewPagerBean.setTitle(numParser.getTitle());
                // Show types map to seek bar types as follows: percent1 to 3, percent to 2, and
                // anything else to 0. countdown uses TYPE_COUNT_DOWN and countdown1 uses
                // TYPE_COUNT_DOWN_HM.
                switch (numDpParseBean.getShowType()) {
                    case "percent1":
                        generateSeekBarBean(contentViewPagerBean, numParser, 3);
                        break;
                    case "percent":
                        generateSeekBarBean(contentViewPagerBean, numParser, 2);
                        break;
                    case "countdown":
                        generateCountdownBean(contentViewPagerBean, numParser, false);
                        break;
                    case "countdown1":
                        generateCountdownBean(contentViewPagerBean, numParser, true);
                        break;
                    default:
                        generateSeekBarBean(contentViewPagerBean, numParser, 0);
                        break;
                }
                list.add(contentViewPagerBean);
                break;
            case "enum":
                IEnumDpParseBean enumDpParseBean = (IEnumDpParseBean) dpBean;
                EnumParser enumParser = new EnumParser(model.getUiId(), enumDpParseBean);
                parserList.add(enumParser);
                contentViewPagerBean.setTitle(enumParser.getTitle());
                generateEnumSingleChoose(contentViewPagerBean, enumParser);
                list.add(contentViewPagerBean);
                break;
            default:
                break;


        }
        return list;
    }


    private static void generateEnumSingleChoose(ContentViewPagerBean contentViewPagerBean, EnumParser enumParser) {
        ContentTypeSingleChooseBean bean = new ContentTypeSingleChooseBean();
        // The chosen index comes from the parser, so the dialog opens on the current value.
        bean.setItems(enumParser.getNames());
        bean.setChooseItem(enumParser.getIndex());
        contentViewPagerBean.setContentTypeViewBean(bean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);
    }

    private static void generateSwitch(ContentViewPagerBean contentViewPagerBean, BoolParser boolParser) {
        ContentTypeSwitchBean bean = new ContentTypeSwitchBean();
        // The switch starts at the parser's current value, and getBooleanAndNames supplies the
        // entries for both states.
        bean.setChooseStatus(boolParser.getValue());
        bean.setSwitchStatus(boolParser.getBooleanAndNames());
        contentViewPagerBean.setContentTypeViewBean(bean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SWITCH);
    }

    private static void generateCountdownBean(ContentViewPagerBean contentViewPagerBean, NumParser numParser, boolean hasSecond) {
        ContentTypeCountDownBean bean = new ContentTypeCountDownBean();
        bean.setMaxTime(numParser.getMax());
        int value = numParser.getCurValue();
        // A positive value marks the countdown as running, and zero or a negative value shows it
        // as stopped; for example, 300 sets counting to true with a time of 300.
        if (value > 0) {
            bean.setIsCounting(true);
        } else {
            bean.setIsCounting(false);
        }
        bean.setTime(value);
        //补充默认，没有需要开始联动的开关
        bean.setNeedStartCounting(true);
        contentViewPagerBean.setContentTypeViewBean(bean);
        contentViewPagerBean.setContentType(hasSecond ? ContentTypeEnum.TYPE_COUNT_DOWN_HM : ContentTypeEnum.TYPE_COUNT_DOWN);
    }

    private static void generateSeekBarBean(ContentViewPagerBean contentViewPagerBean, NumParser numParser, int seekbarType) {
        ContentTypeSeekBarBean bean = new ContentTypeSeekBarBean();
        // Current value, bounds, scale, step and unit are copied straight from the parser with no
        // conversion here.
        bean.setCurrent(numParser.getCurValue());
        bean.setMax(numParser.getMax());
        bean.setMin(numParser.getMin());
        bean.setScale(numParser.getScale());
        bean.setStep(numParser.getStep());
        bean.setUnit(numParser.getUnit());
        bean.setType(seekbarType);
        //将type类型放到SeekBar那边进行处理
        contentViewPagerBean.setContentTypeViewBean(bean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
    }


    public static IDpParseBean getDpParseBean(IClientParseBean iClientParseBean, String dpId) {
        // Returns the first data point with an equal id, or null when none matches; dpId must be
        // non-null because equals is called on it.
        for (IDpParseBean dp : iClientParseBean.getDpParseBeanList()) {
            if (dpId.equals(dp.getDpId())) {
                return dp;
            }
        }
        return null;
    }

    public static int string2Int(String s, int defaultVal) {
        int res = defaultVal;
        try {
            // Any parse failure, including null or "12a", prints the stack trace and returns
            // defaultVal; for example, string2Int("7", 0) gives 7 and string2Int("x", 0) gives 0.
            res = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }



}
