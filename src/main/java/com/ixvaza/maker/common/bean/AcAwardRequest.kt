/*
 * Request holder with four nullable string fields, all null by default.
 */
package com.ixvaza.maker.common.bean

class AcAwardRequest {
    var posType: String? = null;
    var auditdate: String? = null;
    var label: String? = null;
    var pageNo: String? = null;
}
