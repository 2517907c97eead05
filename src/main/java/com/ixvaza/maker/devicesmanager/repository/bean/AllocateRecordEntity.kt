/*
 * Serializable allocation record whose six properties are all set through the primary constructor;
 * status and counts are non-null Int, while the name, number, date and serial strings may be null.
 */
package com.ixvaza.maker.devicesmanager.repository.bean

import java.io.Serializable

class AllocateRecordEntity(
        /**
         * 被划拨方代理商名称
         */
        var agentName: String?,
        /**
         * 被划拨方代理商编号
         */
        var agentNum: String?,
        /**
         * 划拨日期
         */
        var addDate: String?,
        /**
         * 0-划拨中
         * 1-完成
         * 2-失败
         */
        var status: Int,
        /**
         *子项划拨数量
         */
        var counts: Int,
        /**
         *待定
         */
        var serial: String?
) : Serializable
