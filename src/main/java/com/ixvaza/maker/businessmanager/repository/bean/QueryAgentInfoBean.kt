/*
 * Wraps a nullable list of AgentInfoBean entries, where null and an empty list are separate
 * states.
 */
package com.ixvaza.maker.businessmanager.repository.bean

class QueryAgentInfoBean {
  var getDataList:List<AgentInfoBean>? =null
}
