// Stands in for BasePopup 2.x (razerdp.util.animation.AnimationHelper): builds the show and dismiss
// animations of a popup from translation configs.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

public final class AnimationHelper {

    private static final long DEFAULT_DURATION = 300;

    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static final class AnimationBuilder {

        private final List<TranslationConfig> configs = new ArrayList<>();

        public AnimationBuilder withTranslation(TranslationConfig config) {
            configs.add(config);
            return this;
        }

        public Animation toShow() {
            return build();
        }

        public Animation toDismiss() {
            Animation animation = build();
            animation.setFillAfter(true);
            return animation;
        }

        private Animation build() {
            AnimationSet set = new AnimationSet(true);
            for (TranslationConfig config : configs) {
                set.addAnimation(config.buildAnimation());
            }
            // Unlike BasePopup, each config cannot set its own duration here.
            set.setDuration(DEFAULT_DURATION);
            return set;
        }
    }
}
