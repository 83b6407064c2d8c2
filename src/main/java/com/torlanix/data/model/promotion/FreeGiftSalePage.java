/*
 * Gives access to a free gift sale page's ShortDescription through the nested Data, which stays
 * null until set.
 */
package com.torlanix.data.model.promotion;

/** A free gift's sale page as the shop answers it: its short description. */
public class FreeGiftSalePage {
    public Data Data;

    public static class Data {
        public String ShortDescription;
    }
}
