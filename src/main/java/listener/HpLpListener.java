package listener;

/** Owner of a CustomView.HP_LP_SeekBar; the view casts it to the owner's class. */
public interface HpLpListener {
}
