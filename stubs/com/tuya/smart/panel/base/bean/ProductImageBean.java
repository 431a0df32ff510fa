// Stand-in for the vendor panel's ProductImageBean (not served by any registry): a group of product icons (its tag
// and urls), passed between screens.
package com.tuya.smart.panel.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductImageBean implements Parcelable {
    private String tag;
    private List<String> urlList = new ArrayList<>();

    public ProductImageBean() {
    }

    protected ProductImageBean(Parcel in) {
        tag = in.readString();
        urlList = in.createStringArrayList();
    }

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public List<String> getUrlList() { return urlList; }
    public void setUrlList(List<String> urlList) { this.urlList = urlList; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeStringList(urlList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductImageBean> CREATOR = new Creator<ProductImageBean>() {
        public ProductImageBean createFromParcel(Parcel in) {
            return new ProductImageBean(in);
        }

        public ProductImageBean[] newArray(int size) {
            return new ProductImageBean[size];
        }
    };
}
