package com.ixvaza.maker.common.bean.response

/**
 * 日/月收益 and 任务奖励 RES: the totals (allMoney, money for the period, dayMoney for the day)
 * and the income groups, one list per section (getDataList the default one, dGetDataList,
 * gbDGetDataList and gbCGetDataList the others; list for the rewards).
 */
class DayMonthIncomeResponse {
    /**
     * Amounts are kept as the strings received. Parse them before adding or comparing.
     */
    var allMoney: String? = null
    var money: String? = null
    var dayMoney: String? = null
    /**
     * Every section list stays null rather than empty when it was never set, so read each one with
     * a null check.
     */
    var getDataList: List<DataList>? = null
    var dGetDataList: List<DataList>? = null
    var gbDGetDataList: List<DataList>? = null
    var gbCGetDataList: List<DataList>? = null
    var list: List<DataList>? = null

    /**
     * A group of income rows under its name.
     */
    class DataList {
        var name: String? = null
        var list: List<Data>? = null
    }

    /**
     * One income row: label (name), amount (value) and key, e.g. "collectionMoney",
     * "fakeAcMoney" or "tzAcMoney", whose rows open their details.
     */
    class Data {
        var name: String? = null
        var value: String? = null
        var key: String? = null
    }
}
