/*
 * Leaf content for the business-info tree, holding a label, a text, an optional key and a
 * signature flag. Each is set through one of three constructors or the setters.
 * BusinessInfoItemNodeBinder shows the text directly when isSignature is false, and otherwise
 * opens the text as a URL on tap.
 */
package com.ixvaza.traditionposxs.mine.repository.bean;

import com.ixvaza.maker.uikit.widget.recyclertreeview.LayoutItemType;
import com.ixvaza.traditionposxs.R;

public class BusinesssLableInfoTree implements LayoutItemType {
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

    public BusinesssLableInfoTree(String lable, String text) {
        this.lable = lable;
        this.text = text;
    }

    public BusinesssLableInfoTree(String lable, String text, String key) {
        this.lable = lable;
        this.text = text;
        this.key = key;
    }

    public BusinesssLableInfoTree(String lable, String text, boolean isSignature) {
        this.lable = lable;
        this.text = text;
        this.isSignature = isSignature;
    }

    /**
     * BusinessInfoItemNodeBinder reports this same layout id for its rows, so keep the two equal
     * when changing either.
     */
    @Override
    public int getLayoutId() {
        return R.layout.sqf_item_business_info_item;
    }
}
