/*
 * Result of an unfreeze update, returning one cashFrozenStatus string like UplayBean's.
 */
package com.ixvaza.maker.mine.repository.bean.response

/**
 *
 * 修改（解冻）状态RES
 */
class UpdateFreezeStateResult {

    var cashFrozenStatus: String? = null

}
