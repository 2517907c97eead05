package com.ixvaza.maker.mine.repository.bean.request

import java.io.Serializable

/**
 * One account record. type "2" is a withdrawal, whose details are looked up by id. money or, when
 * it is null, amount is shown after symbol; createTime or, when it is null, addtime is its time.
 */
class AccountsListBean : Serializable {
    var id: String? = null
    var type: String? = null
    var imgUrl: String? = null
    /**
     * The spelling typeNmae is kept as it stands. A rename changes the field's name wherever it is
     * mapped by name.
     */
    var typeNmae: String? = null
    var statusMsg: String? = null
    var createTime: String? = null
    var addtime: String? = null
    var symbol: String? = null
    var money: String? = null
    var amount: String? = null
    var stage: String? = null
}
