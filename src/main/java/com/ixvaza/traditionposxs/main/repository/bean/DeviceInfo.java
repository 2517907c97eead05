/*
 * Carries one device's details as a serializable bean whose fields Gson fills from JSON. The
 * annotations map response keys onto differently named fields, so a Java field can be renamed
 * safely but changing an annotation value breaks parsing. DevicesListResult holds a list of these.
 */
package com.ixvaza.traditionposxs.main.repository.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private String activateTime;
    private String posno;
    /**
     * The JSON key manuName lands in firm, machineModel in model and activateDate in time;
     * machineNum's annotation repeats its own field name.
     */
    @SerializedName("manuName")
    private String firm;
    @SerializedName("machineModel")
    private String model;
    @SerializedName("machineNum")
    private String machineNum;
    /**
     * Both int fields keep the default 0 when their key is absent, so a missing status or activate
     * looks the same as an explicit 0.
     */
    @SerializedName("status")
    private int state;
    @SerializedName("activate")
    private int activationState;
    @SerializedName("activateDate")
    private String time;

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public String getPosno() {
        return posno;
    }

    public void setPosno(String posno) {
        this.posno = posno;
    }

    public String getFirm() {
        return firm;
    }

    public void setFirm(String firm) {
        this.firm = firm;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMachineNum() {
        return machineNum;
    }

    public void setMachineNum(String machineNum) {
        this.machineNum = machineNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getActivationState() {
        return activationState;
    }

    public void setActivationState(int activationState) {
        this.activationState = activationState;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
