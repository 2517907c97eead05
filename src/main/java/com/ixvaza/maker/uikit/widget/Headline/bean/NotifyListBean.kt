package com.ixvaza.maker.uikit.widget.Headline.bean

import java.io.Serializable

/**
 * One notice of the home headline: title, content and the time it was published, as text.
 */
class NotifyListBean : Serializable {

    /**
     * Every field may be null; the headline shows a null title as blank.
     */
    var title: String? = null
    var content: String? = null
    var createTime: String? = null

}
