package com.ixvaza.maker.kernel.data.romte;

/**
 * 服务器返回的公共部分
 * <p>
 * Both servers answer with one flat JSON object: {@code code} and {@code msg} sit beside the
 * fields of the asked result class, e.g. {"code":0,"msg":"","agentNum":"..."}. Only
 * {@link com.ixvaza.maker.kernel.network.RepositoryUtils#SUCCESS_CODE} is a success; any other
 * code reaches the caller as a ResponseException carrying this object, unless the asked class
 * declares its own code (the face and OCR results), which its caller judges.
 */
public class BaseResult {
    /**
     * 返回码
     */
    private int code;
    /**
     * 提示信息
     */
    private String msg;
    /**
     * 返回数据（如商户编号），部分接口在非成功码时也会带上
     */
    private String resultData;

    /**
     * Getters only: Gson fills the fields directly, and this object is never built on the client.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Read from the same flat object as the asked result, so it may be null.
     */
    public String getResultData() {
        return resultData;
    }
}
