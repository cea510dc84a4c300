// Stands in for BasePopup 2.x (razerdp.basepopup.BasePopupUnsafe): reaches every popup now showing.
package razerdp.basepopup;

import java.util.ArrayList;

public enum BasePopupUnsafe {
    INSTANCE;

    public void dismissAllPopup(boolean animate) {
        for (BasePopupWindow popup : new ArrayList<>(BasePopupWindow.SHOWING)) {
            popup.dismiss(animate);
        }
    }
}
