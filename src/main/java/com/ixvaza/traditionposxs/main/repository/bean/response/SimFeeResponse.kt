package com.ixvaza.traditionposxs.main.repository.bean.response

/**
 * Description :  简单的费率信息
 */
class SimFeeResponse(var simFee: String?)
