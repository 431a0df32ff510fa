// Stand-in for the scene edit bundle's SceneEditService implementation (not in this tree): starts the bundle's
// edit screens (SmartAddActivity for automations, ManualAddActivity for tap-to-run scenes; not rebuilt) for a result.
package com.tuya.smart.scene.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.scene.edit.activity.ManualAddActivity;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.edit.api.SceneEditService;

public class SceneEditServiceImpl extends SceneEditService {

    @Override
    public void gotoSmartAddActivity(Activity activity, Bundle bundle, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SmartAddActivity.class).putExtras(bundle), requestCode);
    }

    @Override
    public void gotoSmartEditActivity(Activity activity, Bundle bundle, int requestCode) {
        gotoSmartEditActivity(activity, new Intent().putExtras(bundle), requestCode);
    }

    @Override
    public void gotoSmartEditActivity(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent.setClass(activity, SmartAddActivity.class), requestCode);
    }

    @Override
    public void gotoManulEditActivity(Activity activity, Bundle bundle, int requestCode) {
        gotoManulEditActivity(activity, new Intent().putExtras(bundle), requestCode);
    }

    @Override
    public void gotoManulEditActivity(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent.setClass(activity, ManualAddActivity.class), requestCode);
    }
}
