package com.ixvaza.maker.devicesmanager.repository.bean.response

import com.ixvaza.maker.devicesmanager.repository.bean.DevicesInfo
import java.io.Serializable

/**
 * 机具详情 RES: the transfer details of the device as label/value rows, and its POS details as
 * DevicesInfo (only the first is shown).
 */
class DevicesInfoDetailsResult {
    var transfer: Data? = null
    /**
     * Only element 0 is shown. Null or empty means there are no POS details to show.
     */
    var posInfo: List<DevicesInfo>? = null

    /**
     * A group of label/value rows; Serializable, as it is handed to the details screen.
     */
    class Data : Serializable {
        var list: List<DataBean>? = null
    }

    /**
     * Serializable as well, because Data carries a list of these when it is passed on.
     */
    class DataBean : Serializable {
        var name: String? = null
        var value: String? = null
    }
}
