/*
 * Collects what a delayed scene is built from: conditions of any type and a Delay that stays null
 * until assigned.
 */
package com.telvivio.android.entity;

import java.util.ArrayList;

public class SceneDelayCreateData {

    public ArrayList<Object> conditions;
    public Delay delay;

    public SceneDelayCreateData() {
        // conditions starts as an empty list rather than null, so callers can add to it straight
        // away.
        this.conditions = new ArrayList<>();
    }

}
