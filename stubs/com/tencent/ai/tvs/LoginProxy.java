// Stand-in for Tencent AI TVS's LoginProxy (no registry serves TVS): the TVS account session of the app.
package com.tencent.ai.tvs;

public class LoginProxy {
    private static final LoginProxy INSTANCE = new LoginProxy();
    private boolean loggedIn;

    public static LoginProxy getInstance() {
        return INSTANCE;
    }

    public void logout() {
        loggedIn = false;
    }
}
