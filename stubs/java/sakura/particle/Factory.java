// Stands in for the particle library (sakura.particle.Factory): turns a view's picture into particles
// for an explosion.
package sakura.particle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class Factory {

    /** The particles for a picture shown at bound (screen coordinates of the overlay). */
    public abstract List<Particle> generate(Bitmap bitmap, Rect bound);

    /** One dot of colour flying out from where it sat. */
    public abstract static class Particle {

        protected final float startX;
        protected final float startY;
        protected final int color;
        protected float x;
        protected float y;
        protected float alpha = 1f;

        protected Particle(int color, float x, float y) {
            this.color = color;
            this.startX = this.x = x;
            this.startY = this.y = y;
        }

        /** Moves the particle to where it is at this fraction (0..1) of the explosion. */
        protected abstract void advance(float factor);

        protected abstract void draw(Canvas canvas, Paint paint);
    }

    /** Square particles that either fly or stay, each cell of the picture chosen at random. */
    public static class BooleanFactory extends Factory {

        private static final int PART_WH = 8;

        @Override
        public List<Particle> generate(Bitmap bitmap, Rect bound) {
            List<Particle> particles = new ArrayList<>();
            Random random = new Random();
            int cols = Math.max(1, bitmap.getWidth() / PART_WH);
            int rows = Math.max(1, bitmap.getHeight() / PART_WH);
            float cellW = bound.width() / (float) cols;
            float cellH = bound.height() / (float) rows;
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < cols; col++) {
                    int color = bitmap.getPixel(Math.min(bitmap.getWidth() - 1, col * PART_WH + PART_WH / 2),
                            Math.min(bitmap.getHeight() - 1, row * PART_WH + PART_WH / 2));
                    if ((color >>> 24) == 0 || !random.nextBoolean()) {
                        continue;
                    }
                    particles.add(new BooleanParticle(color, bound.left + col * cellW, bound.top + row * cellH,
                            Math.min(cellW, cellH), bound, random));
                }
            }
            return particles;
        }
    }

    static class BooleanParticle extends Particle {

        private final float size;
        private final float dx;
        private final float dy;

        BooleanParticle(int color, float x, float y, float size, Rect bound, Random random) {
            super(color, x, y);
            this.size = size;
            float cx = bound.exactCenterX();
            float cy = bound.exactCenterY();
            float spread = Math.max(bound.width(), bound.height());
            this.dx = (x - cx) / Math.max(1f, bound.width() / 2f) * spread * (0.5f + random.nextFloat());
            this.dy = (y - cy) / Math.max(1f, bound.height() / 2f) * spread * (0.5f + random.nextFloat()) - spread * random.nextFloat() * 0.5f;
        }

        @Override
        protected void advance(float factor) {
            x = startX + dx * factor;
            y = startY + dy * factor + factor * factor * size * 20;
            alpha = 1f - factor;
        }

        @Override
        protected void draw(Canvas canvas, Paint paint) {
            paint.setColor(color);
            paint.setAlpha((int) (Color.alpha(color) * alpha));
            canvas.drawRect(x, y, x + size, y + size, paint);
        }
    }
}
