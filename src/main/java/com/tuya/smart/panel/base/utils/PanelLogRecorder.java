/*
 * Records panel usage events through the statistics service. A lazily created singleton looks the
 * service up once, and handleLog turns a Constants event code into an event id before passing it
 * on, with or without parameters.
 */
package com.tuya.smart.panel.base.utils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;

import java.util.Map;

public class PanelLogRecorder {
    private final static String TAG = "PanelLogRecorder";
    private StatService statService;
    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PanelLogRecorder panelLogRecorder;

    private PanelLogRecorder() {
        // The lookup happens only once; if no statistics service is registered then, the field
        // stays null and every later handleLog sends nothing.
        statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    public static PanelLogRecorder getInstance() {
        if (panelLogRecorder == null) {
            synchronized (PanelLogRecorder.class) {
                if (panelLogRecorder == null) {
                    panelLogRecorder = new PanelLogRecorder();
                }
            }
        }
        return panelLogRecorder;
    }

    /**
     * Any thread can call this; it only reads the service field, which is set once in the
     * constructor.
     */
    public void handleLog(int eventCode, Map<String, Object> params) {
        L.d(TAG, "handle panel event log:" + eventCode);
        // A code not listed below leaves eventId at this initial value, and it is still passed to
        // the service.
        String eventId = "";
        switch (eventCode) {
            case Constants.EVENT_FEEDBACK:
                eventId = "bd23ecc8a5f72de3c88eb6dfc15cc022";
                break;
            case Constants.EVENT_SCENE_AND_AUTOMATION:
                eventId = "2e41799eedc1b691b3ed62f8f055d8a7";
                break;
            case Constants.EVENT_CREATE_GROUP:
                eventId = "0d161de239fb7939c4d483c7f10fa2e3";
                break;
            case Constants.EVENT_SHARE_DEVICE:
                eventId = "537dc57e13433a622a598af6d66bfa76";
                break;
            case Constants.EVENT_CHANGE_ROOM:
                eventId = "cd177132df40c87ad222257c46d86319";
                break;
            case Constants.EVENT_CHANGE_NAME:
                eventId = "a5b0ac4086e5417d5d4b076d38bc66aa";
                break;
            case Constants.EVENT_CHANGE_ICON_BY_LIBRARY:
                eventId = "59854d971407f10ebe5b80fc945cc33f";
                break;
            case Constants.EVENT_CHANGE_ICON:
                eventId = "a3bb341d27dd08fe0230ba29bf6e05d9";
                break;
            case Constants.EVENT_OFFLINE_NOTIFICATION:
                eventId = "44050ab24b8a7a804cffd77c546f9a52";
                break;
            case Constants.EVENT_EDIT_HEADER_INFO:
                eventId = "313feb9fdb407bcf03a28ce0e1e3765d";
                break;
            default:
                break;
        }
        if (null != statService) {
            // A null params map sends a plain event; a non-null one, even if empty, sends the map
            // with it.
            if (null != params) {
                statService.eventObjectMap(eventId, params);
            } else {
                statService.event(eventId);
            }
        }

    }
}
