/*
 * Wraps the scene module's server calls. Each method names one API and its version, marks the
 * request as needing a session, adds its post data, and lets the inherited Business async helpers
 * deliver the reply to the caller's ResultListener. asyncRequest is given one bean class and
 * asyncArrayList an element class, matching the listener's type. The methods keep no state of
 * their own. The home id comes from SceneUtil.getHomeId(), except in getSceneNumLimit, where the
 * caller supplies it.
 */
package com.tuya.smart.scene.base.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.BannerLeadListWrapper;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.base.bean.MobileTimesCountBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SceneThirdInfoBean;
import com.tuya.smart.scene.base.bean.UserBean;
import com.tuya.smart.scene.base.bean.VoiceUserBean;
import com.tuya.smart.scene.base.utils.SceneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SceneBusiness extends Business {
    private final static String API_SMS_TIMES_COUNT = "tuya.m.notification.subscribe.info";
    private static final String API_VOICE_CONFIG_USER_QUERY = "tuya.m.linkage.voice.config.user.query";
    private static final String API_MOBILE_VOICE_TIMES_COUNT = "tuya.m.mobile.voice.times.count";
    private static final String API_SMS_CONFIG_USER_QUERY = "tuya.m.notification.subscribe.linkage.usage";
    private static final String API_FACE_DEV_LIST = "tuya.m.linkage.face.dev.list";
    private static final String API_FACE_PERSON_GROUP_LIST = "tuya.m.ai.face.person.group.get";
    private static final String API_SCENE_QUERY_COLLECTION = "tuya.m.linkage.recom.query.collection";
    private static final String API_PRODUCTID_GET_PRODUCTURL = "tuya.seller.commodity.url.get";
    private static final String API_SCENE_GET_GUIDE_TIP = "tuya.m.common.lead.tip";
    private static final String API_SCENE_NUM_LIMIT = "tuya.m.linkage.rule.query.count";
    private static final String API_THIRD_PARTY_INFO = "tuya.m.third.party.info";

    public void getMobileTimesCount(ResultListener<MobileTimesCountBean> listener) {
        ApiParams apiParams = new ApiParams(API_MOBILE_VOICE_TIMES_COUNT, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, MobileTimesCountBean.class, listener);
    }

    /**
     * Uses the same response bean as getMobileTimesCount, but the counted channel is chosen by
     * notificationType in the post data.
     */
    public void getSmsTimesCount(String notificationType, ResultListener<MobileTimesCountBean> listener) {
        ApiParams apiParams = new ApiParams(API_SMS_TIMES_COUNT, "1.0");
        apiParams.putPostData("notificationType", notificationType);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, MobileTimesCountBean.class, listener);
    }

    /**
     * The only call here on API version "6.0"; the reply is read as a list of SceneThirdInfoBean.
     */
    public void getThirdPartyInfo(ResultListener<ArrayList<SceneThirdInfoBean>> listener) {
        ApiParams mApiParams = new ApiParams(API_THIRD_PARTY_INFO, "6.0");
        mApiParams.setSessionRequire(true);
        asyncArrayList(mApiParams, SceneThirdInfoBean.class, listener);
    }

    /**
     * Keyed by the rule id alone, unlike notificationTypeUserQuery, which also names a channel.
     */
    public void voiceUserQuery(String mRuleId, ResultListener<VoiceUserBean> listener) {
        ApiParams apiParams = new ApiParams(API_VOICE_CONFIG_USER_QUERY, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("ruleId", mRuleId);
        asyncRequest(apiParams, VoiceUserBean.class, listener);
    }

    /**
     * Looks up users for one rule on the given notification channel; both ruleId and
     * notificationType go in the post data.
     */
    public void notificationTypeUserQuery(String mRuleId, String notificationType, ResultListener<UserBean> listener) {
        ApiParams apiParams = new ApiParams(API_SMS_CONFIG_USER_QUERY, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("notificationType", notificationType);
        apiParams.putPostData("ruleId", mRuleId);
        asyncRequest(apiParams, UserBean.class, listener);
    }

    /**
     * The home id is sent as a "gid" post field here, whereas getCollectionSceneList and
     * getGetProducturl set it through setGid; the reply is a plain list of strings.
     */
    public void getFaceDevList(ResultListener<ArrayList<String>> listener) {
        ApiParams mApiParams = new ApiParams(API_FACE_DEV_LIST, "1.0");
        mApiParams.setSessionRequire(true);
        mApiParams.putPostData("gid", SceneUtil.getHomeId());
        asyncArrayList(mApiParams, String.class, listener);
    }

    public void getFacePersonGroupList(ResultListener<ArrayList<FacePersonGroupBean>> listener) {
        ApiParams mApiParams = new ApiParams(API_FACE_PERSON_GROUP_LIST, "1.0");
        mApiParams.setSessionRequire(true);
        mApiParams.putPostData("gid", SceneUtil.getHomeId());
        asyncArrayList(mApiParams, FacePersonGroupBean.class, listener);
    }

    public void getCollectionSceneList(ResultListener<ArrayList<SceneBean>> listener) {
        ApiParams mApiParams = new ApiParams(API_SCENE_QUERY_COLLECTION, "1.0");
        mApiParams.setSessionRequire(true);
        mApiParams.setGid(SceneUtil.getHomeId());
        asyncArrayList(mApiParams, SceneBean.class, listener);
    }

    /**
     * pid and site are nested inside one "input" object instead of being top-level fields; no bean
     * class is given, and the listener is typed to a fastjson JSONObject.
     */
    public void getGetProducturl(String pid, String locale, ResultListener<JSONObject> listener) {
        ApiParams mApiParams = new ApiParams(API_PRODUCTID_GET_PRODUCTURL, "1.0");
        mApiParams.setSessionRequire(true);
        mApiParams.setGid(SceneUtil.getHomeId());

        Map map = new HashMap();
        map.put("pid", pid);
        map.put("site", locale);
        mApiParams.putPostData("input", map);
        asyncRequest(mApiParams, listener);

    }

    /**
     * Takes the home id from the caller rather than from SceneUtil, so the count is for whatever
     * home the caller names.
     */
    public void getSceneNumLimit(ResultListener<SceneNumLimitBean> listener, long homeId) {
        ApiParams mApiParams = new ApiParams(API_SCENE_NUM_LIMIT, "1.0");
        mApiParams.setSessionRequire(true);
        mApiParams.setGid(homeId);
        asyncRequest(mApiParams, SceneNumLimitBean.class, listener);
    }


    /**
     * Sends a fixed "type" of 2 in the post data and reads the reply as a BannerLeadListWrapper.
     */
    public void getSceneGuideBanner(ResultListener<BannerLeadListWrapper> listener) {
        ApiParams mApiParams = new ApiParams(API_SCENE_GET_GUIDE_TIP, "1.0");
        mApiParams.setSessionRequire(true);
        mApiParams.putPostData("type", 2);
        asyncRequest(mApiParams, BannerLeadListWrapper.class, listener);
    }

}
