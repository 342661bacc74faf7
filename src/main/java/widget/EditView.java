package widget;

import android.content.Context;
import android.widget.EditText;

/** The edit text that the emoji support watches. */
public class EditView extends EditText {
    public EditView(Context context) {
        super(context);
    }
}
