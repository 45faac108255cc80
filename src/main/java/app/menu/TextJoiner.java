/*
 * Builds one StringBuilder from five values in argument order, and a null one is appended as the
 * text null.
 */
package app.menu;

public final class TextJoiner {
    public static StringBuilder join(String first, Long number, String second, String third, String fourth) {
        return new StringBuilder().append(first)
                .append(number)
                .append(second)
                .append(third)
                .append(fourth);
    }
}
