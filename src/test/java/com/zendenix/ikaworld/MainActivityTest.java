/*
 * Checks the menu and the controls that act across screens: what start draws, going home from a
 * screen, the exit dialog on back, the title's browser link, dismissing the ad banner, and the
 * debug printout of view counts. Each test builds its own activity through AppDriver. The site is
 * started once for the class because opening a screen downloads its server list.
 */
package com.zendenix.ikaworld;

import static com.zendenix.ikaworld.AppDriver.open;
import static com.zendenix.ikaworld.AppDriver.start;
import static com.zendenix.ikaworld.AppDriver.tap;
import static com.zendenix.ikaworld.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zendenix.DebugManager.DebugManager;
import com.zendenix.ikaworld.MainActivity.CurrentScreen;
import com.zendenix.ikaworld.MainActivity.ViewIDs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startSite() throws Exception {
        AppDriver.startSite();
    }

    @Test
    public void startShowsTheMenuAndTheAdProposal() {
        MainActivity activity = start();

        assertNotNull(((ImageView) activity.findViewById(ViewIDs.TITLE.getValue())).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(ViewIDs.BACKGROUND.getValue())).getDrawable());
        // The ten menu entries appear in screen order, read from every TextView under the central
        // layout.
        assertEquals(Arrays.asList("Top players", "Flop players", "Players ranking", "Top alliances", "Flop alliances",
                        "Alliances ranking", "Worldwide players", "Alliance members", "Top islands", "Player details"),
                texts(activity.findViewById(ViewIDs.CENTRAL_RL.getValue())));
        // The first text is empty because a TextView in that row carries no text; the label
        // follows it.
        assertEquals(Arrays.asList("", "Shorten score values"), texts(activity.findViewById(ViewIDs.ABREVIATE_RL.getValue())));
        assertNotNull(activity.findViewById(ViewIDs.ADVIEW.getValue()));
        assertNotNull(activity.findViewById(ViewIDs.CLICKTHEAD.getValue()));
    }

    @Test
    public void homeGoesBackToTheMenu() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.TOPPLAYER_IV);
        assertEquals(CurrentScreen.TOP_PLAYERS, activity.currentScreen);

        tap(activity, ViewIDs.HOME);

        assertEquals(CurrentScreen.MENU, activity.currentScreen);
        assertNotNull(activity.findViewById(ViewIDs.TOPPLAYER_IV.getValue()));
        // Going home removes the screen's home and submit bars rather than hiding them, since
        // findViewById no longer finds them.
        assertNull(activity.findViewById(ViewIDs.HOME_RL.getValue()));
        assertNull(activity.findViewById(ViewIDs.SUBMIT_RL.getValue()));
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = start();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog and leaves the activity running; the positive
        // button, clicked below, finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs whatever the click posted to the main looper before the dialog and activity
        // state are read.
        AppDriver.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleOpensTheSiteInABrowser() {
        MainActivity activity = start();

        activity.findViewById(ViewIDs.TITLE.getValue()).performClick();

        // Robolectric starts no real activity for the click but records the intent, which
        // getNextStartedActivity returns.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("http://www.ika-world.com", intent.getDataString());
    }

    @Test
    public void dismissedBannerLeavesTheBarsAtTheBottom() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.TOPPLAYER_IV);

        // Clicking the banner removes it from the layout.
        activity.findViewById(ViewIDs.ADVIEW.getValue()).performClick();

        assertNull(activity.findViewById(ViewIDs.ADVIEW.getValue()));
        // With the banner gone, both bars still carry the rule that aligns them to the parent's
        // bottom.
        for (ViewIDs bar : new ViewIDs[] {ViewIDs.SUBMIT_RL, ViewIDs.HOME_RL}) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(bar.getValue()).getLayoutParams();
            assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        }
        tap(activity, ViewIDs.HOME);
        // Back on the menu, the CLICKTHEAD view is gone too.
        assertNull(activity.findViewById(ViewIDs.CLICKTHEAD.getValue()));

        // A fresh activity checks the same click on the menu itself, where it removes both the
        // banner and CLICKTHEAD.
        MainActivity onMenu = start();
        onMenu.findViewById(ViewIDs.ADVIEW.getValue()).performClick();
        assertNull(onMenu.findViewById(ViewIDs.ADVIEW.getValue()));
        assertNull(onMenu.findViewById(ViewIDs.CLICKTHEAD.getValue()));
    }

    @Test
    public void debugFiguresCountTheScreensViews() {
        MainActivity activity = start();
        PrintStream standardOutput = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // DisplayMonitoring prints through System.out, so System.out is swapped for a buffer;
        // autoflush true pushes each println into that buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            DebugManager.DisplayMonitoring(activity);
        } finally {
            // System.out is restored in finally, so a throw still leaves later tests printing to
            // the console.
            System.setOut(standardOutput);
        }

        String[] lines = printed.toString().split("\n");
        // The freshly started menu has 22 child views under the background layout. The memory
        // figures vary from run to run, so only the form of those lines is checked.
        assertEquals(">>> Total child views of RelativeLayoutBackground : 22", lines[0]);
        assertTrue(lines[1].matches(">>> Allocated VM memory : \\d+KB"));
        assertTrue(lines[2].matches(">>> Native allocated memory : \\d+KB"));
    }
}
