// Stand-in for the vendor's MenuUtils (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.utils;

import com.tuyasmart.stencil.bean.MenuBean;
import java.util.List;

public class MenuUtils {
    public static List<MenuBean> IMenuBeansChangeToMenuBeans(List a0) { return null; }
}
