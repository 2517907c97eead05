package com.ixvaza.maker.businessmanager.repository.bean.request;

/**
 * Carries an agent name and page number for a paged agent query; both may stay null.
 */
public class AgentGetRequest {

    private String agentName;
    private Integer pageNo;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
