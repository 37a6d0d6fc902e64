package com.syrorex.magicalpocket.views.custom_views.shadow;

/**
 * Shadow settings for ShadowViewDrawable, set in a chain. shadowSide is a set of sides:
 * LEFT 0x0001, TOP 0x0010, RIGHT 0x0100, BOTTOM 0x1000 (ALL 0x1111).
 */
public class ShadowProperty {

    public static final int LEFT = 0x0001;
    public static final int TOP = 0x0010;
    public static final int RIGHT = 0x0100;
    public static final int BOTTOM = 0x1000;

    int shadowColor;
    int shadowRadius;
    int shadowDy;
    int shadowSide = LEFT | TOP | RIGHT | BOTTOM;

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    /**
     * Moves the shadow down by dy pixels (up when negative).
     */
    public ShadowProperty setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }
}
