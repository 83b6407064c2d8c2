/*
 * Wraps a v2 promotion detail answer: ReturnCode, Message, and Data holding the PromotionV2Data,
 * all null until set.
 */
package com.torlanix.data.model.promotion.v2;

/** The answer of a promotion's v2 detail (api/promotion/v2/{id}). */
public final class PromotionV2Response {
    public String ReturnCode;
    public String Message;
    public PromotionV2Data Data;

    public String getReturnCode() { return ReturnCode; }
    public String getMessage() { return Message; }
    public PromotionV2Data getData() { return Data; }
}
