// Stand-in for Tencent AI TVS's ELoginPlatform (no registry serves TVS): the account platforms of a TVS login.
package com.tencent.ai.tvs.env;

public enum ELoginPlatform {
    QQOpen, WX
}
