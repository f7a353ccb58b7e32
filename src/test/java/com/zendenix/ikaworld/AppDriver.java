package com.zendenix.ikaworld;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity.ViewIDs;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

/** Drives MainActivity in Robolectric as a user does, against the site stand-in (stubs/site). */
final class AppDriver {
    /**
     * Static helpers only.
     */
    private AppDriver() {
    }

    /** Starts the site stand-in unless one already answers on port 80. */
    static void startSite() throws Exception {
        // Every test class calls this, so the first site started serves the rest of the JVM run.
        if (siteAnswers()) return;
        // Runs the single-file source with the JDK that runs the tests. Its output goes to
        // target/site.log, so the target folder must already exist.
        Process site = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/site/Site.java")
                .redirectErrorStream(true).redirectOutput(new File("target/site.log")).start();
        // Ends the site when the test JVM exits, so it does not outlive the run.
        Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
        // Waits at most 300 × 100 ms = 30 s. If the port never answers, this returns anyway and
        // the tests fail on their downloads.
        for (int i = 0; i < 300 && !siteAnswers(); i++) Thread.sleep(100);
    }

    private static boolean siteAnswers() {
        try (Socket socket = new Socket()) {
            // The 500 ms limit keeps one poll on a closed port short.
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts the app with frames drawn only as the clock advances, one frame a step: the loading
     * animation, whose end is the download timeout, then takes its 30 s of frames.
     */
    static MainActivity start() {
        // With frames paused, the 30 s loading animation ends only after 30 s of idle() steps,
        // whatever the wall clock does.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper and the next frame. */
    static void idle() {
        // Moves the looper clock on by exactly one frame delay.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** Taps a view as a finger does: the app acts on its own touch listeners. */
    static void tap(MainActivity activity, ViewIDs id) {
        View view = activity.findViewById(id.getValue());
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and the point (0,0), which the app's touch listeners take as
        // a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /** Idles the main looper until the app's downloads are over and clicks are on again. */
    static void awaitDownloads(MainActivity activity) throws InterruptedException {
        // Downloads run on real threads, so this polls for up to 20 s of wall-clock time, idling
        // every 10 ms.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
            if (!activity.ClickDisabled) return;
        }
        fail("download still running");
    }

    /** Opens a screen from the menu and waits for the server list it asks for. */
    static void open(MainActivity activity, ViewIDs entry) throws InterruptedException {
        tap(activity, entry);
        awaitDownloads(activity);
    }

    static void choose(MainActivity activity, ViewIDs spinner, int position) throws InterruptedException {
        ((Spinner) activity.findViewById(spinner.getValue())).setSelection(position);
        awaitDownloads(activity);
    }

    static void submit(MainActivity activity) throws InterruptedException {
        tap(activity, ViewIDs.SUBMIT);
        awaitDownloads(activity);
    }

    /** Each result row as the texts of its cells, joined by "|". */
    static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        ViewGroup list = activity.findViewById(ViewIDs.SCROLLVIEW_MAINRL.getValue());
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join("|", texts(list.getChildAt(i))));
        return rows;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view's own text comes before its children's. A CheckBox or EditText counts as a
        // TextView; images add nothing.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
