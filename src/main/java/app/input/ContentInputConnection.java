/*
 * Wraps an editor's InputConnection so that content committed by the keyboard goes first to a
 * CommitContentListener. The wrapped connection receives it only when the listener returns false.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final CommitContentListener callback;

    public ContentInputConnection(InputConnection inputConnection, ActivityCallbacks activityCallbacks) {
        super(inputConnection, false);
        this.callback = activityCallbacks;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or when the content is null, the listener receives null instead of a
        // wrapper.
        InputContentInfoCompat inputContentInfoCompat = (inputContentInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) ? null : new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoCompatApi25Impl(inputContentInfo));
        if (callback.commitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
