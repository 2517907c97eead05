/*
 * Machine counts nested in LoginResult.posNumMap, each a nullable string, not a number.
 */
package com.ixvaza.maker.mine.repository.bean.response

class PosNumMap {
    /** 流通机具 -- */
    var stars: String? = null
    /** 存量激活机具 -- */
    var moon: String? = null
    /** 新增划拨机具 -- */
    var diamonds: String? = null
    /** 新增激活机具 -- */
    var sun: String? = null
}
