package com.ixvaza.traditionposxs.mine.repository.bean.response

import java.io.Serializable

/**
 * 人脸比对结果: binding is the message handed on to the screen.
 */
class AuthFaceResult : Serializable {
    /**
     * Text, not a boolean flag. It may be null when the reply carries none.
     */
    var binding: String? = null
}
