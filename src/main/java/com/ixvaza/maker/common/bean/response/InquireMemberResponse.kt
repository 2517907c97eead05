/*
 * Response holding a nullable ArrayList of Data entries, each pairing objNo with name.
 */
package com.ixvaza.maker.common.bean.response

import java.util.ArrayList

class InquireMemberResponse {
    class Data{
        var  objNo:String?=null
         var name:String?=null
    }
    var  getDataList: ArrayList<Data>?=null
}
