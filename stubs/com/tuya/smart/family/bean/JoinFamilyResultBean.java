// Stand-in for the vendor's JoinFamilyResultBean (not served by any registry): the result of joining a home by code.
package com.tuya.smart.family.bean;

public class JoinFamilyResultBean {
}
