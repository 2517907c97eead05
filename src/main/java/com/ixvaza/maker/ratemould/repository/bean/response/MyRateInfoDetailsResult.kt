/*
 * Plain holder of rate-detail strings, each nullable and null until filled; unlike the list
 * wrappers beside it, this class is not Serializable.
 */
package com.ixvaza.maker.ratemould.repository.bean.response

class MyRateInfoDetailsResult {
    //消费费率
    var mPosYDD: String? = null
    var mPosYDT: String? = null
    //借计费率
    var mPosJjD: String? = null
    var mPosJjT: String? = null
    //贷记费率
    var mPosDjD: String? = null
    var mPosDjT: String? = null
    //云闪付费率
    var mPosYJD: String? = null
    var mPosYJT: String? = null
    var mPosJjFd: String? = null
    var mPosDjFj: String? = null
    var mPosJjFj: String? = null
    //失效日期
    var expireTime: String? = null
    //所属组织
    var agentNum: String? = null

    /**
     * Held as a plain string, not as the nested QRCodeBean type.
     */
    var qRCode: String? = null

    class QRCodeBean{
        var name: String? = null
        var data: String? = null
    }

}
