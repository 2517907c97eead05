/*
 * Request bean holding one nullable admin name, null until assigned.
 */
package com.ixvaza.maker.mine.repository.bean.request

class ValidationPhoneRequest {
    var adminName: String? = null
}
