/*
 * Base for city weather conditions that add a display name and description.
 */
package com.telvivio.android.entity;

public abstract class SceneMeteorCondData implements SceneCondData
{
     public abstract String getName();
     public abstract String getConditionDesc();
}
