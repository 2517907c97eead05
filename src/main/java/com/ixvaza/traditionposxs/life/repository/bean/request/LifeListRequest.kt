/*
 * Query parameters for getLifeListData and getLifeMccList, posted as the request body.
 */
package com.ixvaza.traditionposxs.life.repository.bean.request

import java.io.Serializable

/**
 * 生活圈商圈请求
 */
class LifeListRequest(var area:String?, var areas:String?, var fineClass:String?, var pageNo:Int?):Serializable {
    /**
     * Fills only fineClass and leaves area, areas and pageNo null.
     */
    constructor(fineClass:String?):this(null,null,fineClass,null)
}
