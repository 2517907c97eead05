package com.ixvaza.traditionposxs.businessmanager.repository.bean.response

import java.io.Serializable

/**
 * 人脸认证结果: code "1000" means the face check passed; msg says why it did not.
 */
class FaceResponse : Serializable {
    /**
     * Compared as a string, so only exactly "1000" passes; null does not.
     */
    var code: String? = null
    var msg: String? = null
}
