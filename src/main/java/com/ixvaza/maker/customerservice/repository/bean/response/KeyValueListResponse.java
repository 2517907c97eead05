package com.ixvaza.maker.customerservice.repository.bean.response;

import java.util.List;

/**
 * Label/value groups RES (预警机具详情, 团队交易详情).
 */
public class KeyValueListResponse {
    /**
     * The field is named after the JSON key getDataList, because Gson matches keys by field name.
     * Renaming it breaks parsing.
     */
    private List<DataList> getDataList;

    public List<DataList> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<DataList> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * A group of rows; a warning's first row is its title.
     */
    public static class DataList {
        /**
         * Null when the reply has no list key for the group.
         */
        private List<Data> list;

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
