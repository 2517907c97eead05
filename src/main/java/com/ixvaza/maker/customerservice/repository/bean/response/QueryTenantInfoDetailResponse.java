package com.ixvaza.maker.customerservice.repository.bean.response;

import java.util.List;

/**
 * Detail RES shared by several lookups (merchant, transactions, device, rewards): an optional
 * total (allAmount) and groups of label/value rows.
 */
public class QueryTenantInfoDetailResponse {
    /**
     * Null when the reply has no total. Gson leaves absent fields unset.
     */
    private String allAmount;
    /**
     * The field name must match the JSON key getDataList, since Gson maps keys by field name.
     */
    private List<DataList> getDataList;

    public String getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(String allAmount) {
        this.allAmount = allAmount;
    }

    public List<DataList> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<DataList> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * A group of rows under its name (which may be empty).
     */
    public static class DataList {
        /**
         * Shown as a group header. An empty name still opens a group.
         */
        private String name;
        private List<Data> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Data> getList() {
            return list;
        }

        public void setList(List<Data> list) {
            this.list = list;
        }
    }

    /**
     * One row: its label (name) and value.
     */
    public static class Data {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
