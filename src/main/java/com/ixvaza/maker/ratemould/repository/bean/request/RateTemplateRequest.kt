/*
 * Serializable paged request for templates filtered by name and type.
 */
package com.ixvaza.maker.ratemould.repository.bean.request

import java.io.Serializable

class RateTemplateRequest:Serializable {
    //模板名称
    var modelname:String?=null
    //1：一代费率
    var modeltype:String?=null
    //页码
    var pageNo=0
    /**
     * Sets every field, so the default pageNo of 0 is always overwritten.
     */
    constructor(modelname: String?, modeltype: String?,pageNo: Int){
        this.modelname=modelname
        this.modeltype=modeltype
        this.pageNo=pageNo
    }

}
