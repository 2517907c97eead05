/*
 * Serializable holder of a card recognition reply, filled through setters and read through
 * getters; none of its fields are checked or converted here.
 */
package com.ixvaza.traditionposxs.businessmanager.repository.bean.response;

import java.io.Serializable;

/**
 * 身份证/银行卡识别结果. code "0" means the picture was recognised, otherwise msg says why not; the
 * other fields hold what was read from the picture (expirydate as "start-end").
 */
public class IDCardOCRResult implements Serializable {
    /**
     * Compared as a string, so the success value must be the text "0", not a number.
     */
    private String code;
    private String msg;
    private String name;
    /**
     * The card numbers are kept as strings, so leading zeros and any non-digit characters survive.
     */
    private String showIdNum;
    /**
     * Stored unsplit; a reader has to split on the hyphen to get the start and end parts.
     */
    private String expirydate;
    private String showCardNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowIdNum() {
        return showIdNum;
    }

    public void setShowIdNum(String showIdNum) {
        this.showIdNum = showIdNum;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    public String getShowCardNum() {
        return showCardNum;
    }

    public void setShowCardNum(String showCardNum) {
        this.showCardNum = showCardNum;
    }
}
