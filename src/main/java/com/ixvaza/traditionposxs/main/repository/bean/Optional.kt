/*
 * Serializable wrapper for a nullable Int status. The no-arg constructor leaves it null.
 */
package com.ixvaza.traditionposxs.main.repository.bean

import java.io.Serializable

class Optional : Serializable {
    constructor(status: Int?) {
        this.status = status
    }

    constructor() {}

    var status: Int? = null
}
