/*
 * Holds the isJpush value as a nullable string rather than as a Boolean.
 */
package com.ixvaza.maker.common.bean

class UpdateIsJpushBean {
    var isJpush:String ?= null
}
