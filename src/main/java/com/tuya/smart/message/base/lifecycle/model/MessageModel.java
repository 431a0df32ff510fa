/*
 * Backs the message-center list screen: it loads pages of messages, deletes or marks read the
 * checked ones, and routes item taps. Every network call goes through MessageRepository, which
 * posts outcomes into the public Result and LiveData fields that the view observes. The loading
 * methods choose between the typed message list and a source-id history list. router reads a
 * message's action URL and, for device and scene links, first looks up the owning home; it may ask
 * the user to switch homes before opening the target. Requests still pending when the ViewModel is
 * cleared are cancelled.
 */
package com.tuya.smart.message.base.lifecycle.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.message.MessageRouterConstants;
import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.GroupBean;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.bean.result.Result;
import com.tuya.smart.message.base.lifecycle.repository.MessageRepository;
import com.tuya.smart.message.base.lifecycle.repository.MessageRepositoryImpl;
import com.tuya.smart.message.utils.StatUtils;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.video.activity.VideoActivity;
import com.tuya.smart.video.bean.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageModel extends ViewModel {
    /**
     * Page size for every list request; the offset in loadMore counts rows already shown, so for
     * example after two full pages it is 30.
     */
    public static final int LIMIT = 15;//消息列表请求参数，来接收服务端15条数据
    /**
     * Upper bound on unread messages that hasReadChecked will send in one mark-read request.
     */
    private final int MAXIMUM_SELECT_NUM = 200;

    /**
     * The first page and later pages post to separate results, so observers can replace the list
     * on refresh and append on load more.
     */
    public Result<List<MessageStatusBean>> mBeanResult = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());
    public Result<List<MessageStatusBean>> mLoadMoreResult = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());


    public Result<Boolean> mIsDeleteMutableResult= new Result<>(new MutableLiveData<>(), new MutableLiveData<>());

    public Result<Boolean> mHasReadCheckedResult= new Result<>(new MutableLiveData<>(), new MutableLiveData<>());

    public Result<Boolean> mHasReadAllResult= new Result<>(new MutableLiveData<>(), new MutableLiveData<>());

    public MutableLiveData<Boolean> mIsEdit = new MutableLiveData<>();

    public MutableLiveData<Boolean> mIsShowProgress = new MutableLiveData<>();

    private MessageRepository mRepository;

    public MessageModel() {
        mRepository = new MessageRepositoryImpl();
    }

    /**
     * view的生命周期结束，取消网络请求
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        mRepository.cancelAll();
    }

    /**
     * 加载消息，从第一页开始加载，下拉刷新
     * */
    public void refresh(int messageType, String messageId) {
        // Type 4 is the history list that onItemClick opens. There, messageId carries a
        // msg_src_id, and the list is fetched by that id instead of by type.
        if (messageType != 4) {
            //消息列表
            mRepository.requestMessageListByType(messageType, 0, LIMIT, mBeanResult);
        } else {
            //历史告警消息
            mRepository.requestMessageBySrcId(1, messageId, 0, LIMIT, mBeanResult);
        }
    }

    /**
     * 加载更多
     * @param offset 目前条数
     */
    public void loadMore(int messageType, String messageId, int offset) {
        //消息列表
        if (messageType != 4) {
            mRepository.requestMessageListByType(messageType, offset, LIMIT, mLoadMoreResult);
        } else {
            mRepository.requestMessageBySrcId(1, messageId, offset, LIMIT, mLoadMoreResult);
        }
    }

    /**
     * 切换编辑状态
     * @param edit
     */
    public void changeEdit(boolean edit, List<MessageStatusBean> data) {
        // Entering edit mode unchecks every message so each edit session starts empty; leaving
        // keeps the flags. postValue lets this run from any thread.
        for (MessageStatusBean bean : data) {
            bean.setEdit(edit);
            if (edit) {
                bean.setChecked(false);
            }
        }
        mIsEdit.postValue(edit);
    }

    /**
     * item内部的点击
     * @param activity
     * @param bean
     */
    public void onItemClick(Activity activity, MessageStatusBean bean) {
        // A type-5 message opens the details screen with type 4 and its msg_src_id, which is what
        // refresh and loadMore use to pick the source-id request.
        if (bean.getType() == 5) {
            //告警详情
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putString("msg_src_id", bean.getData().getMsgSrcId());
            UrlRouter.execute(activity, MessageRouterConstants.getUri("message_details"), bundle);
        }
    }

    /**
     * 消息删除
     * @param data
     * @param messageType
     */
    public void delete(Context context, List<MessageStatusBean> data, int messageType, String deleteMsgSrcID) {
        // With no data nothing is requested, so mIsDeleteMutableResult receives no value.
        if(data == null || data.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        String deleteIds = "";
        String deleteSrcIds = "";
        // Type 1 deletes by msgSrcId, and other types by message id. Whichever string is not built
        // stays empty, and the type sent is taken from the first message, not from messageType.
        if (messageType == 1) {
            deleteSrcIds = getMsgSrcIds(data);
        } else {
            for (MessageStatusBean bean : data) {
                if (bean.isChecked() && bean.getData() != null) {
                    builder.append(bean.getData().getId());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                // Drops the trailing comma, e.g. "a,b," becomes "a,b".
                builder.delete(builder.length() - 1, builder.length());
            }
            deleteIds = builder.toString();
        }
        mRepository.deleteMessageByIds(data.get(0).getType(), deleteIds, deleteSrcIds, mIsDeleteMutableResult);
    }

    private String getMsgSrcIds(List<MessageStatusBean> data) {
        StringBuilder builder = new StringBuilder();
        for (MessageStatusBean bean : data) {
            if (bean.isChecked() && bean.getData() != null) {
                builder.append(bean.getData().getMsgSrcId());
                builder.append(",");
            }
        }
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    private String getIds(List<MessageStatusBean> data) {
        StringBuilder builder = new StringBuilder();
        for (MessageStatusBean bean : data) {
            if (bean.isChecked() && bean.getData() != null) {
                builder.append(bean.getData().getId());
                builder.append(",");
            }
        }
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    /**
     * 已读选中的消息
     * @param data
     * @param messageType
     */
    public void hasReadChecked(Context context, List<MessageStatusBean> data, int messageType) {
        // Marking as read only applies to type 1; other types return with no result posted.
        if(messageType!=1){
            return ;
        }

        if (data != null) {
            // The 200 limit counts every unread message in the list, checked or not. getIds then
            // keeps only the checked ones among them.
            data = filterHasNotRead(data);
        }

        if (data!=null && data.size() > MAXIMUM_SELECT_NUM) {
            // Over the limit, the user only sees a notice. The confirm does nothing and no result
            // is posted.
            FamilyDialogUtils.showConfirmAndCancelDialog(context, String.format(context.getString(R.string.ty_message_info_selected_too_many),MAXIMUM_SELECT_NUM),"", new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {

                }
            });
            return;
        }
        String ids = getIds(data);
        if (!TextUtils.isEmpty(ids)) {
            mRepository.hasReadMessageByIds(messageType, ids, mHasReadCheckedResult);
        } else {
            // When no checked unread message remains, success is posted directly, so the view acts
            // as if the request succeeded without a network call.
            mHasReadCheckedResult.t.postValue(true);
        }
    }

    /**
     * Keeps unread messages only; each bean's data is read without a null check.
     */
    private List<MessageStatusBean> filterHasNotRead(List<MessageStatusBean> data) {
        List<MessageStatusBean> list=new ArrayList<>();
        for (MessageStatusBean bean : data) {
            if(bean.getData().isHasNotRead()){
                list.add(bean);
            }

        }
        return list;
    }

    /**
     * 已读全部未读的消息
     * @param messageType
     */
    public void hasReadAll(int messageType) {

        // Only type 1 supports reading all; other types return with no result posted.
        if(messageType!=1){
            return ;
        }

        mRepository.hasReadAllMessages(messageType,  mHasReadAllResult);
    }

    /**
     * 消息中心的事件埋点
     * @param bean
     */
    public void router(Activity context, MessageStatusBean bean) {
        // The tap is recorded before the action URL is checked, so it is counted even when nothing
        // opens.
        Map<String, String> params = new HashMap<>();
        params.put("message_id", bean.getData().getId());
        StatUtils.event("19u83Z9wofCEb6uY6U5t1", params);
        final String actionURL = bean.getData().getActionURL();
        if (TextUtils.isEmpty(actionURL)) {
            return;
        }
        Uri parse = Uri.parse(actionURL);
        // Dispatch is by URL host: "panel" and "editScene" first resolve the owning home,
        // "executeFail" adds the message time, and any other host is routed as is.
        if (TextUtils.equals(parse.getHost(), "panel")) {
            final String devId = parse.getQueryParameter("devId");
            // The progress flag is cleared in both callbacks, so it never stays on after the
            // lookup.
            mIsShowProgress.postValue(true);
            mRepository.getFamilyByDevice(devId,  new Business.ResultListener<GroupBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, GroupBean groupBean, String s) {
                    mIsShowProgress.postValue(false);
                    NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, final GroupBean groupBean, String s) {
                    mIsShowProgress.postValue(false);
                    final AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                    final AbsPanelCallerService absPanelCallerService =
                            (AbsPanelCallerService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
                    if (absFamilyService != null && absPanelCallerService != null) {
                        // The panel opens directly when the device's home is the current one or is
                        // shared. Otherwise the user must agree to switch homes first.
                        if (absFamilyService.getCurrentHomeId() == groupBean.getId().longValue() || groupBean.isSharing()) {
                            absPanelCallerService.goPanelWithCheckAndTip(context, devId, R.string.ty_messageCenter_deviceRemove_tips);
                        } else {
                            FamilyDialogUtils.showConfirmAndCancelDialog(context,String.format(context.getString(R.string.ty_messageCenter_deviceShowInHome_tips),
                                    groupBean.getName()) ,"", context.getString(R.string.ty_messageCenter_change_home), context.getString(R.string.ty_ez_status_failed_know),
                                    new BooleanConfirmAndCancelListener() {
                                        @Override
                                        public boolean onCancel(Object o) {
                                            return true;
                                        }

                                        @Override
                                        public boolean onConfirm(Object o) {
                                            // The home is switched before the panel opens, so the
                                            // panel starts in the device's home.
                                            absFamilyService.shiftCurrentFamily(groupBean.getId(), groupBean.getName());
                                            absPanelCallerService.goPanelWithCheckAndTip(context, devId, R.string.ty_messageCenter_deviceRemove_tips);
                                            return true;
                                        }
                                    });
                        }
                    }
                }
            });
        } else if (TextUtils.equals(parse.getHost(), "editScene")) {
            // Scene lookup shows no progress indicator, and if the family service is missing the
            // tap does nothing.
            String sceneId = parse.getQueryParameter("sceneId");
            mRepository.getFamilyByScene(sceneId,  new Business.ResultListener<GroupBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, GroupBean groupBean, String s) {
                    NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, final GroupBean groupBean, String s) {
                    final AbsFamilyService absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                    if (absFamilyService == null){
                        return;
                    }
                    // Same home check as for panels but with no sharing exception: a scene in
                    // another home always asks to switch.
                    if (absFamilyService.getCurrentHomeId() == groupBean.getId().longValue()) {
                        UrlRouter.execute(context, actionURL);
                    } else {
                        FamilyDialogUtils.showConfirmAndCancelDialog(context,String.format(context.getString(R.string.ty_messageCenter_autoShowInHome_tips),
                                groupBean.getName()),"", context.getString(R.string.ty_messageCenter_change_home), context.getString(R.string.ty_ez_status_failed_know),
                                new BooleanConfirmAndCancelListener() {
                                    @Override
                                    public boolean onCancel(Object o) {
                                        return true;
                                    }
                                    @Override
                                    public boolean onConfirm(Object o) {
                                        absFamilyService.shiftCurrentFamily(groupBean.getId(), groupBean.getName());
                                        UrlRouter.execute(context, actionURL);
                                        return true;
                                    }
                                });
                    }

                }
            });
        } else if (TextUtils.equals(parse.getHost(), "executeFail")){
            Bundle bundle = new Bundle();
            // The message time goes along so the target screen gets the failed run's timestamp.
            bundle.putLong("time", bean.getData().getTime());
            UrlRouter.execute(context, actionURL, bundle);
        } else {

            UrlRouter.execute(context, actionURL);
        }
    }

    /**
     * Opens VideoActivity directly instead of through the router, passing the media URL, the media
     * type's enum name, the message type text as title, and the message time.
     */
    public void media(Context context, String actionURL, MediaType mediaType, MessageStatusBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("message_media_url", actionURL);
        bundle.putString("message_media_type", mediaType.name());
        bundle.putString("message_media_title", bean.getData().getMsgTypeContent());
        bundle.putLong("message_media_date", bean.getData().getTime());
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



}
