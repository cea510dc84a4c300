// Stands in for BasePopup 2.x (razerdp.util.animation.TranslationConfig): a slide in or out of the
// popup content, in fractions of its own size.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig {

    /**
     * BasePopup also offers FROM_TOP and other presets absent here.
     */
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(0, 0, 1f, 0);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0, 0, 0, 1f);

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    private TranslationConfig(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    Animation buildAnimation() {
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }
}
