// Stand-in for the vendor SDK's MemberWrapperBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean;

public class MemberWrapperBean {
    public final long homeId;
    public final long memberId;
    public final String account;
    public final String countryCode;
    public final String nickName;
    public final boolean admin;
    public final int role;
    public final boolean autoAccept;
    public final String headPic;

    MemberWrapperBean(Builder b) {
        homeId = b.homeId;
        memberId = b.memberId;
        account = b.account;
        countryCode = b.countryCode;
        nickName = b.nickName;
        admin = b.admin;
        role = b.role;
        autoAccept = b.autoAccept;
        headPic = b.headPic;
    }

    public static class Builder {
        private long homeId;
        private long memberId;
        private String account;
        private String countryCode;
        private String nickName;
        private boolean admin;
        private int role;
        private boolean autoAccept;
        private String headPic;

        public Builder setHomeId(long homeId) { this.homeId = homeId; return this; }

        public Builder setMemberId(long memberId) { this.memberId = memberId; return this; }

        public Builder setAccount(String account) { this.account = account; return this; }

        public Builder setCountryCode(String countryCode) { this.countryCode = countryCode; return this; }

        public Builder setNickName(String nickName) { this.nickName = nickName; return this; }

        public Builder setAdmin(boolean admin) { this.admin = admin; return this; }

        public Builder setRole(int role) { this.role = role; return this; }

        public Builder setAutoAccept(boolean autoAccept) { this.autoAccept = autoAccept; return this; }

        public Builder setHeadPic(String headPic) { this.headPic = headPic; return this; }

        public MemberWrapperBean build() { return new MemberWrapperBean(this); }
    }
}
