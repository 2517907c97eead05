/*
 * Serializable card binding payload, created empty and filled by property assignment. Every field
 * starts null except nature, which starts at 0.
 */
package com.ixvaza.maker.mine.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
绑定结算卡的请求参数
 */

class BindSettlementaCardRequest : Serializable {
    var screenNum: String? = null        //卡号
    var screenName: String? = null
    var bankName: String? = null          //银行名称
    var bankNum: String? = null
    var merAddress: String? = null
    var merArea: String? = null
    var nature: Int? = 0            //对公公私 =1 公 =0 私

    var bankHeadname: String? = null      //支行
    var resphone: String? = null        //手机号

    /**
     * Serialized under the key agentNum, not seqId.
     */
    @SerializedName("agentNum")
    var seqId: String? = null      //商户编号

    var areaName: String? = null


}
