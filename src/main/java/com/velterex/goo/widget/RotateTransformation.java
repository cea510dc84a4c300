package com.velterex.goo.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide变换：把图片旋转给定角度（如 -45 度斜放的手指图标）。
 */
public class RotateTransformation extends BitmapTransformation {

    /**
     * The ID is part of both the memory and disk cache keys. Changing it means earlier cached
     * results no longer match.
     */
    private static final String ID = "com.velterex.goo.widget.RotateTransformation";
    private final float rotateRotationAngle;

    public RotateTransformation(float rotateRotationAngle) {
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // filter=true smooths the rotated pixels. The result is the rotated bounding box, not
        // outWidth×outHeight; for example, 100×100 at 45° comes out about 141×141.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        // equals, hashCode and the disk key all depend on the angle alone, so images rotated by
        // different angles never share a cache entry.
        return o instanceof RotateTransformation && ((RotateTransformation) o).rotateRotationAngle == rotateRotationAngle;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(rotateRotationAngle);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The angle is written as its 4 float bytes so that equal angles give equal disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(rotateRotationAngle).array());
    }
}
