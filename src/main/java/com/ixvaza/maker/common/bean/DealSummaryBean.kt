/*
 * Plain holder of nullable strings that describes one agent's deal summary for a given localDate.
 */
package com.ixvaza.maker.common.bean

class DealSummaryBean {
    var id: String? = null;
    var agentName: String? = null;
    var agentNum: String? = null;
    var belongAgent: String? = null;
    var ysf: String? = null;
    var pt: String? = null;
    var vip: String? = null;
    var wx: String? = null;
    var zfb: String? = null;
    var ewm: String? = null;
    var localDate: String? = null;
    /**
     * Each of ysf, pt, vip, wx, zfb and ewm has a matching Total field; nothing in this class sums
     * or checks them.
     */
    var ysfTotal: String? = null;
    var ptTotal: String? = null;
    var wxTotal: String? = null;
    var zfbTotal: String? = null;
    var ewmTotal: String? = null;
    var vipTotal: String? = null;
    var total: String? = null;


}
