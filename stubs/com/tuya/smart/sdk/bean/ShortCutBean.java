// Stand-in for the vendor SDK's ShortCutBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class ShortCutBean {
    private int switchDp;
    private ArrayList<String> quickOpDps = new ArrayList<>();
    private ArrayList<String> displayDps = new ArrayList<>();
    private HashMap<String, String> displayMsgs = new HashMap<>();

    public int getSwitchDp() { return switchDp; }

    public void setSwitchDp(int switchDp) { this.switchDp = switchDp; }

    public ArrayList<String> getQuickOpDps() { return quickOpDps; }

    public void setQuickOpDps(ArrayList<String> quickOpDps) { this.quickOpDps = quickOpDps; }

    public ArrayList<String> getDisplayDps() { return displayDps; }

    public void setDisplayDps(ArrayList<String> displayDps) { this.displayDps = displayDps; }

    public HashMap<String, String> getDisplayMsgs() { return displayMsgs; }

    public void setDisplayMsgs(HashMap<String, String> displayMsgs) { this.displayMsgs = displayMsgs; }
}
