/*
 * Request for template details, keyed by the first-level and second-level rate codes.
 */
package com.ixvaza.maker.ratemould.repository.bean.request

class RateMouldDetailsRequest{
    var arMark:String?=null
    var fjArMark:String?=null

    constructor( arMark:String?,fjArMark:String?){
        this.arMark=arMark
        this.fjArMark=fjArMark
    }
}
