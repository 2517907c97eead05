package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * Every field is a nullable String. Callers may pass null for any
 * value they do not have.
 */
class AddPersonalOneRequest (var merType: String?, var merNo: String?, var merName: String?, var indMcc: String?, var legalName: String?, var legalCerno: String?,var merArea: String?,var merCode: String?,var merAddress:String?,var linkPhone:String?,var startDate:String?,var  endDate:String?,var mccNum:String?): Serializable {

}
