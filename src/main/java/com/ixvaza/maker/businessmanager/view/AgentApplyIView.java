/*
 * Receives the paged apply list, flagged when it is a load-more page, and the answer-submitted
 * signal.
 */
package com.ixvaza.maker.businessmanager.view;

import com.ixvaza.maker.businessmanager.repository.bean.response.AgentApplyResult;

import java.util.List;

public interface AgentApplyIView {
    void onGetAgentApplyList(List<AgentApplyResult.Data> dataList, boolean isLoadMore);
    void onGetAgentAnswer();
}
