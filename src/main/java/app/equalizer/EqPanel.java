package app.equalizer;

/** The panel type EqBandRef refers to; nothing creates one, so it holds nothing. */
public final class EqPanel {
}
