/*
 * Password change payload whose two non-nullable fields start as empty strings.
 */
package com.ixvaza.maker.mine.repository.bean.request

/**
修改登录密码的请求参数
 */

class ChangePassRequest {
    var oldPass: String = ""
    var newPass: String = ""
}
