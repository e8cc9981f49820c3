package app.fonts;

/** The typeface implementation used from API 29. */
public class Api29TypefaceImpl extends BaseTypefaceImpl {
}
