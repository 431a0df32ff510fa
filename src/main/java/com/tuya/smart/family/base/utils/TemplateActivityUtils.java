/*
 * Opens template-driven activities by packing a title, template id, template JSON, template data
 * object and scroll and login flags into fixed Intent extra keys. Three methods build the Intent.
 * The Context variant starts it directly, while the styled variant and the result variant hand it
 * to ActivityUtils with a request code. The shorter overloads fill defaults of an empty title and
 * JSON, scrolling off and login required, then delegate to one of these builders.
 */
package com.tuya.smart.family.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuyasmart.stencil.utils.ActivityUtils;

import java.io.Serializable;

public final class TemplateActivityUtils {

    public static void gotoActivity(Class cls,
                                    Context context,
                                    String title,
                                    String templateId,
                                    String templateData,
                                    Object templateDataObj,
                                    boolean isScroll,
                                    boolean isNeedLogin) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("_title_", title);
        intent.putExtra("_template_id_", templateId);
        intent.putExtra("_template_json_", templateData);
        // The cast throws ClassCastException when templateDataObj is not Serializable; null passes
        // through as a null extra.
        intent.putExtra("_template_data_", (Serializable) templateDataObj);
        intent.putExtra("_scroll_", isScroll);
        intent.putExtra("_needlogin_", isNeedLogin);

        // Started straight from the given Context with no request code, so no result comes back to
        // the caller.
        context.startActivity(intent);
    }


    public static void gotoActivity(Class cls,
                                    Activity activity,
                                    String title,
                                    String templateId,
                                    String templateData,
                                    Object templateDataObj,
                                    boolean isScroll,
                                    boolean isNeedLogin,
                                    String styles,
                                    int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("_title_", title);
        intent.putExtra("_template_id_", templateId);
        intent.putExtra("_template_json_", templateData);
        intent.putExtra("_template_data_", (Serializable) templateDataObj);
        intent.putExtra("_scroll_", isScroll);
        intent.putExtra("_needlogin_", isNeedLogin);
        // Only this builder adds the "style" extra.
        intent.putExtra("style", styles);

        ActivityUtils.startActivity(activity, intent,requestCode,false);
    }

    public static void gotoActivityForResult(Class cls,
                                             Activity activity,
                                             String title,
                                             String templateId,
                                             String templateData,
                                             Object templateDataObj,
                                             boolean isScroll,
                                             boolean isNeedLogin,
                                             int requestCode,
                                             int resultCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("_title_", title);
        intent.putExtra("_template_id_", templateId);
        intent.putExtra("_template_json_", templateData);
        intent.putExtra("_template_data_", (Serializable) templateDataObj);
        intent.putExtra("_scroll_", isScroll);
        intent.putExtra("_needlogin_", isNeedLogin);

        ActivityUtils.startActivityForResult(activity, intent, requestCode, resultCode, false);

    }

    public static void gotoActivityForResult(Class cls,
                                             Activity activity,
                                             String templateId,
                                             Object templateDataObj,
                                             int requestCode,
                                             int resultCode) {
        // Fills the defaults: empty title and template JSON, scrolling off, login required.
        gotoActivityForResult(cls, activity, "", templateId, "", templateDataObj, false, true, requestCode, resultCode);

    }

    public static void gotoActivityForResult(Class cls, Activity activity, String templateId, Object templateDataObj, int requestCode) {
        // Same defaults as the overload above, with resultCode fixed at 0.
        gotoActivityForResult(cls, activity, "", templateId, "", templateDataObj, false, true, requestCode, 0);
    }

    public static void gotoActivity(Class cls, Activity activity, String title, String templateId, Object templateDataObj, String styles, int requestCode) {
        // Same defaults, but routes to the styled gotoActivity builder, which sets the style extra
        // and takes no result code.
        gotoActivity(cls, activity, title, templateId, "", templateDataObj, false, true, styles, requestCode);
    }

    private TemplateActivityUtils() {
    }
}
