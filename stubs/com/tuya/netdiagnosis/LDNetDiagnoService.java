// Stand-in for the vendor net diagnosis's LDNetDiagnoService (not served by any registry): only its trace-route listener type.
package com.tuya.netdiagnosis;

public class LDNetDiagnoService {

    public static class LDNetTraceRoute {

        public interface LDNetTraceRouteListener {
            void onNetTraceUpdate(String log);

            void onNetTraceFinish();
        }
    }
}
