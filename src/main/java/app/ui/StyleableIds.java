/*
 * Groups attribute resource ids into named static int arrays, one per kind of widget, with two to
 * five ids each. Code that reads values by their position in an array depends on this order, so
 * entries must not be reordered or removed.
 */
package app.ui;

/**
 * Styleable attribute arrays.
 */
public final class StyleableIds {

    public static final int[] thumbAttrs = new int[] {
            2130968660,
            2130968661
    };

    public static final int[] cardAttrs = new int[] {
            2130968716,
            2130968717,
            2130969095,
            2130969514
    };

    public static final int[] dialogAttrs = new int[] {
            2130968616,
            2130968630,
            2130969051,
            2130969099,
            2130969602
    };

    public static final int[] rippleAttrs = new int[] {
            2130969546, 2130969551
    };

    public static final int[] sliderAttrs = new int[] {
            2130968769,
            2130969071,
            2130969396
    };

    public static final int[] chipAttrs = new int[] {
            2130968957,
            2130968958
    };

    public static final int[] tabAttrs = new int[] {
            2130969388,
            2130969466,
            2130969558
    };

}
