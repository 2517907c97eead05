package com.ixvaza.maker.businessmanager.repository.bean.response

import java.io.Serializable

/**
 * 商户进件驳回详情 明文
 */
class EnterPriseRepulsePlaintextResult : Serializable {
    /**
     * Every section is nullable, so a response missing merchant, business or account info leaves
     * that field null rather than failing.
     */
    var merchantInfo: MerchantInfo? = null //商户信息
    var merSchedule: MerSchedule? = null //经营信息
    var accounts: Accounts? = null //账户信息

    /**
     * Nested classes also implement Serializable, since serializing the outer result walks into
     * each non-null section.
     */
    class MerchantInfo : Serializable {
        var merName: String? = null //商户明称
        var merNature: String? = null //对公 1.对公 2.对私
        var merType: String? = null //商户性质 0.未定义商户类型;  11.线下商铺;  12.线上商铺;  13.自由职业
        /**
         * Status codes arrive as strings, so compare against "3" rather than the number 3.
         */
        var merStatus: String? = null //商户 审核状态 0.商户正式信息不存在;1.待审核;2.审核通过;3.驳回;4.禁用
        var merArea: String? = null //所属地区 （商户地址，六级） 地区id
        var merAddress: String? = null //商户详细地址
        var legalName: String? = null //法人姓名
        var legalCerno: String? = null //法人身份证号
        var indCategory: String? = null //所属行业 行业id
        var indMcc: String? = null //经营信息 经营地址
        var mccName: String? = null //所属行业，名称
        var linkMan: String? = null //店铺联系人
        var linkPhone: String? = null //联系电话
        var mccNum: String? = null //行业类别 mcc id
        var merCode: String? = null //商户编号
        /**
         * Dates stay as plain strings; nothing here parses or checks the yyyy-MM-dd format.
         */
        var legalDate: String? = null //有效期 yyyy-MM-dd
        var merBusinessType: String? = null //业务类型 0.正常商户 1.实名商户;2.电签商户;3.独立商户;4.外部商户;
    }

    class MerSchedule : Serializable {
        var socialReditCode: String? = null //统一社会信用代码证号
        var srcStartDate: String? = null //营业执照 开始日期
        var srcEndDate: String? = null //营业执照 结束日期 yyyy-MM-dd
        var islongtime: String? = null //是否长期
        var agreementNo: String? = null //商户协议编号
        var mainBusiness: String? = null //主营业务
        var businessScope: String? = null //经营范围
        var registeredCapital: String? = null //注册资本
        var establishDate: String? = null //设立日期 yyyy-MM-dd
        var shopAddress: String? = null //营业场所 营业场所
    }

    /**
     * All account fields are strings, so a card number keeps any leading zeros.
     */
    class Accounts : Serializable {
        var bankName: String? = null //开户名
        var screenName: String? = null //开户行
        var screenNum: String? = null //联行号
        var bankNum: String? = null //银行卡号
        var nature: String? = null //银行卡类型
        var resphone: String? = null //预留手机号
        var bankHeadname: String? = null //银行总行名称
        var bankAddress: String? = null //银行所在地区码
        var screenIdnum: String? = null //结算卡政策
        var areaName: String? = null //银行所在城市名称
    }

}
