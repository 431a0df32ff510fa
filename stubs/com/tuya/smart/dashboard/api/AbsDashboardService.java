// Stand-in for the vendor's AbsDashboardService (not served by any registry): the dashboard bundle's service, told when a home's place changes.
package com.tuya.smart.dashboard.api;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsDashboardService extends MicroService {
    public abstract void onFamilyLocationChanged(double lon, double lat, String address, String inviteName, String department, String phone);
}
