package com.ixvaza.maker.uikit.widget.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the province / city / area tree: its name, its code and the next level in list
 * (null on the last level). toString is the name, which the picker wheel shows.
 */
public class CityBean implements Serializable {

    private String name;
    private String code;
    /**
     * Children of this node; null on the last level.
     */
    private List<CityBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityBean> getList() {
        return list;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Never null, so the wheel shows an empty row for a missing name rather than the word
        // null.
        return name == null ? "" : name;
    }
}
