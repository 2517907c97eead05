package com.ixvaza.traditionposxs.mine.repository.bean.response

import java.io.Serializable

/**
 * Reply of the relevancy query. No caller reads a field of it, so it declares none.
 */
class RelevancyResult : Serializable {
}
