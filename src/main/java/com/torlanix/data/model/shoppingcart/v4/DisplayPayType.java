/*
 * Holds one pay option of the checkout and is read-only once filled: every field has a getter and
 * none has a setter. The nested InstallmentType and both lists start non-null, so a fresh instance
 * reads them as empty, while the strings have no default and start null.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.math.BigDecimal;

/** A pay type as the checkout shows it: its type, name, instalments, card brands and whether it may be chosen. */
public class DisplayPayType {
    private String statisticsTypeDef;
    private String displayName;
    /**
     * A fresh InstallmentType has id 0, the paid-at-once case, and a null name.
     */
    private InstallmentType installmentType = new InstallmentType();
    /**
     * Defaults to true, so a pay type counts as choosable unless the answer sets it false;
     * disableReason goes with the false case.
     */
    private boolean isEnabled = true;
    private String disableReason;
    /**
     * Starts at BigDecimal.ZERO, so adding up the fees of fresh instances never meets null.
     */
    private BigDecimal fee = BigDecimal.ZERO;
    private java.util.List<String> creditCardBrandList = new java.util.ArrayList<>();
    private java.util.List<DeclarationItem> customOfflinePayDeclarationList = new java.util.ArrayList<>();

    public String getStatisticsTypeDef() { return statisticsTypeDef; }
    public String getDisplayName() { return displayName; }
    public InstallmentType getInstallmentType() { return installmentType; }
    public boolean isEnabled() { return isEnabled; }
    public String getDisableReason() { return disableReason; }
    public BigDecimal getFee() { return fee; }
    /** The card brands a credit card pay type takes. */
    public java.util.List<String> getCreditCardBrandList() { return creditCardBrandList; }
    /** A custom offline pay type's declaration: how to pay the shop, a picture or a text each row. */
    public java.util.List<DeclarationItem> getCustomOfflinePayDeclarationList() { return customOfflinePayDeclarationList; }

    /** A row of the declaration: its title, and its picture or its text. */
    public static class DeclarationItem {
        private String title;
        private String imageUrl;
        private String content;

        public String getTitle() { return title; }
        public String getImageUrl() { return imageUrl; }
        public String getContent() { return content; }
    }

    /** The instalments of a credit card pay type: its id and name (id 0 when paid at once). */
    public static class InstallmentType {
        private long id;
        private String name;

        public long getId() { return id; }
        public String getName() { return name; }
    }
}
