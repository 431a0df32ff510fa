// Stand-in for the vendor's IRoomFilter (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.presenter;

import java.util.List;

public interface IRoomFilter {
    Object clientFilter(List a0);
    Object roomFilter(List a0);
}
