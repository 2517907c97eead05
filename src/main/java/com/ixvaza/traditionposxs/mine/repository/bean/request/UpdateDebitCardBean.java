/*
 * Request body with one screenNum value, which Gson serializes under the JSON name screenNum.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.request;

import com.google.gson.annotations.SerializedName;

public class UpdateDebitCardBean {

    @SerializedName("screenNum")
    private String screenNum;

    public String getScreenNum() {
        return screenNum;
    }

    public void setScreenNum(String screenNum) {
        this.screenNum = screenNum;
    }
}
