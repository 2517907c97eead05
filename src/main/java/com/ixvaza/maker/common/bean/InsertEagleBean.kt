package com.ixvaza.maker.common.bean

/**
 * 开通鹰计划/代理活动 RES, handed whole to the caller's listener; nothing reads a field of it.
 */
class InsertEagleBean
