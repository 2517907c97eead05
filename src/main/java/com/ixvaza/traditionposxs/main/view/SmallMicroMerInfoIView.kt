/*
 * Reports small-merchant info as a bean on success, or reports failure without data.
 */
package com.ixvaza.traditionposxs.main.view

import com.ixvaza.traditionposxs.mine.repository.bean.response.SmallMicroMerInfoBean

/**
 *<p>
 *    小微商户信息接口
 * </p>
 *
 */
interface SmallMicroMerInfoIView {

    fun onSuccess(bean: SmallMicroMerInfoBean)

    fun onFailure()
}
