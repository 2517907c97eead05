/*
 * Serializable request carrying one nullable credit code that can be changed after construction.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

class BusinessClrlesRequest(
        var creditCode: String?
):Serializable
