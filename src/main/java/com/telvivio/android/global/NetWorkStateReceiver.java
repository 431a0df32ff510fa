/*
 * Turns each broadcast this receiver gets into a NetworkChangeEvent on the default EventBus and
 * ignores the intent's contents, so subscribers must query the network state themselves.
 */
package com.telvivio.android.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvivio.android.global.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a NetworkChangeEvent on every connectivity change broadcast.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetworkChangeEvent());
    }
}
