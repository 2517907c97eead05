/*
 * Holds label, loginName and objNo as nullable strings, all null by default.
 */
package com.ixvaza.maker.common.bean

class SelectIdBean {
    var label :String ?= null;
    var loginName :String ?= null;
    var objNo :String ?= null;
}
