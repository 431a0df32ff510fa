/*
 * Static registry that lets other modules plug in their own panel "more" presenters and activities
 * in place of the defaults. The register methods store classes in static fields shared by the
 * whole process, and the load methods later build presenters from them by reflection. Registration
 * has to happen before loading; a class registered later only affects later loads, and the dev and
 * group loaders fall back to the base presenters when nothing usable is registered.
 */
package com.tuya.smart.panel.base.utils;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.panel.base.activity.DevPanelMoreActivity;
import com.tuya.smart.panel.base.activity.GroupPanelMoreActivity;
import com.tuya.smart.panel.base.presenter.DevPanelMorePresenter;
import com.tuya.smart.panel.base.presenter.GroupPanelMorePresenter;
import com.tuya.smart.panel.base.presenter.PanelMorePresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PanelMoreRegister {

    /**
     * Each field is null until the matching register method sets it; a second registration
     * replaces the first.
     */
    private static Class presenterClzz;
    private static Class modelClzz;
    private static Class devActivityClzz;
    private static Class groupActivityClzz;
    private static Class devPresenterClzz;
    private static Class groupPresenterClzz;

    /**
     * The bounded type ensures that the cast in loadDevPresenter always succeeds.
     */
    public static void registerDevPresenter(Class<? extends DevPanelMorePresenter> clz) {
        devPresenterClzz = clz;
    }

    public static void registerGroupPresenter(Class<? extends GroupPanelMorePresenter> clz) {
        groupPresenterClzz = clz;
    }

    public static void registerPresenter(Class<? extends PanelMorePresenter> clz) {
        presenterClzz = clz;
    }


    public static void registerDevActivity(Class<? extends DevPanelMoreActivity> clz) {
        devActivityClzz = clz;
    }


    public static void registerGroupActivity(Class<? extends GroupPanelMoreActivity> clz) {
        groupActivityClzz = clz;
    }


    /**
     * Returns the registered class only if one instance can be built from it, otherwise null;
     * there is no default class here.
     */
    public static Class<? extends PanelMorePresenter> loadPanelPresenter(Context context, Intent intent, IPanelMoreView view) {
        if (presenterClzz != null) {
            try {
                // getConstructor finds only public constructors, so a registered class needs a
                // public (Context, Intent, IPanelMoreView) constructor, or the
                // NoSuchMethodException path leads to null.
                Constructor constructor = presenterClzz.getConstructor(Context.class, Intent.class, IPanelMoreView.class);
                // The presenter is created to check that the constructor works; the registered
                // class is returned.
                constructor.newInstance(context, intent, view);
                return presenterClzz;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Builds the registered dev presenter with the given arguments; a missing registration or any
     * reflection failure falls back to the base DevPanelMorePresenter, so the result is never
     * null.
     */
    public static DevPanelMorePresenter loadDevPresenter(Context context, Intent intent, IPanelMoreView view) {
        DevPanelMorePresenter interPresenter = null;
        if (devPresenterClzz != null) {
            try {
                Constructor constructor = devPresenterClzz.getConstructor(Context.class, Intent.class, IPanelMoreView.class);
                interPresenter = (DevPanelMorePresenter) constructor.newInstance(context, intent, view);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // The fallback runs both when nothing is registered and when construction threw, since
        // interPresenter stays null in both cases.
        if (interPresenter == null) {
            interPresenter = new DevPanelMorePresenter(context, intent, view);
        }
        return interPresenter;
    }


    /**
     * Same as loadDevPresenter for groups, with GroupPanelMorePresenter as the fallback.
     */
    public static GroupPanelMorePresenter loadGroupPresenter(Context context, Intent intent, IPanelMoreView view) {
        GroupPanelMorePresenter interPresenter = null;
        if (groupPresenterClzz != null) {
            try {
                Constructor constructor = groupPresenterClzz.getConstructor(Context.class, Intent.class, IPanelMoreView.class);
                interPresenter = (GroupPanelMorePresenter) constructor.newInstance(context, intent, view);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        if (interPresenter == null) {
            interPresenter = new GroupPanelMorePresenter(context, intent, view);
        }
        return interPresenter;
    }


    /**
     * Returns the registered dev activity class, or null when none is registered, so callers must
     * choose their own default.
     */
    public static Class loadDevActivity() {
        if (devActivityClzz != null) {
            return devActivityClzz;
        }
        return null;
    }

    /**
     * Returns the registered group activity class, or null when none is registered.
     */
    public static Class loadGroupActivity() {
        if (groupActivityClzz != null) {
            return groupActivityClzz;
        }
        return null;
    }
}
