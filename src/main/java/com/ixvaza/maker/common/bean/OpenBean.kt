package com.ixvaza.maker.common.bean

/**
 * 开通鹰计划/代理活动 REQ. Nothing in this tree builds one with any field set.
 */
class OpenBean
