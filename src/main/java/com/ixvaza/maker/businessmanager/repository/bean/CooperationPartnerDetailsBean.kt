/*
 * Holds one partner's detail data in four nullable sections: a list of Container entries, business
 * counts, warning figures and policy rates. Every field is a var that starts as null, so a section
 * the source leaves out stays null and readers must check it first. The nested classes give the
 * shapes of those sections, and PolicyBean groups rate beans by device kind. Counts and rates are
 * all kept as strings, so any arithmetic needs parsing first.
 */
package com.ixvaza.maker.businessmanager.repository.bean

import com.ixvaza.maker.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.traditionposxs.mine.repository.bean.Container

import java.io.Serializable

class CooperationPartnerDetailsBean : Serializable {

    var basic: List<Container>? = null //基本信息

    var business: BusinessBean? = null //业务信息

    var warning: WarningBean? = null //风控信息

    var policy: PolicyInfoRateResult? = null //政策信息

    /**
     * Twenty counters in four groups of five, with count, notOpen, open, act and compliance
     * fields: one unprefixed group, then one each for mPos, qPos and dPos. Prefix placement and
     * casing vary between names, as in mPosCount against notOpenmPosCount, so check each name
     * exactly when adding or matching fields.
     */
    class BusinessBean {
        var posCount:String? = null
        var openCount:String? = null
        var notOpenCount:String? = null
        var actCount:String? = null
        var compliance:String? = null
        var mPosCount:String? = null
        var notOpenmPosCount:String? = null
        var openmPosCount:String? = null
        var actmPosCount:String? = null
        var mPosCompliance:String? = null
        var qPosCount:String? = null
        var notOpenqPosCount:String? = null
        var openqPosCount:String? = null
        var actqPosCount:String? = null
        var qPosCompliance:String? = null
        var dPosCount:String? = null
        var notOpendPosCount:String? = null
        var opendPosCount:String? = null
        var actdPosCount:String? = null
        var dPosCompliance:String? = null
    }

    class WarningBean {
        var merchantCount:String? = null
        var warnMerCount:String? = null
        var tradingVolumeCount:String? = null
        var yesterTrading:String? = null
        var agentRate:String? = null
    }

    /**
     * The policy field above is typed PolicyInfoRateResult, not this class, so changes here do not
     * alter that field's shape.
     */
    class PolicyBean: Serializable {
        var mPosFr: mPosFrBean? = null
        var mPosHdFr: mPosFrBean? = null
        var dPosFr: mPosFrBean? = null
        var dPosHdFr: mPosFrBean? = null
        /**
         * dqPosFl and dqPosHdFr use DPosFrBean, whose lowercase field set differs from mPosFrBean,
         * so the two shapes cannot be swapped.
         */
        var dqPosFl: DPosFrBean? = null
        var dqPosHdFr: DPosFrBean? = null

        /**
         * Four PolicyBean fields share this shape, so adding or renaming a field here changes all
         * four at once.
         */
        class mPosFrBean: Serializable {
            var bJjD: String? = null
            var bJjT: String? = null
            var bJjF: String? = null
            var bDjD: String? = null
            var bDjT: String? = null
            var bDjF: String? = null
            var yJjD: String? = null
            var yJjT: String? = null
            var yDjD: String? = null
            var yDjT: String? = null
            var wxD: String? = null  //微信
            var wxT: String? = null  //微信
            var zfbD: String? = null  //支付宝
            var zfbT: String? = null   //支付宝
            var ewmD: String? = null   //二维码
            var ewmT: String? = null   //二维码
            var type: String?= null
            var bJjFj: String?= null
            var hJjD: String? = null
            var hJjT: String? = null
            var hJjF: String? = null
            var hDjD: String? = null
            var hDjT: String? = null
            var hDjF: String? = null
            var hJjFj: String? = null
            var distributionRatio: String? = null  //分销比例
        }

        class DPosFrBean: Serializable {
            var type: String? = null
            var bdjd: String? = null
            var bdjf: String? = null
            var ydjd: String? = null
            var wxd: String? = null
            var ewmjdf: String? = null
            var ewmdd: String? = null
            var vjjd: String? = null
            var vjjf: String? = null
            var vdjd: String? = null
            var yjjd: String? = null
            var fj: String? = null
            var dz: String? = null
            var bjjd: String? = null
            var bjjf: String? = null
            var ewmjd: String? = null
            var zfd: String? = null
        }

    }
}
