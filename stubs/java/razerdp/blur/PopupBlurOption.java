// Stands in for BasePopup 2.x (razerdp.blur.PopupBlurOption): the settings of a blurred popup background.
package razerdp.blur;

public class PopupBlurOption {

    private float blurPreScaleRatio = 0.15f;
    private float blurRadius = 10f;

    public PopupBlurOption setBlurPreScaleRatio(float blurPreScaleRatio) {
        this.blurPreScaleRatio = blurPreScaleRatio;
        return this;
    }

    public float getBlurPreScaleRatio() {
        return blurPreScaleRatio;
    }

    public PopupBlurOption setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    public float getBlurRadius() {
        return blurRadius;
    }
}
