package app.fonts;

/** The typeface implementation used from API 28. */
public class Api28TypefaceImpl extends BaseTypefaceImpl {
}
