// Stand-in for the vendor's ExperienceFeatureItemBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.bean;

public class ExperienceFeatureItemBean {
    public ExperienceFeatureItemBean() {
    }
    private String content;
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    private String title;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
