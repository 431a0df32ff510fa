/*
 * Base presenter for the home list screen; subclasses implement familyRequest to start loading the
 * family list.
 */
package com.tuya.smart.familylist.api.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

public abstract class IHomeFuncPresenter extends BasePresenter {
    public IHomeFuncPresenter() {
    }

    public IHomeFuncPresenter(Context context) {
        super(context);
    }

    public abstract void familyRequest();
}
