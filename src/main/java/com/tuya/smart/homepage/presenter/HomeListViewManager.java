/*
 * Fans out each IHomeListView call to listeners registered under numeric ids, so one presenter can
 * drive several home-list screens through a single view reference. registerListener and
 * unregisterListener maintain the list that every override walks in registration order. Loading,
 * toast and request-failure calls reach only listeners whose isForeground() is true, and the
 * remaining calls reach every listener. updateData alone passes each listener's data through that
 * listener's own room filter when one was supplied.
 */
package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.List;

public class HomeListViewManager implements IHomeListView {

    /**
     * Registration order is dispatch order, and registerListener keeps ids unique here.
     * Registering or unregistering from inside a dispatched callback changes this list while it is
     * being iterated, which ArrayList's iterator reports with ConcurrentModificationException.
     */
    private List<ListenerBind> mViewList = new ArrayList<>();

    /**
     * Pairs a listener with its id and an optional room filter; a null filter means the listener
     * receives the shared, unfiltered lists in updateData.
     */
    static class ListenerBind {
        IHomeListView homeListView;
        long id;

        IRoomFilter roomFilter;

        public IHomeListView getHomeListView() {
            return homeListView;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setHomeListView(IHomeListView homeListView) {
            this.homeListView = homeListView;
        }

        public IRoomFilter getRoomFilter() {
            return roomFilter;
        }

        public void setRoomFilter(IRoomFilter roomFilter) {
            this.roomFilter = roomFilter;
        }


    }

    /**
     * 是否已经存在 已经存在返回 否则返回null
     */
    private ListenerBind contain(long id) {
        ListenerBind listenerBind = null;
        // Linear scan over all binds; because registerListener never adds a second bind for an id,
        // the first match is the only one.
        for (ListenerBind bind : mViewList) {
            if (id == bind.getId()) {
                return bind;
            }
        }
        return listenerBind;
    }

    public void registerListener(long id, IHomeListView listener, IRoomFilter roomFilter) {
        // A second registration with an id already present is ignored, so the first listener and
        // filter stay in place; to replace them, unregister the id first.
        if (contain(id) == null) {
            ListenerBind bind = new ListenerBind();
            bind.setId(id);
            bind.setHomeListView(listener);
            bind.setRoomFilter(roomFilter);
            mViewList.add(bind);
        }
    }

    public void unregisterListener(long id) {
        ListenerBind bind = contain(id);
        // An unknown id is a no-op.
        if (bind != null) {
            mViewList.remove(bind);
        }
    }

    @Override
    public void loadStart() {
        // Only foreground listeners see the loading start, while loadFinish below goes to all of
        // them, so a background listener can get a finish without a matching start.
        for (ListenerBind bind : mViewList) {
            if (bind.getHomeListView().isForeground()) {
                bind.getHomeListView().loadStart();
            }
        }
    }

    @Override
    public void loadFinish() {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().loadFinish();
        }
    }

    @Override
    public void showNetWorkTipView(int ipcNum) {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().showNetWorkTipView(ipcNum);
        }
    }

    @Override
    public void hideNetWorkTipView() {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().hideNetWorkTipView();
        }
    }

    @Override
    public void updateFamilyName(String name) {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().updateFamilyName(name);
        }
    }

    @Override
    public void showUpdateBt(boolean haveNewVersion) {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().showUpdateBt(haveNewVersion);
        }
    }

    @Override
    public void updateToolbar(boolean isQuickOPVisible) {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().updateToolbar(isQuickOPVisible);
        }
    }

    @Override
    public void updateDashboard(boolean offlineMode) {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().updateDashboard(offlineMode);
        }
    }

    @Override
    public void updateHeadPic() {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().updateHeadPic();
        }
    }

    @Override
    public void onFamilyUpdated() {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().onFamilyUpdated();
        }
    }

    @Override
    public void updateData(HomeProperty homeProperty, List<RoomUIBean> roomList, List<HomeItemUIBean> itemBeanList) {
        // With a filter, the listener gets roomFilter(roomList) and clientFilter(itemBeanList)
        // instead of the shared lists, so each listener can show its own subset; homeProperty is
        // passed through unchanged. The filters run once per listener on every update.
        for (ListenerBind bind : mViewList) {
            if (bind.getRoomFilter() != null) {
                bind.getHomeListView().updateData(homeProperty, bind.getRoomFilter().roomFilter(roomList),
                        bind.getRoomFilter().clientFilter(itemBeanList)
                );
            } else {
                bind.getHomeListView().updateData(homeProperty, roomList, itemBeanList);
            }
        }
    }

    @Override
    public void updateNoneDataByError() {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().updateNoneDataByError();
        }
    }

    @Override
    public void clearUICache() {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().clearUICache();
        }
    }

    @Override
    public void setIpcPreviewVisible(boolean isIpcPreview) {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().setIpcPreviewVisible(isIpcPreview);
        }
    }

    @Override
    public void startDeviceDiscovery() {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().startDeviceDiscovery();
        }
    }

    @Override
    public void onRequestFailure(String requestCode, String errorMsg) {
        for (ListenerBind bind : mViewList) {
            // Like the toast and loading calls below, failures reach only foreground listeners;
            // background listeners never receive them.
            if (bind.getHomeListView().isForeground()) {
                bind.getHomeListView().onRequestFailure(requestCode, errorMsg);
            }
        }
    }

    @Override
    public void finishActivity() {
        for (ListenerBind bind : mViewList) {
            bind.getHomeListView().finishActivity();
        }
    }

    @Override
    public void showToast(String msg) {
        for (ListenerBind bind : mViewList) {
            if (bind.getHomeListView().isForeground()) {
                bind.getHomeListView().showToast(msg);
            }
        }

    }

    @Override
    public void showToast(int resID) {
        for (ListenerBind bind : mViewList) {
            if (bind.getHomeListView().isForeground()) {
                bind.getHomeListView().showToast(resID);
            }
        }
    }

    @Override
    public void showLoading() {
        for (ListenerBind bind : mViewList) {
            if (bind.getHomeListView().isForeground()) {
                bind.getHomeListView().showLoading();
            }
        }

    }

    @Override
    public void showLoading(int resID) {
        for (ListenerBind bind : mViewList) {
            if (bind.getHomeListView().isForeground()) {
                bind.getHomeListView().showLoading(resID);
            }
        }
    }

    @Override
    public void hideLoading() {
        for (ListenerBind bind : mViewList) {
            if (bind.getHomeListView().isForeground()) {
                bind.getHomeListView().hideLoading();
            }
        }
    }

    @Override
    @Deprecated
    public boolean isForeground() {
        // Returns a constant true; the per-listener isForeground checks inside the dispatch
        // methods decide who actually receives the gated calls.
        return true;
    }
}
