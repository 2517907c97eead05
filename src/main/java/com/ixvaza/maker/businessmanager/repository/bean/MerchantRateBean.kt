/*
 * Holds one merchant's rate fields next to merno and merType, all as nullable strings, so numeric
 * use needs parsing and null checks.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class  MerchantRateBean{
    var merno:String? = null
    var merType:String? = null
    var jfl:String? = null
    var jfd:String? = null
    var jfj:String? = null
    var dfl:String? = null
    /**
     * The v-prefixed fields match jfl, jfd, jfj, dfl and fj one for one.
     */
    var vjfl:String? = null
    var vjfd:String? = null
    var vjfj:String? = null
    var vdfl:String? = null
    var ydfl:String? = null
    var fj:String? = null
    var vfj:String? = null
}
