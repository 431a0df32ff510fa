/*
 * Connects the home list view to HomeFuncModel. familyRequest starts a load, familyChoosed
 * forwards a selection, and the model's handler messages come back to handleMessage, which pushes
 * the current items to the view.
 */
package com.tuya.smart.familylist.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.familylist.api.item.FamilyItem;
import com.tuya.smart.familylist.api.model.IHomeFuncModel;
import com.tuya.smart.familylist.api.presenter.IHomeFuncPresenter;
import com.tuya.smart.familylist.api.view.IHomeFuncView;
import com.tuya.smart.familylist.model.HomeFuncModel;

public class HomeFuncPresenter extends IHomeFuncPresenter {

    private IHomeFuncModel mModel;
    private IHomeFuncView mView;

    public HomeFuncPresenter(Context context, IHomeFuncView view) {
        super(context);
        mView = view;
        // The model is given this presenter's handler, so its messages arrive in handleMessage.
        mModel = new HomeFuncModel(context, mHandler);
    }

    public boolean familyChoosed(FamilyItem homeFuncItem) {
        return mModel.familyChoose(homeFuncItem);
    }

    @Override
    public void familyRequest() {
        mModel.requestHomeFuncData();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // 10102 also calls showDialog after updating, while 10100 and 10101 only refresh the list;
        // other codes go to the base class, and handled codes return true.
        switch (msg.what) {
            /**
             * 框架的数据初始化后的回调. 这里应该弹框做处理.
             */
            case 10102:
                mView.updateList(mModel.getShowItems());
                mView.showDialog();
                break;
            case 10100:
                mView.updateList(mModel.getShowItems());
                break;
            case 10101:
                mView.updateList(mModel.getShowItems());
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The cast assumes mModel is a BaseModel, which holds for the HomeFuncModel built in the
        // constructor.
        super.onDestroy();
        ((BaseModel) mModel).onDestroy();
    }
}
