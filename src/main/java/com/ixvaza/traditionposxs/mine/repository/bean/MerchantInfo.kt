/*
 * Serializable merchant profile of nine nullable text fields: agent, two installment options,
 * industry, level, legal person and merchant type. None is renamed, so each matches by its field
 * name.
 */
package com.ixvaza.traditionposxs.mine.repository.bean

import java.io.Serializable

class MerchantInfo : Serializable {
    var merno: String? = null//   商户编号
    var agentNo: String? = null//     所属代理
    var wechatPart: String? = null// 微信分期
    var aliPart: String? = null     //支付宝分期
    var merName: String? = null         //   商户名称
    var indCategory: String? = null//  商户类别（行业）
    var merLevel: String? = null//  商户级别
    var legalName: String? = null//   实际法人
    var merType: String? = null//微商/实体商户
}
