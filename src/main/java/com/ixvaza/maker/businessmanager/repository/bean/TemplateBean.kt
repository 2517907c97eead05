/*
 * Holds five nullable string properties, null until assigned, with no logic.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class TemplateBean {
    var agentNum: String? = null
    var arMark: String? = null
    var dzArMark: String? = null
    var fjArMark: String? = null
    var merType: String? = null
}
