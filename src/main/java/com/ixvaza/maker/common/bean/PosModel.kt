package com.ixvaza.maker.common.bean

import java.io.Serializable

/**
 * 机具型号: a model of a POS maker, its id and its name (model).
 */
class PosModel : Serializable {
    /**
     * Serializable, so a model can be put into an Intent or Bundle extra.
     */
    var id: String? = null
    var model: String? = null
}
