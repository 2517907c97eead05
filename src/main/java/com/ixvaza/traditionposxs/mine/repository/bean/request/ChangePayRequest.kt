package com.ixvaza.traditionposxs.mine.repository.bean.request

/**
 * @desc 修改支付密码
 */
class ChangePayRequest {
    /**
     * The old and new passwords are both plain strings with no format check here.
     */
    var oldPass: String? = null   //老的支付密码
    var pwd: String? = null   //  传固定值
}
