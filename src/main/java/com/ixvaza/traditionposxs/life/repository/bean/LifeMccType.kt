/*
 * One MCC category value, used in both lists of LifeMccTypeResult.
 */
package com.ixvaza.traditionposxs.life.repository.bean

import java.io.Serializable

class LifeMccType : Serializable{
    var fineClass:String? = null
}
