package emoji;

import android.text.Editable;
import android.text.TextWatcher;

import widget.EditView;

/**
 * Watches an emoji edit view's text. Emoji replacement needs an emoji font the app does not ship,
 * so edits pass as typed.
 */
public final class EditWatcher implements TextWatcher {
    public final EditView view;

    public EditWatcher(EditView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
