// Stand-in for the vendor SDK's CommonConfigBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.user.bean;

public class CommonConfigBean {
    private String faq;
    private String privacy;
    private String service_url;
    private String not_receive_email_url;
    private String not_receive_message_url;

    public String getFaq() { return faq; }

    public void setFaq(String faq) { this.faq = faq; }

    public String getPrivacy() { return privacy; }

    public void setPrivacy(String privacy) { this.privacy = privacy; }

    public String getService_url() { return service_url; }

    public void setService_url(String service_url) { this.service_url = service_url; }

    public String getNot_receive_email_url() { return not_receive_email_url; }

    public void setNot_receive_email_url(String not_receive_email_url) { this.not_receive_email_url = not_receive_email_url; }

    public String getNot_receive_message_url() { return not_receive_message_url; }

    public void setNot_receive_message_url(String not_receive_message_url) { this.not_receive_message_url = not_receive_message_url; }
}
