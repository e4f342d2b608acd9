/*
 * Exercises the exit screen: its app list from the promo server, its cancel and home buttons, and
 * the double back press. The class rule starts the server once for all tests. startExit builds a
 * new activity each time and waits until the list holds the two rows the server supplies.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.Intent;

import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.Waits;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ralviria.photocollagesapp.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @ClassRule
    public static final ExternalResource SERVER = Waits.promoServer();

    private static ExitActivity startExit() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The list fills asynchronously, so waitFor pumps the looper until both rows exist before
        // any test acts.
        waitFor(() -> exit.exitList.getAdapter() != null && exit.exitList.getAdapter().getCount() == 2);
        return exit;
    }

    @Test
    public void exitListRowOpensItsLink() {
        ExitActivity exit = startExit();
        assertEquals("Story Maker", exit.exitList.getAdapter().getItem(1));
        // A null view is passed, so only the position and id reach the listener. Position 1 is the
        // second row, whose link is read from the started intent.
        exit.exitList.performItemClick(null, 1, 1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.storymaker",
                shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelCloses() {
        ExitActivity exit = startExit();
        exit.findViewById(R.id.exit_cancel).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void homeReturnsToHome() {
        ExitActivity exit = startExit();
        exit.findViewById(R.id.exit_home).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flag is tested with a mask, so other flags may be set too. Starting home must also
        // finish this screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void backTwiceLeaves() {
        ExitActivity exit = startExit();
        // The first press must leave the screen open, and only the second finishes it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }
}
