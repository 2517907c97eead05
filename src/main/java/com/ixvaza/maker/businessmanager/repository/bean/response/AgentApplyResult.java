/*
 * Holds one page of agent-to-agent applications as plain get/set beans. The outer list is the
 * page, and each Data row carries the application's codes, the two agents and the order figures as
 * strings. MyLoanFragment receives these rows in onGetAgentApplyList and hands them to
 * LoanApplyAdapter, replacing or appending them by page. Codes are strings, so checks against them
 * compare text, not numbers.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response;

import java.util.List;

/**
 * Transfer (applyType "0", 划拨) and withdrawal (applyType "1", 撤机) applications between agents.
 */
public class AgentApplyResult {
    /**
     * The field itself is named getDataList, which is why its getter is getGetDataList. It stays
     * null until set.
     */
    private List<Data> getDataList;

    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * One application: agentName/agentNum the applying agent, xAgentName/xAgentNum the other one;
     * result "0" agreed, "1" refused, "2" pending; handleRs "0" not yet handled, "1" handled. posType
     * "0" traditional POS, "1" MPOS, "4" electronic-signature POS.
     */
    public static class Data {
        /**
         * This is the id that an ApplyAnswerRequest carries when answering this application.
         */
        private String id;
        private String applyType;
        private String result;
        private String handleRs;
        private String agentName;
        private String agentNum;
        private String xAgentName;
        private String xAgentNum;
        private String posType;
        /**
         * This field, qmoney, orderNum and the date and time fields are kept as text, exactly as
         * received. Nothing here parses or formats them.
         */
        private String applyNum;
        private String qmoney;
        private String orderNum;
        private String applyDate;
        private String applyTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getHandleRs() {
            return handleRs;
        }

        public void setHandleRs(String handleRs) {
            this.handleRs = handleRs;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentNum() {
            return agentNum;
        }

        public void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
        }

        /**
         * The letter after get or set is lowercase, so Kotlin gives no property syntax for these
         * accessors. Kotlin code calls the methods by name, as MyLoanFragment does with the
         * request's setxAgentNum.
         */
        public String getxAgentName() {
            return xAgentName;
        }

        public void setxAgentName(String xAgentName) {
            this.xAgentName = xAgentName;
        }

        public String getxAgentNum() {
            return xAgentNum;
        }

        public void setxAgentNum(String xAgentNum) {
            this.xAgentNum = xAgentNum;
        }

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

        public String getQmoney() {
            return qmoney;
        }

        public void setQmoney(String qmoney) {
            this.qmoney = qmoney;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }
    }
}
