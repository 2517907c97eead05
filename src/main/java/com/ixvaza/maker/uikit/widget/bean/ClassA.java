package com.ixvaza.maker.uikit.widget.bean;

import java.util.List;

/**
 * A first-level entry of the option picker: the name the wheel shows and, for a two-level pick,
 * its second-level entries.
 */
public class ClassA {

    private String name;
    /**
     * Second-level entries; null for a one-level pick.
     */
    private List<ClassB> datas;

    public ClassA() {
    }

    public ClassA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassB> getDatas() {
        return datas;
    }

    public void setDatas(List<ClassB> datas) {
        this.datas = datas;
    }

    /**
     * The text shown on the picker wheel: the name, or "" when none was set.
     */
    public String getPickerViewText() {
        return name == null ? "" : name;
    }

    @Override
    public String toString() {
        // Matches the wheel text, so anything that prints the object shows the same name.
        return getPickerViewText();
    }

    /**
     * A second-level entry: its name and its own sub entries (null when there is no third level).
     */
    public static class ClassB {

        private String name;
        /**
         * Third-level names; null when there is no third level.
         */
        private List<String> datas;

        public ClassB(String name, List<String> datas) {
            this.name = name;
            // The list is kept as given, so later changes to it show here.
            this.datas = datas;
        }

        public String getName() {
            return name;
        }

        public List<String> getDatas() {
            return datas;
        }

        @Override
        public String toString() {
            // Never null, so a missing name shows as an empty row.
            return name == null ? "" : name;
        }
    }
}
