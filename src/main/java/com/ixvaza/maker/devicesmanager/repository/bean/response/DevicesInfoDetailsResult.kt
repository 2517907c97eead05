package com.ixvaza.maker.devicesmanager.repository.bean.response

import java.io.Serializable

/**
 * 机具详情 RES: the transfer details of the device and its POS details (only the first is shown).
 */
class DevicesInfoDetailsResult {
    var transfer: Data? = null
    var posInfo: List<Data>? = null

    /**
     * A group of label/value rows; Serializable, as it is handed to the details screen.
     */
    class Data : Serializable {
        var list: List<DataBean>? = null
    }

    class DataBean : Serializable {
        var name: String? = null
        var value: String? = null
    }
}
