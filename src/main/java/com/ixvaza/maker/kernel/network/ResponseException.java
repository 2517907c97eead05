package com.ixvaza.maker.kernel.network;

import com.ixvaza.maker.kernel.data.romte.BaseResult;

/**
 * 服务器返回非成功码
 * <p>
 * Raised when a reply arrives but its code is not the success code; the server's code and
 * message stay readable through {@link #baseResult}. Network and parse failures are other
 * exceptions.
 */
public class ResponseException extends RuntimeException {

    public final BaseResult baseResult;

    public ResponseException(BaseResult baseResult) {
        // The message reads as code then text, so one log line shows which code the server
        // returned.
        super(baseResult.getCode() + " " + baseResult.getMsg());
        this.baseResult = baseResult;
    }
}
