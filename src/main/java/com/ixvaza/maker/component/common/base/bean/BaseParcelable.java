package com.ixvaza.maker.component.common.base.bean;

import android.os.Parcelable;

/**
 * A bean that travels between components as a Parcelable and can be stored as bytes:
 * {@link #encode()} gives its fields as UTF-8 JSON whose keys are the field names.
 */
public abstract class BaseParcelable implements Parcelable {

    /**
     * The object as UTF-8 JSON bytes, or null if it cannot be encoded.
     */
    public abstract byte[] encode();
}
