package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

/**
 * All five fields are nullable, so a missing value may be passed as null.
 */
class AddPersonalTwoRequest (var merNo: String?, var bankHeadname: String?, var bankName: String?, var screenNum: String?, var bankNum: String?): Serializable {

}
