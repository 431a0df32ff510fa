/*
 * Sets up process-wide state at startup: multidex, crash reporting, logging, image loading, the
 * home SDK and its need-login handler, routing with fallbacks, native library loading, and
 * receivers for connectivity and Bluetooth state. Activity lifecycle callbacks keep a list of
 * weakly held activities in creation order. getCurrentActivity, finishAll and backTo walk that
 * list to find the top activity or close part or all of the stack. When the camera panel activity
 * resumes, checkRectTask runs on a main-thread Handler, looks for a React scroll view in the panel
 * and adds one floating button. It retries each second until the button exists, the panel is gone
 * or an exception occurs.
 */
package com.telvivio.android;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvivio.android.base.BaseActivity;
import com.telvivio.android.global.Globals;
import com.telvivio.android.global.NetWorkStateReceiver;
import com.telvivio.android.global.callback.SimpleActivityLifecycleCallbacks;
import com.telvivio.android.global.event.BTSwitchEvent;
import com.telvivio.android.service.BizBundleFamilyServiceImpl;
import com.telvivio.android.ui.login.LoginActivity;
import com.telvivio.android.ui.main.device.info.DeviceInfoActivity;
import com.telvivio.android.ui.main.device.ipc.IpcEmbedFragment;
import com.telvivio.android.util.KtUtils;
import com.telvivio.android.util.UiUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.ServiceEventListener;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.ipc.camera.rnpanel.activity.TYRCTSmartCameraPanelActivity;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MoerdApp extends Application {

    private static final String TAG = "MoerdApp";

    /**
     * Tag set on the added floating button; checkRectTask looks it up so the button is added only
     * once per content view.
     */
    private static final String IPC_FAB_TAG = "ipc_embed_fab";

    /**
     * Wrappers in creation order, appended on create and removed on destroy; the last entry whose
     * activity is still reachable is treated as the top of the stack.
     */
    private final ArrayList<WeakActivity> activities = new ArrayList<>();

    /**
     * Main-looper handler created in onCreate; checkRectTask is posted to it, so its view work
     * runs on the UI thread.
     */
    private Handler handler;

    /**
     * The camera panel activity, set on each resume and cleared on destroy; checkRectTask reads it
     * every run and stops once it is null or its activity has been collected.
     */
    private WeakActivity ipcAct;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the initialisation that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created before the lifecycle callbacks are registered, because onActivityResumed posts
        // checkRectTask to it.
        handler = new Handler(Looper.getMainLooper());

        UiUtils.setContext(this);

        CrashReport.initCrashReport(getApplicationContext());

        //关闭Log
        LogUtils.getConfig().setLogSwitch(false);
        //设置输出log路径
        String path = Environment.getExternalStorageDirectory() + "/00";
        // With the log switch turned off just above, this and the later LogUtils calls produce no
        // output unless the switch is turned on again.
        LogUtils.v("设置log目录：" + path);
        LogUtils.getConfig().setDir(path);
        /**
         * 初始化fresco
         */
        Fresco.initialize(this);
        TuyaHomeSdk.init(this);
        TuyaHomeSdk.setDebugMode(false);
        // Invoked when the SDK needs a login. If the top tracked activity is already LoginActivity
        // nothing happens, which avoids stacking login screens. Otherwise every tracked activity
        // is finished and the login screen is started.
        TuyaHomeSdk.setOnNeedLoginListener(context -> {
            Activity activity = getCurrentActivity();
            if (activity instanceof LoginActivity) {
                return;
            }
            finishAll();
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        });

        //初始化路由
        TuyaWrapper.init(this, new RouteEventListener() {
            // When no route target matches, an "extra_panel_dev_id" parameter falls back to
            // DeviceInfoActivity with that id, started from the top tracked activity. Without an
            // id or a live activity only the error log remains.
            @Override
            public void onFaild(int errodCode, UrlBuilder urlBuilder) {//路由匹配失败
                Log.e("router not implement", urlBuilder.target + urlBuilder.params.toString());

                //兼容RN的设备跳转
                String devId = urlBuilder.params.getString("extra_panel_dev_id");
                if (!TextUtils.isEmpty(devId)) {
                    Activity act = getCurrentActivity();
                    if (act == null) return;
                    Intent intent = new Intent(act.getApplicationContext(), DeviceInfoActivity.class);
                    intent.putExtra("deviceId", devId);
                    act.startActivity(intent);
                }
            }
        }, new ServiceEventListener() {
            @Override
            public void onFaild(String serviceName) {//服务调用失败
                Log.e("service not implement", serviceName);
            }
        });

        // 初始化TuyaOptimusSdk
        TuyaOptimusSdk.init(this);

        // 注册家庭管理服务
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, new BizBundleFamilyServiceImpl());

        // 初始化SoLoader，用于加载so
        SoLoader.init(this, false);

        // 监听网络状态
        IntentFilter netWorkStateIntentFilter = new IntentFilter();
        netWorkStateIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetWorkStateReceiver netWorkStateReceiver = new NetWorkStateReceiver();
        registerReceiver(netWorkStateReceiver, netWorkStateIntentFilter);

        // 监听蓝牙开关状态
        IntentFilter btStateFilter = new IntentFilter();
        btStateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        BroadcastReceiver btSwitchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                    return;
                }
                // The default 0 matches neither case, so a missing extra and the turning-on or
                // turning-off states post no event.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF: //蓝牙已关闭
                        EventBus.getDefault().post(new BTSwitchEvent(false));
                        break;
                    case BluetoothAdapter.STATE_ON:  //蓝牙已开启
                        EventBus.getDefault().post(new BTSwitchEvent(true));
                        // Once Bluetooth is on, the mesh is initialised again for the current
                        // home, but only if a home has been loaded.
                        HomeBean homeBean = Globals.currentHome.getValue();
                        if (homeBean != null) {
                            Globals.initMesh(homeBean);
                        }
                        break;
                }
            }
        };
        registerReceiver(btSwitchReceiver, btStateFilter);

        registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // 非BaseActivity的Activity在此处进行StatusBar兼容调整
                if (!(activity instanceof BaseActivity)) {
                    // onActivityPreCreated is only called on API 29 and above, so
                    // onActivityCreated repeats this setup to cover older versions.
                    KtUtils.setupStatusBar(activity.getWindow());
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Appending keeps creation order, which getCurrentActivity and backTo rely on when
                // they scan from the end.
                activities.add(new WeakActivity(activity));
                // 非BaseActivity的Activity在此处进行StatusBar兼容调整
                if (!(activity instanceof BaseActivity)) {
                    KtUtils.setupStatusBar(activity.getWindow());
                }

                LogUtils.vTag(TAG, activity.getClass().getSimpleName() + " created,");
                dumpIntent(activity.getIntent());
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Each resume of the camera panel stores it and schedules a check one second
                // later. Extra scheduled runs end at the tag check once the button exists.
                if (activity instanceof TYRCTSmartCameraPanelActivity) {
                    ipcAct = new WeakActivity(activity);
                    handler.postDelayed(checkRectTask, 1000);
                }

                MicroServiceManager.getInstance().setEnableRedirect(true);

                super.onActivityResumed(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // A fresh wrapper can remove the stored one because ArrayList.remove uses equals,
                // which compares the referenced activities.
                activities.remove(new WeakActivity(activity));
                // After the device configuration activity is destroyed, the mesh is initialised
                // again for the current home, if one is set.
                if (activity instanceof ConfigAllDMSActivity) {
                    HomeBean homeBean = Globals.currentHome.getValue();
                    if (homeBean != null) {
                        Globals.initMesh(homeBean);
                    }
                }
                if (activity instanceof TYRCTSmartCameraPanelActivity) {
                    // Clearing the reference and the pending callbacks ends the retry loop for the
                    // destroyed panel.
                    ipcAct = null;
                    handler.removeCallbacks(checkRectTask);
                }

                LogUtils.vTag(TAG, activity.getClass().getSimpleName() + " destroyed");
            }
        });
    }

    /**
     * Logs every extra as key=value between separator lines. An intent without extras logs
     * nothing.
     */
    public static void dumpIntent(Intent i) {
        Bundle bundle = i.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            StringBuilder b = new StringBuilder();
            b.append("IntentDump \n\r");
            b.append("-------------------------------------------------------------\n\r");
            for (String key : keys) {
                b.append(key).append("=").append(bundle.get(key)).append("\n\r");
            }
            b.append("-------------------------------------------------------------\n\r");
            LogUtils.iTag(TAG, b.toString());
        }
    }

    // 在摄像头面板中查找RN视图，找到后添加悬浮按钮，否则每秒重试
    private final Runnable checkRectTask = new Runnable() {
        @Override
        public void run() {
            // Copied to a local so the null check and the later use see the same wrapper.
            WeakActivity weakAct = ipcAct;
            if (weakAct == null) {
                handler.removeCallbacks(this);
                return;
            }
            Activity act = weakAct.getActivity();
            if (act == null) {
                handler.removeCallbacks(this);
                return;
            }

            try {
                Window w = act.getWindow();
                ViewGroup content = w.findViewById(android.R.id.content);
                // A button already tagged in this content view means the work is done, so the
                // retries stop.
                if (content.findViewWithTag(IPC_FAB_TAG) != null) {
                    handler.removeCallbacks(this);
                    return;
                }
                // The returned view is the parent group of the React scroll view; its height is
                // later passed to the embed fragment.
                View rctView = findReactScrollView(content);
                if (rctView != null) {
                    FloatingActionButton fab = new FloatingActionButton(content.getContext());
                    fab.setTag(IPC_FAB_TAG);
                    fab.setBackgroundColor(UiUtils.getColor(R.color.m_highlight_color));

                    fab.setImageDrawable(UiUtils.getDrawable(R.drawable.icon_ipc_common));
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Places the button in the bottom-end corner with a 20 dp margin on both
                    // sides.
                    lp.gravity = Gravity.BOTTOM | Gravity.END;
                    lp.bottomMargin = UiUtils.dp2px(20);
                    lp.rightMargin = UiUtils.dp2px(20);
                    content.addView(fab, lp);
                    // Hides the button when the content is wider than tall. For example, 1920x1080
                    // hides it and 1080x1920 shows it. The rule is applied once now and again on
                    // every layout change of the content view.
                    Runnable task = () -> {
                        if (content.getHeight() < content.getWidth()) {
                            fab.hide();
                        } else {
                            fab.show();
                        }
                    };
                    task.run();
                    content.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> task.run());
                    // The height is read when the button is clicked, not when it is created, and
                    // the fragment uses the framework fragment manager of the panel activity.
                    fab.setOnClickListener(v -> new IpcEmbedFragment(rctView.getHeight()).show(act.getFragmentManager(), "embed"));

                    handler.removeCallbacks(this);
                } else {
                    // The React view is not in the tree yet, so the check runs again one second
                    // later.
                    handler.postDelayed(this, 1000);
                }

                Log.v(TAG, "Find target view: " + rctView);
            } catch (Exception ex) {
                // Any failure, such as a missing window or content view, stops the retries without
                // adding the button.
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Depth-first search in child order. It returns the ViewGroup that directly holds a child
     * whose simple class name contains "ReactScrollView", not that child. Example: content > A >
     * ReactScrollView returns A. It returns null when there is no match or the group has no
     * children.
     */
    public static View findReactScrollView(ViewGroup vg) {
        int count = vg.getChildCount();
        if (count < 1) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);
            String typeName = v.getClass().getSimpleName();
            if (typeName.contains("ReactScrollView")) {
                return vg;
            } else if (v instanceof ViewGroup) {
                View target = findReactScrollView((ViewGroup) v);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    private Activity getCurrentActivity() {
        // Scans from the last entry backwards and returns the first activity still reachable,
        // skipping collected ones. It returns null for an empty list.
        for (int i = 1; i <= activities.size(); i++) {
            Activity activity = activities.get(activities.size() - i).getActivity();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭应用所有Activity
     */
    private void finishAll() {
        try {
            for (int i = 0; i < activities.size(); i++) {
                // Entries whose activity has been collected are skipped. Removal from the list
                // happens only later, in onActivityDestroyed.
                Activity activity = activities.get(i).getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a string entry from the application's manifest meta-data. It returns null if the
     * package lookup fails.
     */
    private String readMetaDataFromApplication(String key) {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean backTo(Class<? extends Activity> activityClass) {
        // 向Activity 栈的顶部查找， 直到找到Activity 对应Class.
        // 找到后关闭其之上的Activity.
        // 找不到则关闭全部Activity。
        List<Activity> needClosed = new ArrayList<>();
        // Example: with [Main, List, Detail], backTo(Main.class) closes Detail and List and
        // returns true. backTo(Other.class) closes all three and returns false.
        for (int i = 1; i <= activities.size(); i++) {
            Activity activity = activities.get(activities.size() - i).getActivity();
            LogUtils.vTag("Router", "Activity: " + (activity == null ? "" : activity.getClass().getSimpleName()));
            // Exact class comparison, so a subclass of activityClass does not stop the scan.
            if (activity != null && activity.getClass() == activityClass) {
                break;
            } else {
                needClosed.add(activity);
            }
        }

        // The list is exhausted only when no match was found, so differing sizes mean the scan
        // stopped at a matching activity.
        boolean found = needClosed.size() != activities.size();
        for (int i = 0; i < needClosed.size(); i++) {
            Activity child = needClosed.get(i);
            LogUtils.vTag("Router", "关闭 " + child.getClass().getSimpleName());
            child.finish();
        }
        return found;
    }

    /**
     * Holds an activity weakly, so the tracking list does not keep finished activities in memory.
     * Equality depends on the referenced activity, not on the wrapper.
     */
    private static class WeakActivity {
        private final WeakReference<Activity> reference;

        WeakActivity(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        Activity getActivity() {
            return reference.get();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            WeakActivity that = (WeakActivity) o;
            // Two wrappers are equal when they point at the same activity instance, including when
            // both referents have already been collected.
            return reference.get() == that.getActivity();
        }

        @Override
        public int hashCode() {
            return Objects.hash(reference);
        }
    }
}
