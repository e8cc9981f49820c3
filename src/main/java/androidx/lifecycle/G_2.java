package androidx.lifecycle;

/** A model kept across configuration changes; a() clears it when its store lets it go. */
public class G_2 {
    public boolean cleared;

    public void a() {
        cleared = true;
    }
}
