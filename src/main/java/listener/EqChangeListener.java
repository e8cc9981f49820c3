package listener;

/** Owner of a CustomView.Manual_EQ; the view casts it to the owner's class. */
public interface EqChangeListener {
}
