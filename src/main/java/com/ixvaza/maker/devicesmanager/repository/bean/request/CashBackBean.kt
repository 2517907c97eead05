package com.ixvaza.maker.devicesmanager.repository.bean.request

/**
 * 激活返现设置 REQ: the chosen devices (ids, comma separated), the kind of return (label) and
 * belongLabel "1" 反直属 or "2" 反本级.
 */
class CashBackBean {
    /**
     * Comma separated, e.g. "12,15,20" for three devices.
     */
    var ids: String? = null
    var label: String? = null
    var belongLabel: String? = null
}
