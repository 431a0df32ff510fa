// Stand-in for the vendor's ContentViewPagerBean (not served by any registry): one page of a content dialog: its title, kind and content.
package com.tuya.smart.uispecs.component.dialog.bean;

public class ContentViewPagerBean {
    private String title;
    private String iconFont;
    private boolean showFooter;
    private ContentTypeEnum contentType;
    private AbsContentTypeViewBean contentTypeViewBean;

    public void setTitle(String title) { this.title = title; }

    public void setIconFont(String iconFont) { this.iconFont = iconFont; }

    public void setShowFooter(boolean showFooter) { this.showFooter = showFooter; }

    public ContentTypeEnum getContentType() { return contentType; }

    public void setContentType(ContentTypeEnum contentType) { this.contentType = contentType; }

    public AbsContentTypeViewBean getContentTypeViewBean() { return contentTypeViewBean; }

    public void setContentTypeViewBean(AbsContentTypeViewBean contentTypeViewBean) { this.contentTypeViewBean = contentTypeViewBean; }
}
