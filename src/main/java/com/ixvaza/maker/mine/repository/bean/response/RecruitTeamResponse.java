package com.ixvaza.maker.mine.repository.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 团队招募 RES: one page of recruiting posters.
 */
public class RecruitTeamResponse {
    /**
     * Only Data is Serializable, so a single poster can go into an Intent or Bundle but the page
     * itself cannot.
     */
    private List<Data> getDataList;

    /**
     * The bean getter for the field getDataList; null when the reply has no list.
     */
    public List<Data> getGetDataList() {
        return getDataList;
    }

    public void setGetDataList(List<Data> getDataList) {
        this.getDataList = getDataList;
    }

    /**
     * A poster: title, picture, the text copied for sharing (msg), and the register link shown as a QR
     * code with the logo in the middle.
     */
    public static class Data implements Serializable {
        private String title;
        private String imgUrl;
        private String msg;
        private String logoUrl;
        /**
         * registerUrl is the text the QR code encodes; logoUrl is only drawn in its middle.
         */
        private String registerUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getRegisterUrl() {
            return registerUrl;
        }

        public void setRegisterUrl(String registerUrl) {
            this.registerUrl = registerUrl;
        }
    }
}
