package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * 增加商户第一步 (基本信息) REQ: business licence, legal person, shop, category, settlement and
 * contact fields of the merchant, in the order the model passes them.
 */
class AddEnterPriseOneRequest(
        var merType: String?,
        var merNo: String?,
        var merBusinessType: Int?,
        var socialReditCode: String?,
        var islongtime: Int?,
        var srcStartDate: String?,
        var srcEndDate: String?,
        var merName: String?,
        var legalName: String?,
        var legalCer: Int?,
        var legalCerno: String?,
        var startTime: String?,
        var endTime: String?,
        var mainBusiness: String?,
        var shopAddress: String?,
        var registeredCapital: String?,
        var businessStarttime: String?,
        var businessEndtime: String?,
        var establishDate: String?,
        var merShortname: String?,
        var merCategory: Int?,
        var settleCycle: Int?,
        var merArea: String?,
        var merCode: String?,
        var merAddress: String?,
        var indCategory: String?,
        var indMcc: String?,
        var mccNum: String?,
        var agreementNo: String?,
        var linkMan: String?,
        var linkEmail: String?,
        var linkPhone: String?) : Serializable
