// Stand-in for the vendor's IScenePickView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

import java.util.List;

public interface IScenePickView {
    void onGetSceneManualData(List a0);
    void onGetSceneSmartData(List a0);
    void onReqSceneDataFailed(String a0, String a1);
    void onSaveSceneDataFailed(String a0, String a1);
    void onSaveSceneDataSuc(List a0);
}
