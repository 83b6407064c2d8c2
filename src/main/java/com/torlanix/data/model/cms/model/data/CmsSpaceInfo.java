/*
 * An immutable spacing record set once by the constructor. The paddings are boxed Integers, so a
 * padding left out stays null rather than 0. Unboxing such a null into an int throws
 * NullPointerException, so read the paddings with a null check.
 */
package com.torlanix.data.model.cms.model.data;

/**
 * The spacing of a CMS block: its background colour and, with spacing setting "custom", its
 * paddings as percentages of the screen's width (left, right) and height (top, bottom).
 */
public final class CmsSpaceInfo {
    private final String spacingSetting;
    private final Integer paddingTop;
    private final Integer paddingBottom;
    private final Integer paddingLeft;
    private final Integer paddingRight;
    /**
     * The colour is kept as a string; nothing here checks or parses its format.
     */
    private final String backgroundColor;

    /**
     * No argument is validated, so any padding or string may be null.
     */
    public CmsSpaceInfo(String spacingSetting, Integer paddingTop, Integer paddingBottom, Integer paddingLeft,
                        Integer paddingRight, String backgroundColor) {
        this.spacingSetting = spacingSetting;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.backgroundColor = backgroundColor;
    }

    public String getSpacingSetting() {
        return spacingSetting;
    }

    public Integer getPaddingTop() {
        return paddingTop;
    }

    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    public Integer getPaddingLeft() {
        return paddingLeft;
    }

    public Integer getPaddingRight() {
        return paddingRight;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
