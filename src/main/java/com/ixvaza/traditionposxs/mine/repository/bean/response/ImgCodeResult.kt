package com.ixvaza.traditionposxs.mine.repository.bean.response

/**图片验证码*/
class ImgCodeResult {
    /**图片验证码内容*/
    var base64: String? = null
}
