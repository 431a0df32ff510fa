// Stand-in for the vendor's InfraredSubDevPlugin (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.model.manager;

import java.util.List;

public interface InfraredSubDevPlugin {
    void applyToDisplaySubDev(long a0, List a1);
}
