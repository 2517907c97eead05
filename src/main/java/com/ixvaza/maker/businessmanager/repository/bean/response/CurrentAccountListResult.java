/*
 * Holds a response whose list holds current-account records, each with an apply type, the agent's
 * name, an amount in qmoney and the date and time of the result.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response;

import java.util.List;

public class CurrentAccountListResult {
    private List<Data> getDataList;
    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * Data is a non-static inner class, so each instance needs an enclosing
     * CurrentAccountListResult object.
     */
    public class Data{
        private String applyType;
        private String  resultDate;
        private String resultTime;

        public String getApplyType() {
            return applyType;
        }

        public void setApplyType(String applyType) {
            this.applyType = applyType;
        }

        public String getResultDate() {
            return resultDate;
        }

        public void setResultDate(String resultDate) {
            this.resultDate = resultDate;
        }

        public String getResultTime() {
            return resultTime;
        }

        public void setResultTime(String resultTime) {
            this.resultTime = resultTime;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getQmoney() {
            return qmoney;
        }

        public void setQmoney(String qmoney) {
            this.qmoney = qmoney;
        }

        /**
         * These two fields are declared after their accessors, but they belong to each Data record
         * just like the fields above.
         */
        private String agentName;
        private String qmoney;

    }
}
