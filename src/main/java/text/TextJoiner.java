/*
 * Two static concatenations; a null argument appears as the text "null".
 */
package text;

/** String joining used by the hex dump and the value labels. */
public class TextJoiner {
    public static String append(String text, String tail) {
        return text + tail;
    }

    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }
}
