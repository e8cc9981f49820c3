package listener;

/** Owner of a CustomView.EQ_SeekBar; the view casts it to the owner's class. */
public interface SeekBarChangeListener {
}
