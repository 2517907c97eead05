/*
 * Serializable request carrying one nullable merno value that can be changed after construction.
 */
package com.ixvaza.maker.businessmanager.repository.bean.request

import java.io.Serializable

class BusinessInfoRequest(
        var  merno:String?
):Serializable
