/*
 * Holds a bulletFrame value and its URL as nullable strings.
 */
package com.ixvaza.traditionposxs.main.repository.bean

class SignMapBean {

    var bulletFrame: String? = null
    var bulletFrameUrl: String? = null
}
