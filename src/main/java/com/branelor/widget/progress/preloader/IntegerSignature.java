/*
 * Wraps one int as a Glide cache Key: changing the int changes the disk cache key, and equal ints
 * give equal keys.
 */
package com.branelor.widget.progress.preloader;

import com.bumptech.glide.load.Key;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntegerSignature implements Key {

    private final int signature;

    public IntegerSignature(int signature) {
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        Intrinsics.checkParameterIsNotNull(md, "md");
        // The int is written big-endian at the start of a buffer of Integer.SIZE bytes, the
        // remaining bytes stay zero, and the whole array goes into the digest.
        byte[] updatedId = ByteBuffer.allocate(Integer.SIZE)
                .putInt(signature).array();
        md.update(updatedId);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntegerSignature
                && signature == (((IntegerSignature) o).signature);
    }

    @Override
    public int hashCode() {
        // The int itself serves as the hash, which agrees with equals.
        return signature;
    }
}
