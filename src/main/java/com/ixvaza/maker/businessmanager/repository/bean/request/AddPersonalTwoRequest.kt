package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * All five fields are required and non-null, so a blank value must be passed as an empty string.
 */
class AddPersonalTwoRequest (var merNo: String, var bankHeadname: String, var bankName: String, var screenNum: String, var bankNum: String): Serializable {

}
