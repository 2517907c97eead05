/*
 * Pairs a machine number with an achievement date, both nullable strings.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class PosBean {

    var  machineNum:String? =null
    var  achievementDate:String? =null

}
