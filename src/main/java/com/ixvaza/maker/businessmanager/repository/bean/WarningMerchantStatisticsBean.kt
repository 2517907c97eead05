package com.ixvaza.maker.businessmanager.repository.bean

/**
 * 预警商户交易统计 RES. Handed whole to the statistics view; nothing in this tree reads a field
 * of it.
 */
class WarningMerchantStatisticsBean
