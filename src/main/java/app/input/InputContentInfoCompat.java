/*
 * Gives one interface over keyboard-committed content, so callers such as
 * ActivityCallbacks.commitContent read its URIs and description, and request permission, the same
 * way on any API level. The three-argument constructor chooses the implementation by SDK version.
 * The other constructor takes an already wrapped platform object, which is how
 * ContentInputConnection builds it.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Holds the content URI, description and link URI behind InputContentInfoCompatImpl. From API 25
 * it uses the platform object, below that plain fields.
 */
public final class InputContentInfoCompat {
    /**
     * Set once at construction. Every read of the content goes through it.
     */
    public final InputContentInfoCompatImpl impl;

    /**
     * Passes each call straight to the platform InputContentInfo, which exists from API 25 on.
     */
    public static final class InputContentInfoCompatApi25Impl implements InputContentInfoCompatImpl {
        public final InputContentInfo inputContentInfo;

        public InputContentInfoCompatApi25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * inputContentInfo must be an InputContentInfo, or the cast throws ClassCastException.
         */
        public InputContentInfoCompatApi25Impl(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        @Override
        public final Uri getContentUri() {
            return this.inputContentInfo.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.inputContentInfo.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return this.inputContentInfo.getLinkUri();
        }

        @Override
        public final Object getInputContentInfo() {
            return this.inputContentInfo;
        }

        @Override
        public final void requestPermission() {
            // Asks the platform for read access to the content URI. commitContent calls this
            // before passing the content on and refuses the content if it throws.
            this.inputContentInfo.requestPermission();
        }
    }

    /**
     * Field-only form for older API levels. getInputContentInfo() gives null and
     * requestPermission() does nothing, since there is no platform object to ask.
     */
    public static final class InputContentInfoCompatBaseImpl implements InputContentInfoCompatImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentInfoCompatBaseImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        @Override
        public final Object getInputContentInfo() {
            return null;
        }

        @Override
        public final void requestPermission() {
        }
    }

    /**
     * getInputContentInfo returns Object, so callers cast it to InputContentInfo themselves, as
     * commitContent does.
     */
    public interface InputContentInfoCompatImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    /**
     * Takes a platform object that the caller already holds, so no SDK check runs here.
     */
    public InputContentInfoCompat(InputContentInfoCompatApi25Impl platformInfo) {
        this.impl = platformInfo;
    }

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // N_MR1 is API 25, the first level with InputContentInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.impl = new InputContentInfoCompatApi25Impl(contentUri, description, linkUri);
        } else {
            this.impl = new InputContentInfoCompatBaseImpl(contentUri, description, linkUri);
        }
    }
}
