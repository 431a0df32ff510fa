/*
 * Builds the home-screen shortcut model for one product from its shortcut config, its schema and
 * the current data point values. update does the work: it indexes schemaExt entries by id, then
 * builds the optional quick switch, the display-only status list and the controllable list. It
 * stores them in fields that the getters return. createControl and buildStatuses pick a class by
 * schema type bool, enum or value and skip any other type. The constructor runs update once, and
 * callers may run it again with new values.
 */
package com.tuya.smart.android.shortcutparser.justso;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.shortcutparser.api.IBoolDpControl;
import com.tuya.smart.android.shortcutparser.api.IClientParser;
import com.tuya.smart.android.shortcutparser.api.IDpControl;
import com.tuya.smart.android.shortcutparser.api.IDpStatus;
import com.tuya.smart.android.shortcutparser.api.INumDpControl;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ShortCutBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DpParser implements IClientParser {

    public ProductBean product;

    /**
     * Null when the shortcut config has no switch id above zero, or when update has never got past
     * its early return.
     */
    public BoolDpControl switchDp;


    /**
     * Both lists are replaced by new ones when rebuilt but cleared in place when their id list is
     * empty, so a list obtained earlier reflects a clear but not a rebuild.
     */
    public List<IDpControl> controlList;
    public List<IDpStatus> statusList;

    /**
     * Per-id names that win over the display map in createControl; empty overrides are ignored.
     */
    public Map<String, String> nameOverrides;

    public DpParser(ProductBean product, Map<String, Object> dps, Map<String, String> nameOverrides) {
        this.product = product;
        update(dps, nameOverrides);
    }

    public final void resolveSwitchDp(ShortCutBean shortCutBean, Map<String, SchemaBean> map, Map<String, Object> dps, Map<String, DpExtBean> extMap) {
        int switchDp = shortCutBean.getSwitchDp();
        HashMap<String, String> displayMsg = shortCutBean.getDisplayMsgs();
        // Unlike the list builders, a missing value is not skipped: it reaches the control as null
        // and shows as off. The schema for this id is expected to be bool, because the result is
        // cast to BoolDpControl.
        if (switchDp > 0) {
            // 判断是否有快捷开关
            Object originVal = dps.get(String.valueOf(switchDp));
            SchemaBean schemaBean = map.get(String.valueOf(switchDp));
            this.switchDp = (BoolDpControl) createControl(String.valueOf(switchDp),originVal, schemaBean, extMap, displayMsg);
        } else {
            this.switchDp = null;
        }
    }

    public final List<IDpControl> buildControls(Map<String, SchemaBean> map, Map<String, DpExtBean> extMap,
                                           Map<String, Object> dps, HashMap<String, String> displayMsg,
                                           List<String> ids) {
        List<IDpControl> dpControls = new ArrayList<>();
        if (ids == null || ids.isEmpty()) {
            return dpControls;
        }

        for (String id : ids) {
            SchemaBean schemaBean = map.get(id);
            Object originVal = dps.get(id);
            // Ids that lack a schema or a current value are dropped, so the result may be shorter
            // than ids but keeps their order.
            if (schemaBean == null || originVal == null) {
                continue;
            }

            DpControl control = createControl(id, originVal, schemaBean, extMap, displayMsg);

            if (control != null) {
                dpControls.add(control);
            }
        }

        return dpControls;
    }

    /**
     * 首页简单控制项目
     *
     * @return the view is from <b>quickOpDps</b> of the shortcut bean
     */
    @Override
    public List<IDpControl> getDpShortcutControlList() {
        // Created lazily so callers get a list rather than null; this empty list is later cleared
        // or replaced like any other.
        if (controlList == null) {
            controlList = new ArrayList<>();
        }
        return controlList;
    }

    /**
     * 首页简单数显项目,不可控制
     *
     * @return the view is from <b>displayDps</b> of the shortcut bean
     */
    @Override
    public List<IDpStatus> getDpShortcutStatusList() {
        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        return statusList;
    }

    /**
     * 获取大于0的switchdp，当大于0的时候，会返回一个IBoolDpControl
     *
     * @return maybe null
     */
    @Override
    public IBoolDpControl getSwitchDpParse() {
        return switchDp;
    }

    @Override
    public SHORTCUT_SWITCH_STATUS getSwitchStatus() {
        // A (boolean) cast on an Object unboxes a Boolean; any other type throws, which is caught
        // and reads as off.
        if (switchDp == null) {
            return SHORTCUT_SWITCH_STATUS.SWITCH_NONE;
        }

        Object curDpValue = switchDp.getCurDpValue();
        boolean switchVal = false;
        if (curDpValue != null) {
            try {
                switchVal = (boolean) curDpValue;
            } catch (Exception e) {
            }
        }
        return switchVal ? SHORTCUT_SWITCH_STATUS.SWITCH_ON : SHORTCUT_SWITCH_STATUS.SWITCH_OFF;
    }

    @Override
    public void update(Map<String, Object> dps, Map<String, String> dpName) {
        // Stored first because createControl reads it while the lists are built.
        this.nameOverrides = dpName;
        ShortCutBean shortCutBean = null;
        ProductBean.SchemaInfo schemaInfo = null;
        if (product != null) {
            shortCutBean = product.getShortcut();
            schemaInfo = product.getSchemaInfo();
        }
        // The early return leaves the switch and both lists as they were after the last full run.
        // On the first run they stay null, which the getters turn into empty lists and
        // SWITCH_NONE.
        if (shortCutBean == null || schemaInfo == null) {
            return;
        }

        // schemaExt 按 dp id 索引
        Map<String, DpExtBean> extBeans = new HashMap<>();

        // A null result from fastjson is skipped; for duplicate ids the later entry wins.
        List<DpExtBean> dpExtBeans = JSONArray.parseArray(schemaInfo.getSchemaExt(), DpExtBean.class);
        if (dpExtBeans != null) {
            for (DpExtBean extBean : dpExtBeans) {
                extBeans.put(String.valueOf(extBean.getId()), extBean);
            }
        }
        Map<String, SchemaBean> map = schemaInfo.getSchemaMap();

        resolveSwitchDp(shortCutBean, map, dps, extBeans);

        HashMap<String, String> displayMsg = shortCutBean.getDisplayMsgs();
        List<String> dpQuickOps = shortCutBean.getQuickOpDps();
        List<String> dpDisplays = shortCutBean.getDisplayDps();

        // Display-only entries need only their id list, while the controls below also need a
        // non-empty display map.
        if (dpDisplays != null && !dpDisplays.isEmpty()) {
            List<IDpStatus> statuses = buildStatuses(map, extBeans, dps, displayMsg, dpDisplays);
            setStatusList(statuses);
        } else {
            if (statusList != null) {
                statusList.clear();
            }
        }

        // Without display texts no control is built, and any old list is cleared.
        if ((displayMsg != null && !displayMsg.isEmpty())) {
            if (dpQuickOps != null && !dpQuickOps.isEmpty()) {
                List<IDpControl> controls = buildControls(map, extBeans, dps, displayMsg, dpQuickOps);
                setControlList(controls);
            } else {
                if (controlList != null) {
                    controlList.clear();
                }
            }
        } else {
            if (controlList != null) {
                controlList.clear();
            }
        }

    }

    public final DpControl createControl(String dpId, Object originVal, SchemaBean schemaBean, Map<String, DpExtBean> extBeans, HashMap<String, String> displayMsg) {
        DpControl control = null;
        // The default name is the lowercased key, e.g. code Power gives quickop_dp_power. A
        // display map entry replaces it, and a non-empty override for this id replaces both.
        String name = "quickop_dp_" + schemaBean.getCode();
        name = name.toLowerCase();
        String nameFetched = "";
        if (displayMsg != null) {
            nameFetched = displayMsg.get(name);
        }
        if (nameOverrides != null && nameOverrides.containsKey(dpId)) {
            String overrideName = nameOverrides.get(dpId);
            if (!TextUtils.isEmpty(overrideName)) {
                nameFetched = overrideName;
            }
        }
        if (!TextUtils.isEmpty(nameFetched)) {
            name = nameFetched;
        }
        String type = schemaBean.getSchemaType();
        // Only bool, enum and value produce a control; other types return null, which
        // buildControls drops.
        switch (type) {
            case "bool":
                control = new BoolDpControl(dpId, originVal, schemaBean, displayMsg);
                break;
            case "enum":
                control = new EnumDpControl(dpId, originVal, schemaBean, displayMsg);
                break;
            case "value":
                INumDpControl.SHOW_TYPE showType = null;
                // The show type stays null when there is no ext entry for this id or its code is
                // unknown.
                if (extBeans != null) {
                    DpExtBean dpExtBean = extBeans.get(dpId);
                    if (dpExtBean != null) {
                        showType = INumDpControl.SHOW_TYPE.valueOfStatus(dpExtBean.getStatus());
                    }
                }
                control = new NumDpControl(dpId, originVal, schemaBean, showType);
                break;
        }
        if (control != null) {
            control.setName(name);
        }
        return control;
    }

    public final void setControlList(List<IDpControl> controlList) {
        this.controlList = controlList;
    }

    /**
     * Filters the same way as buildControls, but bool uses the dp_ keys of BoolDpStatus. extBeans
     * must be non-null, because it is read without a check.
     */
    public final List<IDpStatus> buildStatuses(Map<String, SchemaBean> map, Map<String, DpExtBean> extBeans,
                                          Map<String, Object> dps, HashMap<String, String> displayMsg,
                                          List<String> ids) {
        List<IDpStatus> dpStatuses = new ArrayList<>();
        if (ids == null || ids.isEmpty()) {
            return dpStatuses;
        }

        for (String id : ids) {
            SchemaBean schemaBean = map.get(id);
            Object originVal = dps.get(id);
            if (schemaBean == null || originVal == null) {
                continue;
            }
            String type = schemaBean.getSchemaType();
            IDpStatus status = null;
            switch (type) {
                case "bool":
                    status = new BoolDpStatus(id, originVal, schemaBean, displayMsg);
                    break;
                case "enum":
                    status = new DpTextParser(id, originVal, schemaBean, displayMsg);
                    break;
                case "value":
                    INumDpControl.SHOW_TYPE type1 = null;
                    DpExtBean dpExtBean = extBeans.get(id);
                    if (dpExtBean != null) {
                        type1 = INumDpControl.SHOW_TYPE.valueOfStatus(dpExtBean.getStatus());
                    }
                    status = new NumDpParser(id, originVal, schemaBean.getProperty(), type1);
                    break;
            }

            if (status != null) {
                dpStatuses.add(status);
            }
        }

        return dpStatuses;
    }

    public final void setStatusList(List<IDpStatus> dpStatusList) {
        this.statusList = dpStatusList;
    }
}
