/*
 * Plain Java objects read only through getters. No constructor or setter assigns any field, so
 * only reflection can fill them. Otherwise every reference stays null, membershipCards included.
 * Card codes start as an empty string, and the numeric and boolean fields start at 0 and false.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/** The member's bound membership cards and photo, as the card API answers them. */
public class MemberInfoData {
    private String returnCode;
    private MemberInfo data;

    public String getReturnCode() {
        return returnCode;
    }

    public MemberInfo getData() {
        return data;
    }

    public static class MemberInfo {
        private List<MembershipCard> membershipCards;
        private String avatarUrl;

        public List<MembershipCard> getMembershipCards() {
            return membershipCards;
        }

        /** The member's photo; empty when it has none. */
        public String getAvatarUrl() {
            return avatarUrl;
        }
    }

    /** One bound card: its code, the meta (kind) it is of, and whether it is the default or an online card. */
    public static class MembershipCard {
        private String membershipCardCode = "";
        private int cardMetaId;
        private boolean isDefault;
        private boolean isOnline;

        public String getMembershipCardCode() {
            return membershipCardCode;
        }

        public int getCardMetaId() {
            return cardMetaId;
        }

        /**
         * The boolean fields use is-getters, so callers read isDefault() and isOnline() rather
         * than get-prefixed names.
         */
        public boolean isDefault() {
            return isDefault;
        }

        public boolean isOnline() {
            return isOnline;
        }
    }
}
