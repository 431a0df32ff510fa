// Stand-in for the vendor scene bundle's IPushOperatorView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.action.view;

import java.util.List;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;

public interface IPushOperatorView {
    void showChooseList(List list);
    void showSmsTimesCountData(MobileTimesCountBean bean);
    void showSmsUser(UserBean bean);
    void showTimesCountData(MobileTimesCountBean bean);
    void showVoiceUser(VoiceUserBean bean);
}
