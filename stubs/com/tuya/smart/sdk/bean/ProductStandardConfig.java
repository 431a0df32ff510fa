// Stand-in for the vendor SDK's ProductStandardConfig (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

import java.util.List;
import java.util.HashMap;

public class ProductStandardConfig {
    public String productId;
    public List<FunctionSchemaBean> functionSchemaList;
    public List<StatusSchemaBean> statusSchemaList;

    public static class FunctionSchemaBean {
        public String standardCode;
        public String strategyCode;
        public String strategyValue;
        public HashMap<String, Object> relationDpIdMaps;

        public String getStrategyCode() { return strategyCode; }

        public String getStrategyValue() { return strategyValue; }

        public HashMap<String, Object> getRelationDpIdMaps() { return relationDpIdMaps; }
    }

    public static class StatusSchemaBean {
        public String dpCode;
        public String strategyCode;
        public String strategyValue;
        public HashMap<String, Object> relationDpIdMaps;

        public String getStrategyCode() { return strategyCode; }

        public String getStrategyValue() { return strategyValue; }

        public HashMap<String, Object> getRelationDpIdMaps() { return relationDpIdMaps; }
    }
}
