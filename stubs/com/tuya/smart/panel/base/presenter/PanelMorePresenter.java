// Stand-in for the vendor panel's PanelMorePresenter (not served by any registry): the "more" page of a device or group:
// its room, its menu (from PanelMoreRepositoryImpl) and the messages its subclasses post (toast, renamed, removed).
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.base.data.PanelMoreRepositoryImpl;
import com.tuya.smart.panel.base.model.PanelMoreModel;
import com.tuya.smart.panel.base.usecase.PanelMoreUseCaseManager;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.TextBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PanelMorePresenter extends BasePresenter {
    public static final String EXTRA_PANEL_DEV_ID = "extra_panel_dev_id";
    public static final String EXTRA_PANEL_GROUP_ID = "extra_panel_group_id";
    public static final String EXTRA_IS_GROUP = "extra_is_group";
    public static final String EXTRA_PANEL_NAME = "extra_panel_name";
    public static final String NOT_FINISH_BEFORE_ACTIVITY = "not_finish_before_activity";
    protected static final String TAG = "PanelMorePresenter";

    public interface DevInfoChangeListener {
        void onDevInfoChange(String name);
    }

    protected Context mContext;
    protected IPanelMoreView mView;
    protected String mDevId;
    protected long mGroupId;
    protected String mPanelName;
    protected boolean isAdmin;
    protected String currentRoomName = "";
    protected long currentRoomId = -1;
    protected PanelMoreUseCaseManager mPanelMoreUseCaseManager = new PanelMoreUseCaseManager();
    private List<IUIItemBean> mItems = new ArrayList<>();

    public PanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context);
        mContext = context;
        mView = view;
        mDevId = intent.getStringExtra(EXTRA_PANEL_DEV_ID);
        mGroupId = intent.getLongExtra(EXTRA_PANEL_GROUP_ID, -1);
        mPanelName = intent.getStringExtra(EXTRA_PANEL_NAME);
        isAdmin = new PanelMoreModel(context).getIsAdmin();
    }

    public String getDevId() {
        return mDevId;
    }

    public abstract List<BaseUIDelegate<?, ?>> generateDelegateList();

    public void initData() {
        getRoomBaseInfo();
        loadMenuData(mPanelName, currentRoomName);
    }

    public void updateData() {
        initData();
    }

    /** The room of the group (when the page is a group's) or of the device. */
    protected void getRoomBaseInfo() {
        RoomBean room = mGroupId != -1 ? TuyaHomeSdk.getDataInstance().getGroupRoomBean(mGroupId)
                : TuyaHomeSdk.getDataInstance().getDeviceRoomBean(mDevId);
        currentRoomName = room == null ? "" : room.getName();
        currentRoomId = room == null ? -1 : room.getRoomId();
    }

    protected void loadMenuData(String name, String roomName) {
        mPanelName = name;
        String id = mGroupId != -1 ? String.valueOf(mGroupId) : mDevId;
        new PanelMoreRepositoryImpl().getMenuList(mContext, id, name, roomName, new ITuyaResultCallback<List<IUIItemBean>>() {
            @Override
            public void onSuccess(List<IUIItemBean> result) {
                mItems = result;
                mView.updateMenuList(result);
            }

            @Override
            public void onError(String code, String error) {
                ToastUtil.shortToast(mContext, error);
            }
        });
    }

    /** A click on the row at position: text rows go to the presenter's text-row listener. */
    public void onItemClick(int position) {
        IUIItemBean item = position < mItems.size() ? mItems.get(position) : null;
        if (item instanceof TextBean && this instanceof OnTextItemClickListener) {
            ((OnTextItemClickListener) this).onItemClick((TextBean) item);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) updateData();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1011:
                ToastUtil.shortToast(mContext, mContext.getString(msg.arg1));
                break;
            case 1012:
                loadMenuData((String) ((Result) msg.obj).getObj(), currentRoomName);
                break;
            case 1013:
                mView.finishActivity();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        mPanelMoreUseCaseManager.onDestroy();
        super.onDestroy();
    }
}
