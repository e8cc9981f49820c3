/*
 * Three callbacks for a file-tree walk; the walker decides the order in which they arrive.
 */
package files;

import java.io.File;

/** Told of each file and directory of a tree walk. */
public interface TreeVisitor {
    void enterDirectory(File directory);

    void visitFile(File file);

    void exitDirectory(File directory);
}
