/*
 * Drives the screen for adding or completing a family. It opens the room naming and family setting
 * pages, forwards create and update requests to the model, and turns the model's numbered replies
 * into view callbacks. The model is built with the presenter's handler and is asked for the room
 * list straight away, so message 1 fills the room checklist. handleMessage pairs codes in success
 * and failure order: 1 and 2 for rooms, 3 and 4 for creation, 5 and 6 for update. onActivityResult
 * feeds the results of the room naming page and the map page back into the view.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.R;
import com.tuya.smart.family.activity.FamilySettingActivity;
import com.tuya.smart.family.activity.UpdateNameActivity;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.model.IAddFamilyModel;
import com.tuya.smart.family.model.impl.AddFamilyModel;
import com.tuya.smart.family.view.IAddFamilyView;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.List;

public class AddFamilyPresenter extends BasePresenter {

    private static final String TAG = "AddFamilyPresenter";

    private IAddFamilyView mView;
    private IAddFamilyModel mModel;

    private Context mContext;

    /**
     * The context must be an Activity, because addRoom and gotoFamilySetting cast it to start
     * pages for a result.
     */
    public AddFamilyPresenter(Context context, IAddFamilyView view, boolean isLaunchForComplete) {
        mContext = context;
        mModel = new AddFamilyModel(context, mHandler);
        ((IAddFamilyModel) mModel).getRoomList();
        mView = view;
        L.d(TAG, "LaunchForComplete " + isLaunchForComplete);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each branch unpacks a Result from msg.obj. Success codes cast its obj to the expected
        // type, and failure codes pass error and errorCode on unchanged. Unknown codes are
        // ignored, and every message still goes to the base handler.
        switch (msg.what) {
            case 1:
                Result result1 = (Result) msg.obj;
                List<RoomCheckBean> roomlist = (List<RoomCheckBean>) result1.obj;
                mView.notifyDataChange(roomlist);
                break;
            case 2:
                Result result2 = (Result) msg.obj;
                String error = result2.error;
                String errorCode = result2.errorCode;
                mView.getDefaultRoomFail(error, errorCode);
                break;
            case 3:
                Result result3 = (Result) msg.obj;
                FamilyBean createBean = (FamilyBean) result3.obj;
                mView.createSuc(createBean);
                break;
            case 4:
                Result result4 = (Result) msg.obj;
                String createError = result4.error;
                String createErrorCode = result4.errorCode;
                mView.createFail(createError, createErrorCode);
                break;
            case 5:
                Result result5 = (Result) msg.obj;
                FamilyBean bean = (FamilyBean) result5.obj;
                mView.updateSuc(bean);
                break;
            case 6:
                Result result6 = (Result) msg.obj;
                String updateError = result6.error;
                String updateErrorCode = result6.errorCode;
                mView.updateFail(updateError, updateErrorCode);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void addRoom() {
        // Opens the name editor with an empty starting value and the add_other_room type;
        // onActivityResult handles result code 1002 by reading an addRoomName extra.
        Intent intent = new Intent(mContext, UpdateNameActivity.class);
        intent.putExtra("update_name", mContext.getString(R.string.room_name));
        intent.putExtra("update_value", "");
        intent.putExtra("type", "add_other_room");
        intent.putExtra("_title_", mContext.getString(R.string.add_room));
        ActivityUtils.startActivityForResult(((Activity) mContext), intent, 0, 0, false);
    }

    public void createFamily(String familyName, double lat, double lon, String address, List<String> mRoominfo) {
        mModel.createFamily(familyName, lat, lon, address, mRoominfo);
    }

    public void updateFamily(long homeId, String familyName, double lat, double lon, String address, List<String> mRoominfo, boolean joinActive) {
        mModel.updateFamily(homeId, familyName, lat, lon, address, mRoominfo, joinActive);
    }

    public void gotoFamilySetting(final FamilyBean obtainFamilyBean) {
        // Sends the whole FamilyBean as the familyBean extra and passes
        // FamilyManagePresenter.REQUEST_FAMILY_MANAGE rather than a local constant.
        Intent intent = new Intent(mContext, FamilySettingActivity.class);
        intent.setAction("family_complete_action");
        intent.putExtra("familyBean", obtainFamilyBean);

        ActivityUtils.startActivityForResult(((Activity) mContext), intent, FamilyManagePresenter.REQUEST_FAMILY_MANAGE, 0, true);
    }

    /**
     * Branches on resultCode alone and never reads requestCode, so any page that returns 1002 or
     * MapPresenter.MAP_RESULT_OK lands here. Both branches skip a null data intent.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 添加房间完成回调
        switch (resultCode) {
            case 1002: {
                if (null != data) {
                    String addRoomName = data.getStringExtra("addRoomName");
                    List<RoomCheckBean> dataList = mView.getData();
                    // Appends the new room to the view's own list, already selected, then redraws.
                    // For example, two rooms plus a returned name Study gives three entries with
                    // Study checked.
                    RoomCheckBean roomCheckBean = new RoomCheckBean();
                    roomCheckBean.name = addRoomName;
                    roomCheckBean.sel = true;
                    dataList.add(roomCheckBean);
                    mView.notifyDataChange(dataList);
                }
            }
            break;
            case MapPresenter.MAP_RESULT_OK:
                if (null != data) {
                    // Missing coordinates default to 0, and a null or empty address becomes an
                    // empty string, so setLocation never receives a null address.
                    double lat = data.getDoubleExtra(MapPresenter.LAT, 0);
                    double lng = data.getDoubleExtra(MapPresenter.LNG, 0);
                    String address = data.getStringExtra(MapPresenter.ADDRESS);
                    if (TextUtils.isEmpty(address)) {
                        address = "";
                    }
                    mView.setLocation(address, lat, lng);

                }
                break;
            default:
        }
    }
}
