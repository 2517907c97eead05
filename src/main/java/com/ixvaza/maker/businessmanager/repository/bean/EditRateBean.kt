package com.ixvaza.maker.businessmanager.repository.bean

/**
 * One row of the edit-rate list: key is the row label, value the current rate and newValue the
 * rate set with the add/reduce buttons; "initial" means the row was not changed.
 */
class EditRateBean(var key: String?, var value: String?) {
    /**
     * Starts as "initial" so an untouched row can be told apart from one changed with the buttons.
     */
    var newValue: String? = "initial"
}
