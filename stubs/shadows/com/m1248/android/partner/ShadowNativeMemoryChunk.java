// Stand-in for Fresco's native memory chunks (libimagepipeline.so), which the JVM host lacks: each
// chunk is a Java byte array at a made-up address. robolectric.properties installs it.
package com.m1248.android.partner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
public class ShadowNativeMemoryChunk {
    /** Addresses: the chunk in the high 32 bits, the offset in it in the low 32. */
    private static final Map<Long, byte[]> sChunks = new HashMap<>();
    private static long sNext = 1L << 32;

    /** No native library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = sNext;
        sNext += 1L << 32;
        sChunks.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        sChunks.remove(address);
    }

    private static synchronized byte[] chunk(long address) {
        return sChunks.get(address & ~0xffffffffL);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long from, byte[] to, int offset, int count) {
        System.arraycopy(chunk(from), (int) from, to, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long to, byte[] from, int offset, int count) {
        System.arraycopy(from, offset, chunk(to), (int) to, count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        System.arraycopy(chunk(from), (int) from, chunk(to), (int) to, count);
    }

    @Implementation
    protected static byte nativeReadByte(long from) {
        return chunk(from)[(int) from];
    }
}
