// Stand-in for the vendor's AbsHomeDataManager (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.model.manager;

public abstract class AbsHomeDataManager {

}
