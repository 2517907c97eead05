/*
 * Response holding one nullable oldPass string from password validation.
 */
package com.ixvaza.maker.mine.repository.bean.response

/**
 *
 * 验证登录密码返回数据
 */
class ValidationPayPassResult {

    var oldPass: String? = null

}
