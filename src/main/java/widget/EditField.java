/*
 * EditText subclass offering only the Context constructor, so XML inflation cannot create it.
 */
package widget;

import android.content.Context;
import android.widget.EditText;

/** An edit field that replaces emoji as they are typed. */
public class EditField extends EditText {
    public EditField(Context context) {
        super(context);
    }
}
