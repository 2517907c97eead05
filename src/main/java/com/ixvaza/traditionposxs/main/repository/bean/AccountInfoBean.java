/*
 * Holds a single string value, showScreennum, through a plain getter and setter with no
 * validation.
 */
package com.ixvaza.traditionposxs.main.repository.bean;

public class AccountInfoBean {
    String showScreennum;

    public String getShowScreennum() {
        return showScreennum;
    }

    public void setShowScreennum(String showScreennum) {
        this.showScreennum = showScreennum;
    }
}
