package com.ixvaza.traditionposxs.main.repository.bean

import java.io.Serializable

/**
 * 常见问题列表. Serializable, because the whole bean is handed to CommonProblemActivity as an extra.
 */
class CommonProblemBean : Serializable {

    /**
     * The questions with their answers. It is null when the reply carries no list.
     */
    var getDataList: List<Data>? = null

    /**
     * One question (title) with its answer (content).
     */
    class Data : Serializable {
        var title: String? = null
        var content: String? = null
    }
}
