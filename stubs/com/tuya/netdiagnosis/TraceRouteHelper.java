// Stand-in for the vendor net diagnosis's TraceRouteHelper (not served by any registry): checks that a host resolves
// and answers, logging each step to the listener. Blocking: call it off the main thread.
package com.tuya.netdiagnosis;

import java.net.InetAddress;

public class TraceRouteHelper {
    private final LDNetDiagnoService.LDNetTraceRoute.LDNetTraceRouteListener listener;
    private final boolean log;

    public TraceRouteHelper(LDNetDiagnoService.LDNetTraceRoute.LDNetTraceRouteListener listener, boolean log) {
        this.listener = listener;
        this.log = log;
    }

    public boolean traceRoute(String host) {
        boolean reached = false;
        try {
            InetAddress address = InetAddress.getByName(host);
            if (log) listener.onNetTraceUpdate(host + " -> " + address.getHostAddress());
            reached = address.isReachable(3000);
            if (log) listener.onNetTraceUpdate(reached ? "reached" : "no answer");
        } catch (Exception e) {
            if (log) listener.onNetTraceUpdate(host + ": " + e.getMessage());
        }
        listener.onNetTraceFinish();
        return reached;
    }
}
