package com.ixvaza.maker.businessmanager.repository.bean;

import android.graphics.Bitmap;

/**
 * 商户进件资料: one photo slot of an application form. alias is the key the photo is uploaded
 * under; resourcesId the sample picture; tips the hint shown and label the message when the photo
 * is missing, whose characters redFontStart..redFontEnd are drawn red. Once taken, path holds the
 * file and bitmap the preview. viewType 1 is the simple row layout; index 1 marks a photo of the
 * second (filing) list.
 */
public class UploadMerchantUserPhoto {
    private Bitmap bitmap;
    /**
     * Strings start empty, but the constructors assign alias, tips and label directly. A null
     * argument therefore replaces the empty default.
     */
    private String alias = "";
    private String path = "";
    private String tips = "";
    private String label = "";
    private int resourcesId;
    private boolean required;
    private int redFontStart;
    private int redFontEnd;
    private int viewType;
    /**
     * No constructor sets index. It stays 0 (first list) until setIndex marks a filing photo with
     * 1.
     */
    private int index;

    /**
     * Without a viewType the slot gets 0, the default layout, not the simple row (1).
     */
    public UploadMerchantUserPhoto(String alias, int resourcesId, String tips, String label, boolean required,
                                   int redFontStart, int redFontEnd) {
        // Delegates so both constructors fill the same fields. Only viewType differs.
        this(alias, resourcesId, tips, label, required, redFontStart, redFontEnd, 0);
    }

    public UploadMerchantUserPhoto(String alias, int resourcesId, String tips, String label, boolean required,
                                   int redFontStart, int redFontEnd, int viewType) {
        this.alias = alias;
        this.resourcesId = resourcesId;
        this.tips = tips;
        this.label = label;
        this.required = required;
        this.redFontStart = redFontStart;
        this.redFontEnd = redFontEnd;
        this.viewType = viewType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    /**
     * Plain boolean, so a slot is not required unless the constructor says so.
     */
    public boolean getRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getRedFontStart() {
        return redFontStart;
    }

    public void setRedFontStart(int redFontStart) {
        this.redFontStart = redFontStart;
    }

    public int getRedFontEnd() {
        return redFontEnd;
    }

    public void setRedFontEnd(int redFontEnd) {
        this.redFontEnd = redFontEnd;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
