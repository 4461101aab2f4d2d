package com.zaldavik.doctorfamily.address;

import java.util.List;

/**
 * One province of assets/address.json: {"id","name","city":[{"id","name","area":[...],"areaid":[...]}]}.
 * area and areaid are parallel lists: the area name at index i has the id at index i.
 */
public class JsonBean {

    private String id;
    private String name;
    private List<CityBean> city;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Shown as the label of the province wheel.
     */
    @Override
    public String toString() {
        return name;
    }

    public static class CityBean {
        private String id;
        private String name;
        private List<String> area;
        private List<String> areaid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public List<String> getAreaid() {
            return areaid;
        }

        public void setAreaid(List<String> areaid) {
            this.areaid = areaid;
        }
    }
}
