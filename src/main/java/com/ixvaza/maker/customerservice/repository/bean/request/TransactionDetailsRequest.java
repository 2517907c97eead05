/*
 * Holds the query of a transaction detail list as five String fields, each null until its setter
 * is called; the getters return exactly what was set, with no check of format or range.
 */
package com.ixvaza.maker.customerservice.repository.bean.request;

/**
 * 交易明细 REQ: the page, an optional date range, the terminal type and typeLabel ("1" own
 * trades, "2" partners' trades).
 */
public class TransactionDetailsRequest {
    private String pageNo;
    private String startDate;
    private String endDate;
    /**
     * Nothing here limits typeLabel to "1" or "2"; any string, including null, is stored as given.
     */
    private String typeLabel;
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

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }
}
