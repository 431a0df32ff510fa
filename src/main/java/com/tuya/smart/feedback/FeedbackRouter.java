/*
 * Builds in-app route strings for the help and feedback screens. Each string is the scheme from
 * UrlRouter plus "://", a screen name such as the constants below, and optional query parameters
 * taken from a map.
 */
package com.tuya.smart.feedback;

import com.tuya.smart.api.router.UrlRouter;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class FeedbackRouter {

    public static final String SCHEME = UrlRouter.getScheme();

    /**
     * 跳转到的Activity
     */
    public static final String ACTIVITY_TUYA_WEB = "tuyaweb";
    public static final String ACTIVITY_CHOOSE_FEEDBACK_TYPE = "chooseFeedbackType";
    public static final String ACTIVITY_HELP_AND_FEEDBACK = "helpAndFeedBack";
    public static final String ACTIVITY_HELP_CENTER = "helpCenter";
    public static final String ACTIVITY_ADD_FEEDBACK = "add_feedback";
    public static final String ACTIVITY_FEEDBACK_LIST = "feedback_list";

    /**
     * Computed once, when the class loads, from whatever scheme UrlRouter returns at that moment.
     */
    public static final String HOST = SCHEME + "://";

    public static String getUri(String path) {
        return getUri(HOST, path, null);
    }

    public static String getUri(String path, Map<String, String> map) {
        return getUri(HOST, path, map);
    }

    public static String getUri(String host, String path, Map<String, String> map) {
        StringBuilder uri = new StringBuilder();
        uri.append(host).append(path);

        // A null or empty map adds no "?". Each pair is written as key=value followed by "&", and
        // the last "&" is deleted afterwards; for example, path "feedback_list" with {"page"="1"}
        // gives HOST + "feedback_list?page=1". Pairs follow the map's iteration order, and a null
        // value is written as the text "null".
        if (map != null && map.size() > 0) {
            uri.append("?");
            Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                uri.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue())
                        .append("&");
            }
            uri.delete(uri.length() - 1, uri.length());
        }

        return uri.toString();
    }
}
