package com.ixvaza.traditionposxs.main.repository.bean.response

import java.io.Serializable

/**
 * 电子签约协议: the agreement's name and the address of its PDF.
 */
class SignPolicyResponse : Serializable {
    var name: String? = null
    /**
     * The PDF's address, not the document itself.
     */
    var pdfUrl: String? = null
}
