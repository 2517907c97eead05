package com.ixvaza.maker.businessmanager.repository.bean.response;

import java.util.List;

/**
 * The POS types an agent can order goods for.
 */
public class PosTypeListResult {
    /**
     * May be null, and PosTypeAdapter then shows no rows.
     */
    private List<Data> getDataList;

    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * A POS type: its code and its display name.
     */
    public static class Data {
        /**
         * posType is the code the screen sends back. posName is only for display.
         */
        private String posType;
        private String posName;

        public String getPosType() {
            return posType;
        }

        public void setPosType(String posType) {
            this.posType = posType;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }
    }
}
