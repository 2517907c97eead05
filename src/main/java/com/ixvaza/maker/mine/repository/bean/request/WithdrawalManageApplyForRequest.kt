package com.ixvaza.maker.mine.repository.bean.request

/**
 *
 * 提现管理提交申请REQ
 */
class WithdrawalManageApplyForRequest
