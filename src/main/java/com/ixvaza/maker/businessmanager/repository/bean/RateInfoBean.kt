package com.ixvaza.maker.businessmanager.repository.bean

/**
 * Plain mutable holder: every field is a nullable String defaulting to null, so a value absent
 * from the source stays null and callers must handle null before parsing any rate as a number.
 */
class RateInfoBean {

    /**公共部分**/
    var agentNum: String? = null
    /**
     * These shared fields are also nullable strings; nothing here restricts which values rateType
     * or returnObject may hold.
     */
    var rateType: String? = null
    var distributionRatio: String? = null
    var returnMoney: String? = null
    var returnObject: String? = null
    var agentTailMoneyPro: String? = null
    /**费率**/
    var dPosEwmT: String? = null//D + 1长沙宝付扫码T1费率

    /**
     * Field names are matched by name when the bean is filled or read reflectively, so renaming
     * one silently leaves it null; keep names exactly as they stand, including casing.
     */
    var dPosHdEwmD: String? = null//高达D+1扩展活动客扫码费率
    var dPosHdJjFd: String? = null//高达D+1扩展活动快捷封顶值
    var dPosHdWxT: String? = null//高达D+1扩展活动微信T1费率
    var dPosHdJjFj: String? = null//高达D+1扩展活动快捷费率
    var dPosJjFd: String? = null//D+1长沙宝付快捷封顶值（收双方）
    var dPosHdYJT: String? = null//高达D+1扩展活动云闪付秒到费率
    var dPosHdJjD: String? = null//高达D+1扩展活动快捷D费率
    var dPosHdDjFj: String? = null//高达D+1扩展活动刷卡封顶值
    var dPosHdJjT: String? = null//高达D+1扩展活动快捷T1费率
    var dPosZfbD: String? = null//D+1长沙宝付支付宝D1费率

    var dPosYDD: String? = null//D+1长沙宝付银联D费率
    var dPosWxT: String? = null//D+1长沙宝付微信T1费率
    var dPosJjFj: String? = null//D+1长沙宝付快捷封顶费率
    var dPosYDT: String? = null//D+1长沙宝付银联T1费率

    var dPosHdYJD: String? = null//高达D+1扩展活动云闪付秒到费率
    var dPosHdYDT: String? = null//高达D+X扩展活动 银联T1
    var dPosHdEwmT: String? = null//高达D+1扩展活动扫码T1费率
    var dPosWxD: String? = null//D+1长沙宝付微信D1费率
    var dPosHdYDD: String? = null//高达D+1扩展活动 银联D0
    var dPosYJT: String? = null//D+1长沙T1云闪付秒到费率
    var dPosEwmD: String? = null//D+1长沙宝付扫码D1费率
    var dPosHdWxD: String? = null//高达 D+1 微信 D1 费率

    var dPosHdDjD: String? = null//高达D+1扩展活动刷卡D0费率
    var dPosHdZfbD: String? = null//高达D+1扩展活动支付宝D1费率
    var dPosJjD: String? = null//D+1长沙宝付快捷费率
    var dPosDjT: String? = null//D+1长沙宝付刷卡T1费率
    var dPosZfbT: String? = null//D+1长沙宝付支付宝T1费率
    var dPosHdZfbT: String? = null//高达D+1扩展活动支付宝T1费率
    var dPosDjFj: String? = null//D+1长沙宝付刷卡封顶费率

    var dPosDjD: String? = null//D+1长沙宝付刷卡D1费率
    var dPosHdDjT: String? = null//高达D+1扩展活动刷卡T1费率

    var dPosJjT: String? = null//D+1长沙宝付快捷T1费率

    var dPosYJD: String? = null//D+1长沙宝付云闪付D1费率

