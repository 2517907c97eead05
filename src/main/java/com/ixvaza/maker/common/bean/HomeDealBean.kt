/*
 * Holds a posType and a belongDate, both as nullable strings that default to null.
 */
package com.ixvaza.maker.common.bean

class HomeDealBean {
    var posType: String? = null;
    var belongDate: String? = null;
}
