/*
 * Holds the raw answer with public fields and plain getters; SalePageWrapper takes it, using a
 * blank sale page info when Data is null.
 */
package com.torlanix.data.model.salepagev2info;

/**
 * The shop API's answer for one sale page: its return code (API0001 when found), message and
 * data.
 */
public final class SalePageV2Info {
    public String ReturnCode;
    public String Message;
    public SalePageV2InfoData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public SalePageV2InfoData getData() {
        return Data;
    }
}
