/*
 * Wraps a list of Messages in the field getDataList, exposed as getMessagesList and
 * setMessagesList. The getter returns the stored reference, which is null until set.
 */
package com.ixvaza.traditionposxs.main.repository.bean.response;

import com.ixvaza.traditionposxs.main.repository.bean.Messages;

import java.io.Serializable;
import java.util.List;

public class MessagesResult implements Serializable {
    private List<Messages> getDataList;

    public List<Messages> getMessagesList() {
        return getDataList;
    }

    public void setMessagesList(List<Messages> getDataList) {
        this.getDataList = getDataList;
    }
}
