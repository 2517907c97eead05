/*
 * Holds a single nullable oldPass string; the class is not Serializable.
 */
package com.ixvaza.traditionposxs.mine.repository.bean.response

class ValidationPayPassResult {
    /**验证密码*/
    var oldPass: String? = null
}
