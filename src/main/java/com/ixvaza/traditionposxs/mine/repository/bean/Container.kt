package com.ixvaza.traditionposxs.mine.repository.bean

import java.io.Serializable

/**
 * One group of a detail list: the group name and its rows.
 */
class Container : Serializable {
    var name: String? = null
    /**
     * May be null. MyAccountDetailActivity treats a null list as an empty group.
     */
    var list: List<ListChild>? = null
}
