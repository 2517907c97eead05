/*
 * Serializable holder of three nullable strings. Gson fills registrationUrl from the JSON key
 * named in its annotation, not from the property name.
 */
package com.ixvaza.traditionposxs.main.repository.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class H5Entity : Serializable {

    var customerUrl: String? = null
    @SerializedName("egistrationUrl")
    var registrationUrl: String? = null
    var policy: String? = null
}
