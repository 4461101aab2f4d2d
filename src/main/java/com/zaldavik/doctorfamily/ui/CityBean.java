package com.zaldavik.doctorfamily.ui;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One row of the doctor contact list: the shown name (city), head image, rong id and doctor id.
 * The index bar sorts and groups the rows by the pinyin of the name. A top row (the new-friends
 * entry) is pinned: it is not converted to pinyin and shows no suspension header.
 */
public class CityBean extends BaseIndexPinyinBean {

    private String city;
    private String headimg;
    private String rongId;
    private String doctor_id;
    private String id;
    private boolean isTop;

    public CityBean(String city) {
        this.city = city;
    }

    /**
     * @param doctor_id the doctor's user id, passed on to the doctor detail screen
     * @param id        the id of the contact entry
     */
    public CityBean(String city, String headimg, String rongId, String doctor_id, String id) {
        this.city = city;
        this.headimg = headimg;
        this.rongId = rongId;
        this.doctor_id = doctor_id;
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getRongId() {
        return rongId;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getId() {
        return id;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this bean so the call can be chained.
     */
    public CityBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public String getTarget() {
        return city == null ? "" : city;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }
}
