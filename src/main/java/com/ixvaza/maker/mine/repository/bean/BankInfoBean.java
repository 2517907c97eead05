package com.ixvaza.maker.mine.repository.bean;

import java.io.Serializable;

/**
 * 银行支行: the branch name and its number (联行号). Serializable, as the branch picker returns it
 * as the "data" extra.
 */
public class BankInfoBean implements Serializable {
    private String subbranchName;
    /**
     * As a string, the branch number keeps any leading zeros and is never used in arithmetic.
     */
    private String subbranchId;

    public String getSubbranchName() {
        return subbranchName;
    }

    public void setSubbranchName(String subbranchName) {
        this.subbranchName = subbranchName;
    }

    public String getSubbranchId() {
        return subbranchId;
    }

    public void setSubbranchId(String subbranchId) {
        this.subbranchId = subbranchId;
    }
}
