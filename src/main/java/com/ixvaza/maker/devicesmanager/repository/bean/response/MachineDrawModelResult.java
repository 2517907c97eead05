package com.ixvaza.maker.devicesmanager.repository.bean.response;

/**
 * A POS model the device lists can be filtered by; checked marks the selected one.
 */
public class MachineDrawModelResult {
    private String model;
    /**
     * false unless set, including when the JSON has no checked key.
     */
    private boolean checked;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Named getChecked rather than isChecked. Callers use this name.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
