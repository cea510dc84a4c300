package com.velterex.goo.widget.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.velterex.goo.AppRun;
import com.velterex.goo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagDeletePopTest {

    @Test
    public void deleteButtonReportsTheShownTagAndCloses() {
        // A plain activity with a bare view as anchor is enough; no app screen is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        TagDeletePop pop = new TagDeletePop(activity);
        // An array, because the lambda can only write into an effectively final variable.
        Object[] deleted = new Object[2];
        pop.setOnDeleteTagListener((pos, tag) -> {
            deleted[0] = pos;
            deleted[1] = tag;
        });

        // Position 2 and tag "music" must come back unchanged from the delete button.
        pop.showAsUpView(anchor, 2, "music");
        // Lets the popup finish showing before isShowing is checked.
        AppRun.idle();
        assertTrue(pop.isShowing());
        AppRun.tap(pop.getContentView().findViewById(R.id.tv_pop_tag_label_delete_btn));

        assertEquals(2, deleted[0]);
        assertEquals("music", deleted[1]);
        assertFalse(pop.isShowing());
    }
}
