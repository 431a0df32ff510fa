// Stand-in for the vendor SDK's FunctionDataPoint (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class FunctionDataPoint {
    private StepDpPropertyBean stepHighDpProperty;
    private StepDpPropertyBean stepLowDpProperty;

    public StepDpPropertyBean getStepHighDpProperty() { return stepHighDpProperty; }

    public void setStepHighDpProperty(StepDpPropertyBean stepHighDpProperty) { this.stepHighDpProperty = stepHighDpProperty; }

    public StepDpPropertyBean getStepLowDpProperty() { return stepLowDpProperty; }

    public void setStepLowDpProperty(StepDpPropertyBean stepLowDpProperty) { this.stepLowDpProperty = stepLowDpProperty; }

    public static class StepDpPropertyBean {
        private List<Integer> value;

        public List<Integer> getValue() { return value; }

        public void setValue(List<Integer> value) { this.value = value; }
    }
}
