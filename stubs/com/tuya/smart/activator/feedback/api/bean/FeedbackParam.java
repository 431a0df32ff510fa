// Stand-in for the vendor pairing bundle's FeedbackParam (not served by any registry): a pairing-failure report, built with Builder.
package com.tuya.smart.activator.feedback.api.bean;

import java.util.List;

public class FeedbackParam {
    public final Integer configWay;
    public final String failureType;
    public final List<String> checkContentArray;
    public final List<Boolean> checkItems;
    public final String inputContent;

    private FeedbackParam(Builder b) {
        configWay = b.configWay;
        failureType = b.failureType;
        checkContentArray = b.checkContentArray;
        checkItems = b.checkItems;
        inputContent = b.inputContent;
    }

    public static class Builder {
        private Integer configWay;
        private String failureType;
        private List<String> checkContentArray;
        private List<Boolean> checkItems;
        private String inputContent;

        public Builder setConfigWay(Integer configWay) { this.configWay = configWay; return this; }
        public Builder setFailureType(String failureType) { this.failureType = failureType; return this; }
        public Builder setCheckContentArray(List<String> checkContentArray) { this.checkContentArray = checkContentArray; return this; }
        public Builder setCheckItems(List<Boolean> checkItems) { this.checkItems = checkItems; return this; }
        public Builder setInputContent(String inputContent) { this.inputContent = inputContent; return this; }

        public FeedbackParam build() {
            return new FeedbackParam(this);
        }
    }
}
