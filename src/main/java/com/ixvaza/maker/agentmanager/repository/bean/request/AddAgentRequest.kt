/*
 * Serializable form for adding an agent, passed with a file list to addAgent. Every field is a
 * nullable string left null until set, including numeric-looking ones such as screenNum and
 * identityNum.
 */
package com.ixvaza.maker.agentmanager.repository.bean.request

import java.io.Serializable

class AddAgentRequest : Serializable{

    var province: String? = null
    var city: String? = null
    var areaName: String? = null
    var linkMan: String? = null
    var linkPhone: String? = null
    var agentArea: String? = null
    var nature: String? = null
    var agentName: String? = null
    var areaAddress: String? = null
    var screenNum: String? = null
    var bankName: String? = null
    var bankHeadname: String? = null
    var bankAddressName: String? = null
    var bankAddress: String? = null
    var adminName: String? = null
    var commissary: String? = null
    var screenName: String? = null
    var identityNum: String? = null
}
