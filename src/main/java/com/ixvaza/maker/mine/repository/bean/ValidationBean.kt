package com.ixvaza.maker.mine.repository.bean

/**
 * 校验账号 RES: the status the server gives for the account name checked; null when absent.
 */
class ValidationBean {
    /**
     * Kept as the server's text; compare it as a string.
     */
    var status: String? = null
}
