/*
 * Same shape as the agent risk view: a nullable transaction bean plus a refresh flag.
 */
package com.ixvaza.maker.businessmanager.view

import com.ixvaza.maker.businessmanager.repository.bean.WarningMerchantTransactionBean

interface RiskManagementClientIVIew {
    fun onSuccess(bean: WarningMerchantTransactionBean?,refresh:Boolean)
}
