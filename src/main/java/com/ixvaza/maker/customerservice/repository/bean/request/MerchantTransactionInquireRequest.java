/*
 * Holds the query of a merchant transaction or fee lookup as four String fields, each null until
 * its setter is called; no getter or setter checks or changes the value it is given.
 */
package com.ixvaza.maker.customerservice.repository.bean.request;

/**
 * 商户交易/手续费查询 REQ: the page, an optional date range and the terminal type.
 */
public class MerchantTransactionInquireRequest {
    /**
     * The page number is kept as text, like the dates, and no range is enforced here.
     */
    private String pageNo;
    private String startDate;
    private String endDate;
    private String posType;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }
}
