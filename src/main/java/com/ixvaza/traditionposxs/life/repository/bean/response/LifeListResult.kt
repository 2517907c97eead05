package com.ixvaza.traditionposxs.life.repository.bean.response

import com.ixvaza.traditionposxs.life.repository.bean.LifeListChild
import java.io.Serializable

/**
 * Reply to getLifeListData; getDataList stays null when the response lacks that key.
 */
class LifeListResult : Serializable{
    var getDataList: List<LifeListChild>? = null
}
