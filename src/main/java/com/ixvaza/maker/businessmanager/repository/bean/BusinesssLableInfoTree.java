/*
 * A label and text row for a tree-style recycler list, always laid out with
 * item_common_detailed_item. The three constructors fill different subsets: a key, a key plus
 * merNo, or the isSignature flag. Fields a constructor does not take stay null or false. All
 * fields are public and most also have accessors, but merNo has none.
 */
package com.ixvaza.maker.businessmanager.repository.bean;

import com.ixvaza.maker.R;
import com.ixvaza.maker.uikit.widget.recyclertreeview.LayoutItemType;

public class BusinesssLableInfoTree implements LayoutItemType{

    public String lable;
    public String text;
    public String key;
    public String merNo;
    /**
     * Set only by the third constructor or setSignature; false otherwise.
     */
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

    public BusinesssLableInfoTree(String lable, String text, String key) {
        this.lable = lable;
        this.text = text;
        this.key = key;
    }

    public BusinesssLableInfoTree(String lable, String text, String key, String merNo) {
        this.lable = lable;
        this.text = text;
        this.key = key;
        this.merNo=merNo;
    }

    public BusinesssLableInfoTree(String lable, String text, boolean isSignature) {
        this.lable = lable;
        this.text = text;
        this.isSignature = isSignature;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_common_detailed_item;
    }
}
