/*
 * Callback contract: it returns whether it handled the committed content, given its flags and
 * extras.
 */
package app.input;

import android.os.Bundle;

/**
 * Receives the content an IME commits; ContentInputConnection asks it first.
 */
public interface CommitContentListener {
    boolean commitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle);
}