    /**
     * The dq and dqH prefixes are separate groups with parallel suffixes (DjD, JjD, JjT, DjT and
     * so on); a value set on one group is never copied to the other.
     */
    var dqHPosDjD: String? = null//动啾宝付 刷卡D费率
    var dqPosJjD: String? = null//动啾大额  快捷D费率
    var dqHPosJjD: String? = null//动啾宝付 快捷D费率
    var dqHPosJjT: String? = null//动啾宝付 快捷T费率
    var dqHPosDjT: String? = null//动啾宝付 刷卡T费率
    var dqPosJjT: String? = null//动啾大额  快捷T1费率
    var dqPosDjD: String? = null//动啾大额  刷卡D费率
    var dqPosDjT: String? = null//动啾大额  刷卡T费率
    var dqHPosDjFj: String? = null//动啾宝付 封顶D费率
    var dqHPosJjFd: String? = null//动啾宝付 快捷封顶D费率
    var dqPosJjFd: String? = null//动啾大额  快捷封顶费率
    var dqPosZfbD: String? = null//动啾大额  支付宝D1费率
    var dqPosDjFj: String? = null//动啾大额  刷卡封顶费率

    var dqHPosJjFj: String? = null//动啾宝付 快捷封顶D费率
    var dqPosYDT: String? = null//动啾大额  银联T1费率

    var dqPosWxD: String? = null//动啾大额  微信D1费率

    var dqPosWxT: String? = null//动啾大额  微信T费率
    var dqPosEwmD: String? = null//动啾大额  扫码D费率

    var dqPosJjFj: String? = null//动啾大额  快捷封顶费率
    var dqPosEwmT: String? = null//动啾大额   二维码T1费率
    var dqPosYDD: String? = null//动啾大额  银联D1费率
    var dqPosYJT: String? = null//动啾大额  云闪付T费率
    var dqPosZfbT: String? = null//动啾大额   支付宝T1费率
    var dqPosYJD: String? = null//动啾大额  云闪付D费率

    /**
     * The mPos and mPosHd fields mirror the dPos and dPosHd sets suffix for suffix, and nothing
     * here ties a field in one set to its counterpart in another.
     */
    var mPosJjFj: String? = null//商荣宝付快捷费率封顶费率
    var mPosJjFd: String? = null//商荣宝付快捷封顶(收双方)费率
    var mPosEwmT: String? = null//商荣宝付二维码T费率
    var mPosZfbD: String? = null//商荣宝付支付宝D费率
    var mPosWxT: String? = null//商荣宝付微信T费率
    var mPosZfbT: String? = null//商荣宝付支付宝T费率
    var mPosHdDjFj: String? = null//商荣高达 封顶D费率
    var mPosHdJjT: String? = null//商荣高达快捷T费率

    var mPosDjD: String? = null//商荣宝付刷卡D费率
    var mPosDjFj: String? = null//商荣宝付刷卡封顶费率

    var mPosEwmD: String? = null//商荣宝付二维码D费率

    var mPosHdDjD: String? = null//商荣高达 刷卡D费率
    var mPosHdDjT: String? = null//商荣高达刷卡T费率

    var mPosDjT: String? = null//商荣宝付刷卡T费率
    var mPosYJT: String? = null//商荣宝付云闪付T费率
    var mPosYDT: String? = null//商荣宝付银联T费率
    var mPosJjT: String? = null//商荣宝付快捷T费率
    var mPosJjD: String? = null//商荣宝付快捷D费率
    var mPosYJD: String? = null//商荣宝付云闪付D费率
    var mPosWxD: String? = null//商荣宝付微信D费率
    var mPosYDD: String? = null//商荣宝付银联D费率

    var mPosHdEwmT: String? = null //商荣高达二维码T费率
    var mPosHdJjFj: String? = null //商荣高达 封顶D费率
    var mPosHdYDT: String? = null//商荣高达银联T费率
    var mPosHdJjD: String? = null//商荣高达快捷D费率
    var mPosHdWxD: String? = null//商荣高达 微信D费率
    var mPosHdEwmD: String? = null//商荣高达二维码D费率
    var mPosHdYJT: String? = null//商荣高达云闪付秒到费率
    var mPosHdZfbD: String? = null//商荣高达支付宝D费率
    var mPosHdWxT: String? = null//商荣高达微信T费率
    var mPosHdYJD: String? = null//商荣高达云闪付秒到费率
    var mPosHdYDD: String? = null//商荣高达 银联D费率
    var mPosHdJjFd: String? = null//商荣高达快捷封顶D费率
    var mPosHdZfbT: String? = null//商荣高达支付宝T费率
}
