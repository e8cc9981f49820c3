package app.fonts;

/** The typeface implementation used from API 26. */
public class Api26TypefaceImpl extends BaseTypefaceImpl {
}
