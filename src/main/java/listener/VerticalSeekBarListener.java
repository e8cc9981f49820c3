package listener;

/** Owner of a CustomView.VerticalSeekBarView; the view casts it to the owner's class. */
public interface VerticalSeekBarListener {
}
