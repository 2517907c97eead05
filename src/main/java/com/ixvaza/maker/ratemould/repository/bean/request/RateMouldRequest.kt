/*
 * Serializable paged search request. Each constructor sets modelname and pageNo and fills at most
 * one of modeltype or modelno.
 */
package com.ixvaza.maker.ratemould.repository.bean.request

import java.io.Serializable

class RateMouldRequest : Serializable{
    //模板名称
    var modelname:String?=null
    var isActive:String?=null
    //页码
    var pageNo:Int=0
    //1：一代费率
    var modeltype:String?=null
    var modelno:String?=null

    constructor(modelname:String?,isActive:String?,pageNo: Int){
        this.modelname=modelname
        this.modeltype=isActive
        this.pageNo=pageNo
    }

    constructor(modelname:String?,modelno: String?,pageNo: Int,fj:Boolean?){
        this.modelname=modelname
        this.modelno=modelno
        this.pageNo=pageNo
    }

    /**
     * Name and page only; modeltype, modelno and isActive keep their null defaults.
     */
    constructor(modelname:String?,pageNo:Int){
        this.modelname=modelname
        this.pageNo=pageNo
    }
}
