package com.ixvaza.maker.main.repository.bean.response

/**
 * The two newest questions shown on the home page.
 */
class QuestionMessageResult {
    /**
     * Null when the reply carries no list, so check before reading it.
     */
    var getDataList: List<QuestionBean>? = null

    /**
     * A question: its title, text, time and id, opened in the message details.
     */
    class QuestionBean {
        var id: String? = null
        var title: String? = null
        var content: String? = null
        var createTime: String? = null
    }
}
