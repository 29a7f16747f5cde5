package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Holds the content URI, description and link URI behind c_2. From API 25 it uses the platform
 * object, below that plain fields.
 */
public final class InputContentInfoCompat {
    public final c_2 a;

    public static final class a_2 implements c_2 {
        public final InputContentInfo a;

        public a_2(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.a = new InputContentInfo(uri, clipDescription, uri2);
        }

        /**
         * obj must be an InputContentInfo, or the cast throws ClassCastException.
         */
        public a_2(Object obj) {
            this.a = (InputContentInfo) obj;
        }

        @Override
        public final Uri getContentUri() {
            return this.a.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.a.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return this.a.getLinkUri();
        }

        /**
         * Exposes the platform object so it can be put into a Bundle.
         */
        @Override
        public final Object a() {
            return this.a;
        }

        @Override
        public final void requestPermission() {
            this.a.requestPermission();
        }
    }

    /**
     * Field-only form for older API levels. a() gives null and requestPermission() does nothing,
     * since there is no platform object to ask.
     */
    public static final class b_2 implements c_2 {
        public final Uri a;
        public final ClipDescription b;
        public final Uri c;

        public b_2(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.a = uri;
            this.b = clipDescription;
            this.c = uri2;
        }

        @Override
        public final Uri getContentUri() {
            return this.a;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.b;
        }

        @Override
        public final Uri getLinkUri() {
            return this.c;
        }

        @Override
        public final Object a() {
            return null;
        }

        @Override
        public final void requestPermission() {
        }
    }

    public interface c_2 {
        Uri getContentUri();

        ClipDescription getDescription();

        Object a();

        Uri getLinkUri();

        void requestPermission();
    }

    public InputContentInfoCompat(a_2 platformInfo) {
        this.a = platformInfo;
    }

    public InputContentInfoCompat(Uri uri, ClipDescription clipDescription, Uri uri2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.a = new a_2(uri, clipDescription, uri2);
        } else {
            this.a = new b_2(uri, clipDescription, uri2);
        }
    }
}
