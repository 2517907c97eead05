/*
 * Rights list response: an upgrade count string plus nullable rows of masked contact details.
 */
package com.ixvaza.maker.mine.repository.bean.response

/**
 *
 * 权益列表返回
 */
class RightListResult {
    /** 升级数量	 */
    var num: String? = null
    var data: List<Data>? = null

    /**
     * One partner row; grade is a string flag, not an enum.
     */
    class Data {
        /** 姓名-联系电话,前三后四	 */
        var beautifulName: String? = null
        /**	等级标识	 */
        var grade: String? = null
        /**	联系人	 */
        var linkMan: String? = null
        /**	联系号码	 */
        var linkPhone: String? = null
        /**	合作日期	 */
        var supportDate: String? = null
    }
}
