// Stands in for the particle library (sakura.particle.Main): the place where views explode.
package sakura.particle;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class Main {

    /**
     * A transparent layer over a window in which exploded views burst into particles made by the
     * factory, while the view itself shrinks and fades out.
     */
    public static class ExplosionSite extends View {

        private static final long DURATION = 1000;

        private final Factory factory;
        private final List<List<Factory.Particle>> explosions = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ExplosionSite(Context context, Factory factory) {
            super(context);
            this.factory = factory;
        }

        public void explode(View view) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                return;
            }
            attachTo(view);
            if (getParent() == null) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            int[] viewLocation = new int[2];
            int[] siteLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            getLocationOnScreen(siteLocation);
            Rect bound = new Rect(viewLocation[0] - siteLocation[0], viewLocation[1] - siteLocation[1],
                    viewLocation[0] - siteLocation[0] + view.getWidth(), viewLocation[1] - siteLocation[1] + view.getHeight());
            List<Factory.Particle> particles = factory.generate(bitmap, bound);
            bitmap.recycle();
            explosions.add(particles);

            view.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(150).start();
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                float factor = (float) animation.getAnimatedValue();
                for (Factory.Particle particle : particles) {
                    particle.advance(factor);
                }
                invalidate();
            });
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    explosions.remove(particles);
                    invalidate();
                }
            });
            animator.start();
        }

        /** Lays this site over the whole window that holds the view. */
        private void attachTo(View view) {
            if (getParent() != null) {
                return;
            }
            View root = view.getRootView();
            Activity activity = findActivity(getContext());
            if (activity != null && activity.getWindow().getDecorView() == root) {
                root = activity.findViewById(android.R.id.content);
            }
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                layout(0, 0, root.getWidth(), root.getHeight());
            }
        }

        private static Activity findActivity(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (List<Factory.Particle> particles : explosions) {
                for (Factory.Particle particle : particles) {
                    particle.draw(canvas, paint);
                }
            }
        }
    }
}
