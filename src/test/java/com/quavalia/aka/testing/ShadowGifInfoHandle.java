package com.quavalia.aka.testing;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable decodes through a bundled Android (bionic) .so that a desktop JVM cannot load:
 * GifInfoHandle.&lt;clinit&gt; -> LibraryLoader.loadLibrary() -> System.loadLibrary("pl_droidsonroids_gif")
 * fails, then ReLinker throws MissingLibraryException. This test-only shadow skips the native load and
 * makes every "open" report "not a GIF" (GifError 103), which is what the real library does for a PNG:
 * GifImageView then falls back to plain ImageView behaviour. Registered in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    private static final int NOT_GIF_FILE = 103;

    @Implementation
    protected static void __staticInitializer__() {
        // no native library in the JVM
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws Exception {
        throw notAGif();
    }

    @Implementation
    protected static long openNativeFileDescriptor(int fd, long offset) throws Exception {
        throw notAGif();
    }

    @Implementation
    protected static long openByteArray(byte[] bytes) throws Exception {
        throw notAGif();
    }

    @Implementation
    protected static long openDirectByteBuffer(ByteBuffer buffer) throws Exception {
        throw notAGif();
    }

    @Implementation
    protected static long openStream(InputStream stream) throws Exception {
        throw notAGif();
    }

    @Implementation
    protected static long openFile(String path) throws Exception {
        throw notAGif();
    }

    private static Exception notAGif() throws Exception {
        Class<?> c = Class.forName("pl.droidsonroids.gif.GifIOException");
        Method fromCode = c.getDeclaredMethod("fromCode", int.class);
        fromCode.setAccessible(true);
        return (Exception) fromCode.invoke(null, NOT_GIF_FILE);
    }
}
