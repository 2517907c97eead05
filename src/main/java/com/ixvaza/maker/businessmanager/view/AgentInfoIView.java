/*
 * Callback that hands a screen the fetched list of AgentInfo entries.
 */
package com.ixvaza.maker.businessmanager.view;

import com.ixvaza.maker.agentmanager.repository.bean.AgentInfo;

import java.util.List;

public interface AgentInfoIView {
    void onAgentList(List<AgentInfo> dataList);
}
