/*
 * Request holder that carries a label and an auditdate as nullable strings.
 */
package com.ixvaza.maker.common.bean

class MonthProfitRequest {
    var label: String? = null;
    var auditdate: String? = null;
}
