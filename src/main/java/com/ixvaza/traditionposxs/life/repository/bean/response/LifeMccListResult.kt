package com.ixvaza.traditionposxs.life.repository.bean.response

import com.ixvaza.traditionposxs.life.repository.bean.LifeMccList
import java.io.Serializable

/**
 * Reply shared by getLifeMccList and getLifeMccListZW, holding one nullable MCC list.
 */
class LifeMccListResult : Serializable{
    var mccList: List<LifeMccList>? = null
}
