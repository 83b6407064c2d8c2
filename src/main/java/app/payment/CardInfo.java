/*
 * Parses a card-info JSON object into public fields and prints them back through toString.
 * fromJson requires "bincode" and "lastfour" and reads the rest leniently; several JSON keys
 * differ from the field names, such as "issuer_zh_tw" and "countrycode".
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardInfo {
    public String bincode;
    public String lastFour;
    public String issuer;
    public String issuerZhTw;
    public String bankId;
    public Integer cardType;
    public Integer funding;
    public String level;
    public String country;
    public String countryCode;

    public static CardInfo fromJson(JSONObject json) throws JSONException {
        // getString throws JSONException when a required key is absent, so the whole parse fails
        // and no partial object is returned.
        String bincode = json.getString("bincode");
        String lastFour = json.getString("lastfour");
        // Optional strings come back as an empty string, not null, when their key is missing.
        String issuer = json.optString("issuer");
        String issuerZhTw = json.optString("issuer_zh_tw");
        String bankId = json.optString("bank_id");
        // -1 is returned when "type" or "funding" is missing or not numeric, so fromJson never
        // leaves cardType or funding null.
        int type = json.optInt("type", -1);
        int funding = json.optInt("funding", -1);
        String level = json.optString("level");
        String country = json.optString("country");
        String countryCode = json.optString("countrycode");
        CardInfo cardInfo = new CardInfo();
        cardInfo.bincode = bincode;
        cardInfo.lastFour = lastFour;
        cardInfo.issuer = issuer;
        cardInfo.issuerZhTw = issuerZhTw;
        cardInfo.bankId = bankId;
        cardInfo.cardType = type;
        cardInfo.funding = funding;
        cardInfo.level = level;
        cardInfo.country = country;
        cardInfo.countryCode = countryCode;
        return cardInfo;
    }

    @Override
    public String toString() {
        return "TPDCardInfo{" +
                "bincode='" + bincode + '\'' +
                ", lastFour='" + lastFour + '\'' +
                ", issuer='" + issuer + '\'' +
                ", issuerZhTw='" + issuerZhTw + '\'' +
                ", bankId='" + bankId + '\'' +
                ", cardType=" + cardType +
                ", funding=" + funding +
                ", level='" + level + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
