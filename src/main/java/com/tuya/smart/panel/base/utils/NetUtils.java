/*
 * Network checks built on the system ping binary, plus URL host extraction. pingTuya reads ping's
 * text output line by line, uses getLoss on the summary line, and averages the reported round-trip
 * times.
 */
package com.tuya.smart.panel.base.utils;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class NetUtils {

    private NetUtils() {
    }

    /**
     * Sends two echo requests with a 10-second deadline and waits for ping to exit; true only for
     * exit status 0, and false if it cannot start or the wait is interrupted.
     */
    public static boolean pingIpAddress(String ipAddress) {
        String pingCommand = "/system/bin/ping -c 2 -w 10 " + ipAddress;
        int pingResult = -1;
        try {
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(pingCommand);
            pingResult = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
        return 0 == pingResult;
    }

    /**
     * Returns the average round-trip time in whole ms, -1 as soon as a summary line reports loss
     * above 0%, or 0 if ping cannot start.
     */
    public static int pingTuya(String mIp) {
        Process process = null;
        DataInputStream dataInputStream;
        int currentTime = 0;
        int allTime = 0;
        try {
            process = Runtime.getRuntime().exec("/system/bin/ping -c 4 -w 5 " + mIp);
            dataInputStream = new DataInputStream(process.getInputStream());
            String text;
            while (true) {
                text = dataInputStream.readLine();
                if (null == text) {
                    break;
                }
                if (!TextUtils.isEmpty(text)) {
                    L.d("NetCheckAsyncTask", "line:" + text);
                }
                // Each reply time is truncated before summing; "time=10.9 ms" adds 10.
                if (text.contains("time=")) {
                    String[] result = text.split("time=");
                    String[] time = result[1].split("\\s+");
                    float f = Float.parseFloat(time[0]);
                    currentTime = (int) f;
                    allTime += currentTime;
                }
                if (text.contains("loss") && text.contains("%")) {
                    int loss = getLoss(text);
                    if (loss > 0) {
                        return -1;
                    }
                }
            }
            // The sum is always divided by 4, the number of requests asked for; replies of 10 and
            // 20 ms give 30 / 4 = 7.
            if (allTime != 0) {
                allTime = allTime / 4;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        return allTime;
    }

    //remove the "%",and return the loss percent
    public static int getLoss(String text) {
        // For "4 packets transmitted, 4 received, 0% packet loss", the third part trims to "0%
        // packet loss", the text before "%" is "0", and 0 is returned; 0 is also returned when no
        // part mentions loss.
        String[] loss = text.split(",");
        for (int m = 0; m < loss.length; m++) {
            if (loss[m].contains("loss") && loss[m].contains("%")) {
                String lossRate = loss[m].trim().split("%")[0];
                return Integer.parseInt(lossRate);
            }
        }
        return 0;
    }

    public static String getDomain(String url) {
        String domain = null;
        if (TextUtils.isEmpty(url)) {
            return domain;
        }
        try {
            if (url.contains("http")) {
                URL u = new URL(url);
                domain = u.getHost();
            } else {
                domain = url;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return domain;
    }
}
