// Stand-in for the vendor's AbsGoogleMapService (not served by any registry): the Google map model; no implementation ships in this build, look-ups find none.
package com.tuya.smart.map;

import android.content.Context;

import com.tuya.smart.map.mvp.model.IMapModel;
import com.tuya.smart.android.common.utils.SafeHandler;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsGoogleMapService extends MicroService {
    public abstract IMapModel getMapModel(Context context, SafeHandler handler);
}
