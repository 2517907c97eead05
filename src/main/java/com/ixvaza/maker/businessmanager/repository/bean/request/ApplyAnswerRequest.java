package com.ixvaza.maker.businessmanager.repository.bean.request;

/**
 * Answer to a transfer/withdrawal application: the application id and the result, "0" agreed or
 * "1" refused.
 */
public class ApplyAnswerRequest {
    private String id;
    /**
     * Text, not a flag: "0" agrees and "1" refuses. Both id and result stay null until set.
     */
    private String result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
