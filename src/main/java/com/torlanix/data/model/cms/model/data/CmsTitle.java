/*
 * An immutable title record. isTurnOn and isHide are separate flags, so a title can be turned on
 * yet hidden. Both getters use the is-form.
 */
package com.torlanix.data.model.cms.model.data;

/** The title of a CMS block: whether it shows over the block, its text and colour; a hidden block shows nothing. */
public final class CmsTitle {
    private final boolean isTurnOn;
    private final boolean isHide;
    /**
     * text and textColor are stored unchecked and may be null.
     */
    private final String text;
    private final String textColor;

    public CmsTitle(boolean isTurnOn, boolean isHide, String text, String textColor) {
        this.isTurnOn = isTurnOn;
        this.isHide = isHide;
        this.text = text;
        this.textColor = textColor;
    }

    public boolean isTurnOn() {
        return isTurnOn;
    }

    public boolean isHide() {
        return isHide;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }
}
