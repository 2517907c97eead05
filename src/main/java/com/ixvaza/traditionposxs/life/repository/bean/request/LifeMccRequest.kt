package com.ixvaza.traditionposxs.life.repository.bean.request

import java.io.Serializable

/**
 * Request of the ZW merchant-type queries. No caller sets a field on it, so it is sent empty.
 */
class LifeMccRequest : Serializable {
}
