package com.ixvaza.maker.businessmanager.repository.bean.request;

/**
 * Carries filter and paging parameters for a query of agent applications: two agent numbers,
 * application type, result, handling result and page number. Only plain accessors, with no
 * validation, and every field may stay null.
 */
public class AgentApplyRequest {

    private String agentNum;
    private String xAgentNum;
    private String applyType;//申请的类型 0是划拨 1是撤机
    private String result;//申请结果
    private String handleRs;//处理结果
    /**
     * Boxed so it can be left unset as null rather than 0.
     */
    private Integer pageNo;

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public String getxAgentNum() {
        return xAgentNum;
    }

    public void setxAgentNum(String xAgentNum) {
        this.xAgentNum = xAgentNum;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getHandleRs() {
        return handleRs;
    }

    public void setHandleRs(String handleRs) {
        this.handleRs = handleRs;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }
}
