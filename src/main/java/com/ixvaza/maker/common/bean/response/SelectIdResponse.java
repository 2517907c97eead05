package com.ixvaza.maker.common.bean.response;

/**
 * 查询id RES: status "1" means the account may log in here.
 */
public class SelectIdResponse {
    /**
     * This is compared as text: "1" is not the number 1. It is null when the field was never set.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
