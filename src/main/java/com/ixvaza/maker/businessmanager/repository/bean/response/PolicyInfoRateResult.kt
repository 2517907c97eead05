package com.ixvaza.maker.businessmanager.repository.bean.response

/**
 * 政策信息 RES: the rates every agent gets (public) and the policy groups (private), each group
 * holding titled lists of rate rows.
 */
class PolicyInfoRateResult {
    /**
     * Named after the response fields. public and private are modifier keywords, which Kotlin
     * allows as property names.
     */
    var public: List<PublicListBean>? = null
    var private: List<PrivateListBean>? = null

    /**
     * One rate row: name and key, the value chosen (null until edited) and its limits in detail.
     * A row whose key is "titleView" is a list title built on the client; it then carries the
     * list's key in value, with its prefix and profitMark. isPublic marks rows of the public list.
     */
    class PublicListBean {
        var key: String? = null
        var name: String? = null
        /**
         * Null until the user picks a value. The current setting is in detail.now.
         */
        var value: String? = null
        var prefix: String? = null
        var profitMark: String? = null
        /**
         * Only ever set on the client. The response has no such field, so it starts false.
         */
        var isPublic: Boolean = false
        var detail: DetailBean? = null
    }

    /**
     * A policy group: its name (zcName) and its titled lists.
     */
    class PrivateListBean {
        var zcName: String? = null
        var list: List<ListBean>? = null
    }

    /**
     * A titled list of rate rows within a policy group.
     */
    class ListBean {
        var key: String? = null
        var name: String? = null
        var prefix: String? = null
        var profitMark: String? = null
        var detail: List<PublicListBean>? = null
    }

    /**
     * How a rate is set: its current value (now), unit and range, and its kind in type.
     */
    class DetailBean {
        /**
         * The limits are text. Compare them as numbers, since "10" sorts before "9" when compared
         * as text.
         */
        var now: String? = null
        var unit: String? = null
        var min: String? = null
        var max: String? = null
        var type: TypeBean? = null
    }

    /**
     * type "1" is a yes/no switch whose two values are in bool; type "2" a number changed by step.
     */
    class TypeBean {
        var type: String? = null
        var step: String? = null
        var bool: BoolBean? = null
    }

    class BoolBean {
        var yes: String? = null
        var no: String? = null
    }
}
