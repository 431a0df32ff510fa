// Stand-in for the vendor's IUploadAvatarView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

public interface IUploadAvatarView {
    void avatarFileName(String a0, Object a1);
}
