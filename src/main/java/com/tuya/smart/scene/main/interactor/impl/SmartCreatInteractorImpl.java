/*
 * Decides whether the smart-scene count or the manual-scene count has reached its limit, reading
 * both numbers from the injected SmartRespority. A limit of -1 or 0 disables the check, so the
 * method returns false.
 */
package com.tuya.smart.scene.main.interactor.impl;

import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.respority.SmartRespority;

public class SmartCreatInteractorImpl implements SmartCreatInteractor {

    private final SmartRespority mSmartRespority;

    public SmartCreatInteractorImpl(SmartRespority smartRespority) {
        mSmartRespority = smartRespority;
    }


    @Override
    public boolean checkSceneIsInLimit() {
        int sceneNum = mSmartRespority.getSceneNum();
        int limitNum = mSmartRespority.getSceneLimitNum();
        if (limitNum == -1 || limitNum == 0) {
            return false;
        }
        // True when the count is at or above the limit: with a limit of 10, a count of 10 returns
        // true and a count of 9 returns false.
        return sceneNum > limitNum || sceneNum == limitNum;
    }

    @Override
    public boolean checkMaunalIsInLimit() {
        int maunalNum = mSmartRespority.getMaunalNum();
        int maunalLimitNum = mSmartRespority.getMaunalLimitNum();
        if (maunalLimitNum == -1 || maunalLimitNum == 0) {
            return false;
        }
        return maunalNum > maunalLimitNum || maunalNum == maunalLimitNum;
    }
}
