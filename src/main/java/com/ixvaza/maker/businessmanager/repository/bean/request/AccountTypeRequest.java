package com.ixvaza.maker.businessmanager.repository.bean.request;

/**
 * Query for the loan account records: type "0" or "1" picks the tab, payerType the payer, and
 * pageNo the page.
 */
public class AccountTypeRequest {
    /**
     * The codes are strings, so compare them with "0" or "1" as text.
     */
    private String type;
    private String payerType;
    /**
     * Stays 0 unless set, and the lists here count pages from 0.
     */
    private int pageNo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayerType() {
        return payerType;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
