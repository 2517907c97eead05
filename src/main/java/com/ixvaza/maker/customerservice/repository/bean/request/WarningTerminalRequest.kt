/*
 * Holds six nullable string fields, including a startSn and endSn pair, all null until assigned.
 */
package com.ixvaza.maker.customerservice.repository.bean.request

class WarningTerminalRequest{
     var pageNo:String? =null
     var posType:String? =null
     var label:String? =null
     var surDayLabel:String? =null
     var startSn:String? =null
     var endSn:String? =null

}
