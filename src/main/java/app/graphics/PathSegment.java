/*
 * One parsed path command, with its letter in type and its arguments in params.
 */
package app.graphics;

/** One command of path data: its letter and its numbers. */
public class PathSegment {
    public char type;
    public float[] params;
}
