/*
 * Tells other modules about family events by looking up a service by its interface name through
 * MicroServiceManager and calling it. Both methods do nothing when that service is not registered.
 */
package com.tuya.smart.family.business;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.homepage.api.AbsHomepageService;

/**
 * action event
 */
public class FamilyActionBusiness {
    /**
     * AddFamilyModel calls this after a home is created successfully.
     */
    public void sendAddFamilyEvent(){
        AbsHomepageService homepageService= (AbsHomepageService) MicroServiceManager.getInstance().findServiceByInterface(AbsHomepageService.class.getName());
        if(homepageService!=null){
            homepageService.onCreateFamilySuccess();
        }
    }

    /**
     * Forwards the location and contact fields to the dashboard service; familyId is accepted but
     * not passed on.
     */
    public void sendChangeFamilyLocationEvent(long familyId, double lon, double lat, String address
    ,String inviteName,String department, String phone){
        AbsDashboardService dashboardService= (AbsDashboardService) MicroServiceManager.getInstance().findServiceByInterface(AbsDashboardService.class.getName());
        if(dashboardService!=null){
            dashboardService.onFamilyLocationChanged(lon, lat, address, inviteName, department, phone);
        }
    }

}
