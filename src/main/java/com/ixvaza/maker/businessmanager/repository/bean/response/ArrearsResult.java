/*
 * Holds a response whose list holds arrears entries, each with money amounts and the date and time
 * the entry was added. All values are kept as strings, as received, so any arithmetic or
 * formatting is left to the code that reads them.
 */
package com.ixvaza.maker.businessmanager.repository.bean.response;

import java.util.List;

public class ArrearsResult {
    /**
     * The list is returned and stored as the same object, without copying, so changes made by a
     * caller show up here too.
     */
    private List<Data> getDataList;
    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * Data is a non-static inner class, so by Java rules each instance is tied to an enclosing
     * ArrearsResult object and cannot be built without one.
     */
    public class Data{
        private String copewithMoney;
        /**
         * The amounts stay strings, so a caller must parse them before adding or comparing them.
         */
        private String actualMoney;
        private String othersMoney;
        private String othersMoneySum;
        private String addDate;
        private String addTime;

        public String getCopewithMoney() {
            return copewithMoney;
        }

        public void setCopewithMoney(String copewithMoney) {
            this.copewithMoney = copewithMoney;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public String getOthersMoney() {
            return othersMoney;
        }

        public void setOthersMoney(String othersMoney) {
            this.othersMoney = othersMoney;
        }

        public String getOthersMoneySum() {
            return othersMoneySum;
        }

        public void setOthersMoneySum(String othersMoneySum) {
            this.othersMoneySum = othersMoneySum;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }

}
