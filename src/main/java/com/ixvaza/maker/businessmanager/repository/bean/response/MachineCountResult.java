/*
 * Holds two machine counts as strings: a total count and a surplus count.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response;

public class MachineCountResult {
    private String count;
    /**
     * FinanceActivity parses this value as an integer, so it must hold digits only.
     */
    private String surplusCount;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }
}
