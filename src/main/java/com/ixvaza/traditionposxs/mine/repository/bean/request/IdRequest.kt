package com.ixvaza.traditionposxs.mine.repository.bean.request

import java.io.Serializable

/**
 * Carries only the id of the record asked for.
 */
class IdRequest(var id: String?) : Serializable
