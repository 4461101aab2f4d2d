/*
 * Holds one image address per pager item through a plain getter and setter.
 */
package com.zaldavik.doctorfamily.entity;

public class ViewPagerEntity {
    String imgUrl;//图片地址

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
