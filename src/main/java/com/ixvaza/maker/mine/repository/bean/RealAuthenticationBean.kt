/*
 * Carries msg and agentNum as nullable strings, both null until set.
 */
package com.ixvaza.maker.mine.repository.bean

/**
"msg": "",
"agentNum": ""
 */

class RealAuthenticationBean {
    var msg: String? = null
    var agentNum: String? = null
}
