/*
 * Wraps the name passed to the constructor in a mutable, nullable property.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class AgentRateCheckBoxBean(zcName: String){

    var zcName: String? = zcName
}
