package com.ixvaza.traditionposxs.businessmanager.repository.bean.request;

import java.io.Serializable;

/**
 * Carries only a type code, e.g. the ID card side for OCR ("1" front, "2" back, "3" bank card).
 */
public class TypeRequest implements Serializable {
    private String type;

    public TypeRequest() {
    }

    /**
     * type is stored as given, null included.
     */
    public TypeRequest(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
