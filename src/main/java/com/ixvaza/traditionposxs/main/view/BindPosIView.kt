/*
 * Callbacks for binding a POS terminal. They report the bind result, the terminal type together
 * with two terminal number strings, and the SIM fee paired with its bind result.
 */
package com.ixvaza.traditionposxs.main.view

import com.ixvaza.traditionposxs.main.repository.bean.response.BindPosResult
import com.ixvaza.traditionposxs.main.repository.bean.response.PosTypeResult
import com.ixvaza.traditionposxs.main.repository.bean.response.SimFeeResponse

interface BindPosIView {
    /**
     * 绑定机具成功
     */
    fun onBindPosSuccess(bean: BindPosResult)

    /**
     * 获取绑定的机具的类型成功
     */
    fun onGetPosTypeSuccess(result: PosTypeResult,posNo:String,posNoString:String)

    /**
     * 获取 SIM 费用信息成功
     */
    fun onGetSimFee(result: SimFeeResponse, bean: BindPosResult)


}
