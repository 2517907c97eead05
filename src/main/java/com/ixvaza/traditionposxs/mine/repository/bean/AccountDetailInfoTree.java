/*
 * Row data for a detail list, made of a label and a text plus either a key or a signature flag,
 * depending on the constructor. The fields are public and are also reachable through getters and
 * setters. A constructor leaves the fields it does not take as null or false, and getLayoutId
 * supplies the row layout for the item.
 */
package com.ixvaza.traditionposxs.mine.repository.bean;

import com.ixvaza.maker.uikit.widget.recyclertreeview.LayoutItemType;
import com.ixvaza.traditionposxs.R;

public class AccountDetailInfoTree implements LayoutItemType {
    public String lable, text, key;
    public boolean isSignature;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSignature() {
        return isSignature;
    }

    public void setSignature(boolean signature) {
        isSignature = signature;
    }

    public AccountDetailInfoTree(String lable, String text) {
        this.lable = lable;
        this.text = text;
    }

    /**
     * No constructor sets both a key and the signature flag; setKey or setSignature covers the
     * other.
     */
    public AccountDetailInfoTree(String lable, String text, String key) {
        this.lable = lable;
        this.text = text;
        this.key = key;
    }

    public AccountDetailInfoTree(String lable, String text, boolean isSignature) {
        this.lable = lable;
        this.text = text;
        this.isSignature = isSignature;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sqf_item_common_detailed_item;
    }
}
