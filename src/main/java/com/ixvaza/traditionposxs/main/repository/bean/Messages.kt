package com.ixvaza.traditionposxs.main.repository.bean

import java.io.Serializable

/**
 * 消息: one notice with its title, text and time of creation.
 */
class Messages : Serializable {
    var title: String? = null
    var content: String? = null
    /**
     * Kept as the string received. Nothing here parses it.
     */
    var createTime: String? = null
}
