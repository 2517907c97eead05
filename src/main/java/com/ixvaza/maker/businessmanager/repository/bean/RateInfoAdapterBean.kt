package com.ixvaza.maker.businessmanager.repository.bean

/**
 * 费率信息数据对象
 */
class RateInfoAdapterBean(var type: String?) {

    /**
     * Every field here is a nullable String that starts as null and stays null until something
     * assigns it, so readers must handle null. Rates are kept as text and are not parsed or
     * checked in this class.
     */
    var distributionRatio: String? = null
    var surcharge: String? = null       // 银联D1刷卡费率
    /**
     * Each rate field has a matching _range field that holds its tier. The two are set
     * independently, so either one can be null while the other is set.
     */
    var surcharge_range: String? = null       // 银联D1刷卡费率档位
    var top_max: String? = null       // 银联D1刷卡封顶
    var top_max_range: String? = null       // 银联D1刷卡封顶档位
    var debit_t1: String? = null        // 银联借记卡T1
    var debit_t1_range: String? = null        // 银联借记卡T1档位
    var debit_d0: String? = null        // 银联借记卡D0
    var debit_d0_range: String? = null        // 银联借记卡D0档位
    var credit_t1: String? = null       // 银联贷记卡T1
    var credit_t1_range: String? = null       // 银联贷记卡T1档位
    var credit_d0: String? = null       // 银联贷记卡D0
    var credit_d0_range: String? = null       // 银联贷记卡D0档位
    var credit_surcharge: String? = null       // 银联贷记卡手续费
    var credit_surcharge_range: String? = null       // 银联贷记卡手续费档位

    /**
     * This block mirrors the fields above with a vip_ prefix, one for one, including the _range
     * pairs.
     */
    var vip_surcharge: String? = null       // 银联D1刷卡费率  VIP
    var vip_surcharge_range: String? = null       // 银联D1刷卡费率档位 VIP
    var vip_top_max: String? = null       // 银联D1刷卡封顶  VIP
    var vip_top_max_range: String? = null       // 银联D1刷卡封顶档位  VIP
    var vip_debit_t1: String? = null    // 银联借记卡T1  VIP
    var vip_debit_t1_range: String? = null    // 银联借记卡T1档位  VIP
    var vip_debit_d0: String? = null       // 银联借记卡D0  VIP
    var vip_debit_d0_range: String? = null       // 银联借记卡D0档位  VIP
    var vip_credit_t1: String? = null      // 银联贷记卡T1   VIP
    var vip_credit_t1_range: String? = null      // 银联贷记卡T1档位   VIP
    var vip_credit_d0: String? = null       // 银联贷记卡D0   VIP
    var vip_credit_d0_range: String? = null       // 银联贷记卡D0档位   VIP
    var vip_credit_surcharge: String? = null       // 银联贷记卡手续费   VIP
    var vip_credit_surcharge_range: String? = null       // 银联贷记卡手续费档位   VIP

    var wxd: String? = null       //  微信刷卡费率D1
    var wxd_range: String? = null       //  微信刷卡费率D1档位
    var zfbd: String? = null    //  支付宝刷卡费率D1
    var zfbd_range: String? = null    //  支付宝刷卡费率D1档位
    var wxt: String? = null       //  微信刷卡费率T1
    var wxt_range: String? = null       //  微信刷卡费率T1档位
    var zfbt: String? = null       //  支付宝刷卡费率T1
    var zfbt_range: String? = null      //  支付宝刷卡费率T1档位
    var yld: String? = null      //  银联刷卡费率D1
    var yld_range: String? = null       //  银联刷卡费率D1档位
    var ylt: String? = null       //  银联刷卡费率T1
    var ylt_range: String? = null      //  银联刷卡费率T1档位

    var ysf_debit_t1: String? = null    //  云闪付借记卡T1
    var ysf_debit_t1_range: String? = null    //  云闪付借记卡T1档位
    var ysf_debit_d0: String? = null       // 云闪付借记卡D0
    var ysf_debit_d0_range: String? = null       // 云闪付借记卡D0档位
    var ysf_credit_t1: String? = null       // 云闪付贷记卡T1
    var ysf_credit_t1_range: String? = null       // 云闪付贷记卡T1档位
    var ysf_credit_d0: String? = null       // 云闪付贷记卡D0
    var ysf_credit_d0_range: String? = null       // 云闪付贷记卡D0档位

    /**
     * The text lists only type, the base UnionPay rates and the Yunshanfu rates.
     * distributionRatio, every _range field, the VIP fields and the WeChat, Alipay and yl fields
     * are left out, so a logged instance does not show them.
     */
    override fun toString(): String {
        return "RateInfoAdapterBean(type=$type, surcharge=$surcharge, top_max=$top_max, debit_t1=$debit_t1, debit_d0=$debit_d0, credit_t1=$credit_t1, credit_d0=$credit_d0, credit_surcharge=$credit_surcharge, ysf_debit_t1=$ysf_debit_t1, ysf_debit_d0=$ysf_debit_d0, ysf_credit_t1=$ysf_credit_t1, ysf_credit_d0=$ysf_credit_d0)"
    }


}
