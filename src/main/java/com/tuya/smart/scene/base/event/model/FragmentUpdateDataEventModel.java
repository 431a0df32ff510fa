/*
 * Immutable refresh event; SceneEventSender posts it with isRecommend false or true from its two
 * fragment-update senders.
 */
package com.tuya.smart.scene.base.event.model;

public class FragmentUpdateDataEventModel {
    private boolean isRecommend;

    public FragmentUpdateDataEventModel(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isRecommend() {
        return isRecommend;
    }
}
