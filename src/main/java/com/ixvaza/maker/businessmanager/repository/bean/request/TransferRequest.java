package com.ixvaza.maker.businessmanager.repository.bean.request;

/**
 * Holds the fields of a transfer or withdrawal application: count, other agent's number, type,
 * amount and machine type. Count and amount are strings, so nothing here checks that they are
 * numeric.
 */
public class TransferRequest {

    private String applyNum;//划拨数量
    private String xAgentNum;
    private String applyType;//申请类型 0划拨 1撤机
    private String qmoney;
    private String posType;//划拨的机具类型 0传统POS 1 MPOS  4 电签POS

    public String getPosType() {
        return posType;
    }

    public void setPosType(String posType) {
        this.posType = posType;
    }


    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getxAgentNum() {
        return xAgentNum;
    }

    public void setxAgentNum(String xAgentNum) {
        this.xAgentNum = xAgentNum;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getQmoney() {
        return qmoney;
    }

    public void setQmoney(String qmoney) {
        this.qmoney = qmoney;
    }
}
