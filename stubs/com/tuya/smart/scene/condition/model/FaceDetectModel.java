// Stand-in for the vendor scene bundle's FaceDetectModel (not served by any registry): the face groups a face-detect condition can name, from the bundle's SceneBusiness; only the members its files call.
package com.tuya.smart.scene.condition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.base.business.SceneBusiness;

import java.util.ArrayList;

public class FaceDetectModel extends BaseModel implements IFaceDetectModel {

    /** FaceDetectPresenter's WHAT_FACE_DETECT_LIST_SUC and WHAT_FACE_DETECT_LIST_FAIL. */
    private static final int LIST_SUC = 0x1111;
    private static final int LIST_FAIL = 0x1112;

    private final SceneBusiness business = new SceneBusiness();

    public FaceDetectModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void getFaceList() {
        business.getFacePersonGroupList(new Business.ResultListener<ArrayList<FacePersonGroupBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<FacePersonGroupBean> result, String apiName) {
                resultError(LIST_FAIL, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<FacePersonGroupBean> result, String apiName) {
                resultSuccess(LIST_SUC, result);
            }
        });
    }

    @Override
    public void onDestroy() {
        business.onDestroy();
        super.onDestroy();
    }
}
