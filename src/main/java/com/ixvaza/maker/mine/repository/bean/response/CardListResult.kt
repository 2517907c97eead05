/*
 * Card list response whose single nature code, string 0 private or 1 public, covers every card.
 */
package com.ixvaza.maker.mine.repository.bean.response

import com.ixvaza.maker.mine.repository.bean.CardList
import java.io.Serializable

/**
 * 银行卡列表数据类
 */
class CardListResult : Serializable {

    /** 账户性质(0.对私,1.对公)	 */
    var nature: String? = null

    var getDataList: List<CardList>? = null

}
