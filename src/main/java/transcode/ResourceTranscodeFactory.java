/*
 * Carries only a kind number fixed at construction; no methods are defined.
 */
package transcode;

/** Transcodes bitmaps into bytes. */
public class ResourceTranscodeFactory {
    public final int kind;

    public ResourceTranscodeFactory(int kind) {
        this.kind = kind;
    }
}
