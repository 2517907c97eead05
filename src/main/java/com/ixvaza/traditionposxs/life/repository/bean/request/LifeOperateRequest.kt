package com.ixvaza.traditionposxs.life.repository.bean.request

import java.io.Serializable

/**
 * Names one business circle by bid, for both the bind and the delete call.
 */
class LifeOperateRequest(var bid:String?):Serializable {
}
