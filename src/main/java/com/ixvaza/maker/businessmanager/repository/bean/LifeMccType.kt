/*
 * Serializable holder of one nullable fineClass, a field LifeMccList also carries.
 */
package com.ixvaza.maker.businessmanager.repository.bean

import java.io.Serializable

class LifeMccType: Serializable {

    var fineClass:String? =null
}
