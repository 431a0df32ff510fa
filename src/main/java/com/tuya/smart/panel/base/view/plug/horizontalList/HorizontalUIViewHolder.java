/*
 * Shows third-party control entries in a paged horizontal RecyclerView with a dot indicator, and
 * acts on taps. The constructor finds the views and wires the adapter, layout manager, paging
 * helper and page listener. After that, update replaces the entry list and feeds it to the
 * adapter. A tap ends in one of three places: guest info for guests, an Alexa or Google bind flow
 * when the matching integration service supports it, or the entry's own URL with the device id
 * added. The list and indicatorIndex fields are shared between update, the posted first-layout
 * check and the page listener.
 */
package com.tuya.smart.panel.base.view.plug.horizontalList;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.panel.base.utils.LoginUtil;
import com.tuya.smart.panel.base.view.horizontalPage.CircleIndicator;
import com.tuya.smart.panel.base.view.horizontalPage.HorizontalPageLayoutManager;
import com.tuya.smart.panel.base.view.horizontalPage.PagingScrollHelper;
import com.tuya.smart.sociallogin_api.GoogleFlipService;
import com.tuya.smart.sociallogin_api.ITuyaAlexaSupport;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.ITuyaGoogleFlipDpLink;
import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;
import com.tuya.smart.socialloginmanager.SocialLoginManager;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.component.ProgressUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalUIViewHolder extends AbsTextViewHolder<HorizontalListBean> {

    protected RecyclerView mThirdControlRecyclerView;
    protected CircleIndicator mThirdControlIndicator;


    /**
     * Last page index shown by the indicator, so the dots are redrawn only on a real page change.
     */
    private int indicatorIndex = 0;
    /**
     * Snaps scrolling to whole pages and reports the page index and the page count.
     */
    private PagingScrollHelper scrollHelper = new PagingScrollHelper();

    private String mDevId;

    /**
     * Created once in initAdapter and reused on every update.
     */
    protected AvailableControlAdapter availableControlAdapter;
    private Context mContext;

    /**
     * Replaced on each update and read by the posted runnable to decide whether indicators are
     * needed.
     */
    protected List<ThirdControlBean> list = new ArrayList<>();

    public HorizontalUIViewHolder(View itemView, Context context, String devId) {
        super(itemView);


        mThirdControlRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_recycler_available_control);
        mThirdControlIndicator = (CircleIndicator) itemView.findViewById(R.id.indicator_available_control);
        mContext = context;
        mDevId = devId;
        initAdapter();
    }


    /**
     * Runs only from the constructor, so all wiring exists before the first update.
     */
    private void initAdapter() {
        availableControlAdapter = new AvailableControlAdapter(mContext);
        // The second argument, 4, is the same number as the "more than four" threshold used for
        // the indicator in update and in the posted check.
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(1, 4);
        mThirdControlRecyclerView.setLayoutManager(layoutManager);
        mThirdControlRecyclerView.setAdapter(availableControlAdapter);
        availableControlAdapter.setOnItemClickListener(new AvailableControlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ThirdControlBean bean) {
                // Only the entry's attribute key and URL decide what a tap does.
                onThirdControlClick(bean.getAttributeKey(), bean.getUrl());
            }
        });

        scrollHelper.setUpRecycleView(mThirdControlRecyclerView);
        scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // Example: scrolling from page 0 to page 1 calls updateIndicators(1), and a
                // repeated report of page 1 does nothing.
                if (indicatorIndex != index) {
                    indicatorIndex = index;
                    mThirdControlIndicator.updateIndicators(index);
                }
            }
        });
        // Posted so that it runs after the RecyclerView has been laid out and the helper can
        // report a page count. It reads list at that moment: if update has already delivered more
        // than four entries, dots are created with page 0 selected; otherwise none are created.
        mThirdControlRecyclerView.post(new Runnable() {//第一次进
            @Override
            public void run() {
                if (list.size() > 4) {
                    mThirdControlIndicator.createIndicators(scrollHelper.getPageCount(), 0);
                }
            }
        });
    }


    @Override
    public void update(HorizontalListBean headerViewBean) {
        super.update(headerViewBean);

        list = headerViewBean.getList();
        if (list.size() > 4) {
            mThirdControlIndicator.setVisibility(View.VISIBLE);
        }
        availableControlAdapter.setData(list);
    }


    /**
     * Order matters: guests are sent to guest info before anything else, and an empty URL then
     * ends silently, before any integration service is consulted.
     */
    public void onThirdControlClick(final String attributeKey, final String integrationUrl) {
        if (LoginUtil.isGuest()) {
            LoginUtil.gotoGuestInfo(mContext);
            return;
        }
        if (TextUtils.isEmpty(integrationUrl)) {
            return;
        }
        // The Alexa path casts mContext to Activity, so this holder must be built with an Activity
        // context. A loading view covers the page until support() answers, and the fallback opens
        // the entry URL.
        if (!TextUtils.isEmpty(attributeKey) && attributeKey.equals("ECHO_SUPPORT")) {
            final ITuyaAmazonLogin iTuyaAmazonLogin = SocialLoginManager.getAmazonLoginInstance();
            if (iTuyaAmazonLogin != null) {
                ProgressUtils.showLoadingViewFullPage(mContext);
                iTuyaAmazonLogin.supportAlexaFlip((Activity) mContext, new ITuyaAlexaSupport() {
                    @Override
                    public void support(boolean isSupport) {
                        // Hides the loading view before either branch.
                        ProgressUtils.hideLoadingViewFullPage();
                        if (isSupport) {
                            // When Alexa is supported, a stat event is logged if StatService is
                            // registered, and then the Alexa bind starts with the entry URL and
                            // device id.
                            StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
                            if (statService != null) {
                                statService.event("9fe7e732bfbcbf55280542915b6229da");
                            }
                            iTuyaAmazonLogin.alexaBind((Activity) mContext, integrationUrl, mDevId, "");
                        } else {
                            dumpThirdService(integrationUrl, mDevId);
                        }
                    }
                });
            } else {
                dumpThirdService(integrationUrl, mDevId);
            }
        } else if (!TextUtils.isEmpty(attributeKey) && attributeKey.equals("GOOGLE_HOME_SUPPORT")) {
            // If no GoogleFlipService is registered, the entry URL opens directly and no loading
            // view is shown.
            GoogleFlipService googleFlipService = (GoogleFlipService) MicroServiceManager.getInstance().findServiceByInterface(GoogleFlipService.class.getName());
            if (googleFlipService == null) {
                dumpThirdService(integrationUrl, mDevId);
                return;
            }
            ProgressUtils.showLoadingViewFullPage(mContext);
            googleFlipService
                    .isSupportBindGoogleFlip(new ITuyaGoogleFlipDpLink() {
                        @Override
                        public void onSuccess(GoogleDpLinkBean bean) {
                            ProgressUtils.hideLoadingViewFullPage();
                            // A null bean only hides the loading view; nothing is opened.
                            if (null != bean) {
                                if (bean.isSupportDeepLink()) {
                                    // With deep links supported, isBind true goes to the
                                    // bind_google route, which also carries the skill name; false
                                    // goes to unbind_google. Both routes carry the link URL, the
                                    // entry URL and the device id.
                                    if (bean.isBind()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("dp_link", bean.getLinkUrl());
                                        bundle.putString("other_link", integrationUrl);
                                        bundle.putString("devId", mDevId);
                                        bundle.putString("skill", bean.getSkillName());
                                        UrlRouter.execute(mContext, "tuyaSmart://bind_google", bundle);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("dp_link", bean.getLinkUrl());
                                        bundle.putString("other_link", integrationUrl);
                                        bundle.putString("devId", mDevId);
                                        UrlRouter.execute(mContext, "tuyaSmart://unbind_google", bundle);
                                    }
                                } else {
                                    dumpThirdService(integrationUrl, mDevId);
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            ProgressUtils.hideLoadingViewFullPage();
                            dumpThirdService(integrationUrl, mDevId);
                        }
                    });
        } else {
            dumpThirdService(integrationUrl, mDevId);
        }
    }

    /**
     * Opens the entry URL with a deviceid query parameter added. A URL already carrying a=1 with
     * devId "abc" becomes "...a=1&deviceid=abc".
     */
    private void dumpThirdService(String url, String devId) {
        UrlRouter.execute(mContext, Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("deviceid", devId).toString());
    }

}
