/*
 * Backs the push and do-not-disturb settings screen by caching each push switch in preferences,
 * syncing the switches with the server, and building menu rows from the cached values. The
 * constructor sets a default schedule label and then runs init, which fires five independent SDK
 * queries: the global push status, the alarm, family and notify switches, and the DND list. Their
 * results update preferences or the label and notify the presenter through resultSuccess with code
 * 101 or 100. switchPushStatus and switchPushStatusByType write to the server first and update the
 * cache only after success, reporting 909 or 100, or -100 with the SDK error.
 * getNodisturbSwitchList reads only local state, so it reflects server values only after those
 * callbacks have stored them.
 */
package com.tuya.smart.message.base.model.nodisturb;

import android.content.Context;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.message.R;
import com.tuya.smart.message.base.utils.MenuUtils;
import com.tuya.smart.message.base.utils.PushStatusUtils;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;
import com.tuyasmart.stencil.bean.IMenuBean;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class NodisturbSwitchModel extends BaseModel implements INodisturbSwitchModel {
    /**
     * Subtitle for the DND schedule row. It starts as the "none" label, and init's DND callbacks
     * replace it with the none, on or off label.
     */
    private String deviceAlarmNotDisturbVOListStr;

    public NodisturbSwitchModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        // Set before init so the label already has a value if the DND requests fail or have not
        // returned yet.
        deviceAlarmNotDisturbVOListStr = mContext.getString(R.string.ty_message_alarm_dnd_schedule_none);
        init();
    }

    @Override
    public boolean getAlarm() {
        // Defaults to true, like every switch key read in this class, so all push types appear
        // enabled until a value is stored.
        return PreferencesUtil.getBoolean("nodisturb_switch_alarm", true);

    }

    @Override
    public void init() {

        // The callbacks below can complete in any order. Each one writes only its own preference
        // key or the label, so none of them depends on another.
        TuyaHomeSdk.getPushInstance().getPushStatus(new ITuyaResultCallback<PushStatusBean>() {
            @Override
            public void onSuccess(PushStatusBean pushStatusBean) {
                if (pushStatusBean != null) {
                    // isPushEnable arrives as a numeric string. If it is empty, nothing is updated
                    // and no 101 is sent. Otherwise the parsed number, for example "1", becomes
                    // the local status that getNodisturbSwitchList compares with 1.
                    if (!pushStatusBean.getIsPushEnable().isEmpty()) {
                        PushStatusUtils.updateLocalPushStatus(Integer.parseInt(pushStatusBean.getIsPushEnable()));
                        resultSuccess(101, null);
                    }
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_ALARM, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Stores the value and signals 100 only when the server's value differs from the
                // cache. For example, a server value of false with nothing cached (default true)
                // stores false and refreshes the screen. Equal values produce no callback.
                if (aBoolean != PreferencesUtil.getBoolean("nodisturb_switch_alarm", true)) {
                    setChecked(PushType.PUSH_ALARM, aBoolean);
                    resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_FAMILY, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Applies the same compare-then-store rule to the family switch, and the block
                // below applies it to notify.
                if (aBoolean != PreferencesUtil.getBoolean("nodisturb_switch_family", true)) {
                    setChecked(PushType.PUSH_FAMILY, aBoolean);
                    resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_NOTIFY, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean != PreferencesUtil.getBoolean("nodisturb_switch_notify", true)) {
                    setChecked(PushType.PUSH_NOTIFY, aBoolean);
                    resultSuccess(100, null);
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
        TuyaHomeSdk.getMessageInstance().getDNDList(new ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>() {
            @Override
            public void onSuccess(ArrayList<DeviceAlarmNotDisturbVO> deviceAlarmNotDisturbVOS) {
                // An empty list means no schedules exist, so the label becomes "none" without
                // asking whether device DND is enabled.
                if (deviceAlarmNotDisturbVOS.size() == 0) {
                    deviceAlarmNotDisturbVOListStr = mContext.getString(R.string.ty_message_alarm_dnd_schedule_none);
                    resultSuccess(100,null);
                } else {

                    // When schedules exist, the device DND setting chooses between the on and off
                    // labels. If this request fails, the label keeps its previous value and no 100
                    // is sent.
                    TuyaHomeSdk.getMessageInstance().getDeviceDNDSetting(new ITuyaDataCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            deviceAlarmNotDisturbVOListStr = aBoolean ?
                                    mContext.getString(R.string.ty_message_alarm_dnd_schedule_on) :
                                    mContext.getString(R.string.ty_message_alarm_dnd_schedule_off);
                            resultSuccess(100,null);
                        }

                        @Override
                        public void onError(String s, String s1) {

                        }
                    });
                }
            }

            @Override
            public void onError(String s, String s1) {

            }
        });
    }


    /**
     * Sets the global push switch. The local status and the 909 result follow only after the
     * server accepts the change; a failure reports -100 with the SDK's code and message.
     */
    @Override
    public void switchPushStatus(final boolean open) {
        TuyaHomeSdk.getPushInstance().setPushStatus(open, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                updatePushStatus(open);
            }

            @Override
            public void onError(String s, String s1) {
                resultError(-100, s, s1);
            }
        });

    }

    /**
     * Stores 1 for open and 0 for closed, the same encoding init parses from the server, and
     * passes open as the 909 payload so the view can show the new state.
     */
    private void updatePushStatus(boolean open) {
        PushStatusUtils.updateLocalPushStatus(open ? 1 : 0);
        resultSuccess(909, open);
    }

    /**
     * Tears down the message and push instances fetched from TuyaHomeSdk; this model keeps no
     * fields of its own to clear.
     */
    @Override
    public void onDestroy() {
        TuyaHomeSdk.getMessageInstance().cancelAll();
        TuyaHomeSdk.getPushInstance().onDestroy();
    }

    /**
     * Changes a single push type on the server. The cache is updated and 100 is sent only on
     * success. Push types other than the four checked below always reach the server, but
     * setChecked stores nothing for them.
     */
    @Override
    public void switchPushStatusByType(final PushType pushType, final boolean checked) {

        // Skips the network call when the requested state already matches the cache. Marketing is
        // compared against "nodisturb_switch_other", which setChecked writes for marketing and
        // which defaults to true.
        if (pushType == PushType.PUSH_ALARM && checked
                == PreferencesUtil.getBoolean(
                "nodisturb_switch_alarm", true) || (pushType == PushType.PUSH_FAMILY) && checked
                ==
                PreferencesUtil.getBoolean("nodisturb_switch_family", true) || pushType == PushType.PUSH_NOTIFY && checked
                ==
                PreferencesUtil.getBoolean("nodisturb_switch_notify", true) || pushType == PushType.PUSH_MARKETING && checked
                ==
                PreferencesUtil.getBoolean("nodisturb_switch_other", true)) {
            return;
        }

        // On success, the requested value checked is cached rather than the Boolean the SDK
        // returns.
        TuyaHomeSdk.getPushInstance().setPushStatusByType(pushType, checked, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                setChecked(pushType, checked);
                resultSuccess(100, null);
            }

            @Override
            public void onError(String s, String s1) {
                resultError(-100, s, s1);
            }
        });
    }

    /**
     * Only alarm, family, notify and marketing are persisted; other push types are not stored.
     */
    private void setChecked(PushType pushType, boolean checked) {
        if (pushType == PushType.PUSH_ALARM) {
            PreferencesUtil.set("nodisturb_switch_alarm", checked);

        } else if (pushType == PushType.PUSH_FAMILY) {
            PreferencesUtil.set("nodisturb_switch_family", checked);

        } else if (pushType == PushType.PUSH_NOTIFY) {
            PreferencesUtil.set("nodisturb_switch_notify", checked);

        } else if (pushType == PushType.PUSH_MARKETING) {
            PreferencesUtil.set("nodisturb_switch_other", checked);
        }
    }

    /**
     * get data to show
     *
     * @return nodisturb switch list
     */
    @Override
    public List<MenuBean> getNodisturbSwitchList() {
        // Builds one section only when the local push status is 1. Otherwise lists stays empty and
        // MenuUtils receives no sections, so no switch rows are shown.
        List<List<IMenuBean>> lists = new ArrayList<>();
        List<IMenuBean> dataList;
        boolean alarmSetting = PreferencesUtil.getBoolean("nodisturb_switch_alarm", true);
        boolean familySetting = PreferencesUtil.getBoolean("nodisturb_switch_family", true);
        boolean notifySetting = PreferencesUtil.getBoolean("nodisturb_switch_notify", true);

        if (PushStatusUtils.getLocalPushStatus() == 1) {
            dataList = new ArrayList<>();
            IMenuBean alarm = new IMenuBean();
            alarm.setTag("TAG_ALARM");
            alarm.setTitle(MicroContext.getApplication().getString(R.string.ty_message_alarm_enable));
            // Switch mode 1 represents an enabled switch and 2 a disabled one; the family and
            // notify rows below use the same encoding.
            if (alarmSetting) {
                alarm.setSwitchMode(1);
            } else {
                alarm.setSwitchMode(2);
            }
            alarm.setTarget("");

            dataList.add(alarm);

            // The DND schedule row appears only under an enabled alarm switch. Its subtitle is the
            // label that init last set, and setClick("1") makes the row clickable, unlike the
            // switch rows.
            if (alarmSetting) {
                IMenuBean IMenuBean = new IMenuBean();
                IMenuBean.setTag("TAG_ALARM_DND");
                IMenuBean.setTitle(MicroContext.getApplication().getString(R.string.message_dnd_schedule));
                IMenuBean.setClick("1");
                IMenuBean.setSubTitle(deviceAlarmNotDisturbVOListStr);
                IMenuBean.setItemContentDesc(MicroContext.getApplication().getString(R.string.auto_test_message_no_disturbing));
                IMenuBean.setTitleSize(MicroContext.getApplication().getResources().getDimensionPixelSize(R.dimen.ts_14));
                IMenuBean.setTitleColor(R.color.ty_theme_color_b6_n3);
                IMenuBean.setTarget("");
                dataList.add(IMenuBean);
            }

            IMenuBean sharing = new IMenuBean();
            sharing.setTag("TAG_FAMILY");
            sharing.setTitle(MicroContext.getApplication().getString(R.string.ty_message_family_enable));
            if (familySetting) {
                sharing.setSwitchMode(1);
            } else {
                sharing.setSwitchMode(2);
            }
            sharing.setTarget("");
            dataList.add(sharing);

            IMenuBean notice = new IMenuBean();
            notice.setTag("TAG_NOTIFY");
            notice.setTitle(MicroContext.getApplication().getString(R.string.ty_message_notice_enable));
            if (notifySetting) {
                notice.setSwitchMode(1);
            } else {
                notice.setSwitchMode(2);
            }
            notice.setTarget("");
            dataList.add(notice);

            // The TAG_MORE entry appears only under an enabled notify switch. With all switches
            // on, the section holds five rows: alarm, DND schedule, family, notify and more. With
            // all switches off, it holds three.
            if (notifySetting) {
                IMenuBean IMenuBean = new IMenuBean();
                IMenuBean.setTag("TAG_MORE");
                IMenuBean.setTitleSize(MicroContext.getApplication().getResources().getDimensionPixelSize(R.dimen.ts_14));
                IMenuBean.setTitleColor(R.color.ty_theme_color_b6_n3);
                IMenuBean.setTitle(MicroContext.getApplication().getString(R.string.ty_message_more));
                IMenuBean.setClick("1");
                IMenuBean.setTarget("");
                dataList.add(IMenuBean);
            }

            lists.add(dataList);
        }

        // Converts the nested IMenuBean sections into the MenuBean list the view displays.
        return MenuUtils.IMenuBeansChangeToMenuBeans(lists);

    }

}
