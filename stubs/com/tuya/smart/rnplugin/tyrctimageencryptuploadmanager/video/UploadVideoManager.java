// Stand-in for the vendor upload plug-in's UploadVideoManager (not served by any registry): the uploads done and failed.
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video;

import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class UploadVideoManager {
    final List<VideoBean> uploaded = new ArrayList<>();
    final List<VideoBean> failed = new ArrayList<>();
}
