/*
 * Holds app-wide typefaces as mutable statics: six base styles plus role aliases. Each alias
 * copies its base field's value once at class initialization, so later assignments to a base field
 * leave the alias unchanged.
 */
package unnamed;

import android.graphics.Typeface;

public class Typefaces {

    public static Typeface defaultFont;
    public static Typeface boldFont;
    public static Typeface italicFont;
    public static Typeface mediumFont;
    public static Typeface lightFont;
    public static Typeface thinFont;

    public static Typeface headingFont = defaultFont;
    public static Typeface subheadingFont = italicFont;
    public static Typeface bodyFont = defaultFont;
    public static Typeface captionFont = defaultFont;
    public static Typeface buttonFont = italicFont;
    public static Typeface labelFont = italicFont;

}
