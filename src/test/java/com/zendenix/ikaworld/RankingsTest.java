/*
 * Runs each ranking screen end to end: open it from the menu, set spinners, submit, wait for the
 * downloads, then read the drawn rows as cell texts joined by a bar. The expected rows are what
 * the screens make of the site's data for the chosen country and server, so they pin down the
 * parsing as well as the order and formatting each screen applies. Two tests instead call
 * SubmitWithGet with a missing page and with a socket that never answers. They check that the
 * loading view and the click lock are released.
 */
package com.zendenix.ikaworld;

import static com.zendenix.ikaworld.AppDriver.awaitDownloads;
import static com.zendenix.ikaworld.AppDriver.choose;
import static com.zendenix.ikaworld.AppDriver.open;
import static com.zendenix.ikaworld.AppDriver.rows;
import static com.zendenix.ikaworld.AppDriver.start;
import static com.zendenix.ikaworld.AppDriver.submit;
import static com.zendenix.ikaworld.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity.DownloadPurpose;
import com.zendenix.ikaworld.MainActivity.ViewIDs;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The ranking screens, each opened from the menu and submitted against the site stand-in (fr, Alpha). */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    @BeforeClass
    public static void startSite() throws Exception {
        AppDriver.startSite();
    }

    @Before
    public void fullScores() {
        // AreScoreAbreviated is static, and theMenuBoxShortensScores ends with it set, so each
        // test starts from full scores such as 533,335.
        MainActivity.AreScoreAbreviated = false;
    }

    @Test
    public void serverListIsTheChosenCountrys() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.TOPPLAYER_IV);
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), servers(activity));
        // Gamma is picked so that the next country change has to move the selection.
        choose(activity, ViewIDs.SERVER_SPINNER, 2);

        // The de list has only Alpha and Beta, so position 2 no longer exists and the selection
        // ends on Beta.
        choose(activity, ViewIDs.COUNTRY_SPINNER, activity.countrySpinnerContent.indexOf("de"));

        assertEquals(Arrays.asList("Alpha", "Beta"), servers(activity));
        assertEquals("Beta", ((Spinner) activity.findViewById(ViewIDs.SERVER_SPINNER.getValue())).getSelectedItem());
    }

    @Test
    public void topPlayersRankGainsOverThePeriod() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.TOPPLAYER_IV);
        submit(activity);

        // Rows are sorted by gain over the period, highest first, not by score: Cassandre's
        // +13,345 leads although her 349,093 is below Electre's 533,335. The columns are place,
        // name, alliance, server rank, score and gain.
        assertEquals(Arrays.asList("1|Cassandre|Kraken|7|349,093|+13,345", "2|Gorgias|Trident|8|312,392|+8,854",
                "3|Achille|Kraken|6|429,052|+5,497", "4|Electre|Sea Wolves|1|533,335|+396"), rows(activity));
    }

    @Test
    public void flopPlayersRankLossesWithAMinus() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.FLOPPLAYER_IV);
        submit(activity);

        // Losses keep their minus. A player without an alliance gives an empty cell, which is why
        // Le Renard's row has a double bar.
        assertEquals(Arrays.asList("1|Faustine|Trident|4|474,170|-37,623", "2|Damocles|Sea Wolves|3|483,940|-36,780",
                "3|Le Renard||2|512,544|-23,304", "4|Berenice|Kraken|5|466,136|-22,528"), rows(activity));
    }

    @Test
    public void playersRankingListsTheServerByScore() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.PLAYERRANKING_IV);
        submit(activity);

        // Rows are ranked by score alone, so the place and the server rank agree.
        assertEquals(Arrays.asList("1|Electre|Sea Wolves|533,335", "2|Le Renard||512,544",
                "3|Damocles|Sea Wolves|483,940", "4|Faustine|Trident|474,170", "5|Berenice|Kraken|466,136",
                "6|Achille|Kraken|429,052", "7|Cassandre|Kraken|349,093", "8|Gorgias|Trident|312,392"), rows(activity));
    }

    @Test
    public void topAlliancesRankTheirMembersGains() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.TOPALLY_IV);
        // The period is chosen by its label, so the test does not depend on where 30 days sits in
        // the spinner.
        choose(activity, ViewIDs.DATE_SPINNER, activity.dateSpinnerContent.indexOf("30 days"));
        submit(activity);

        // The columns are place, name, member count, total and gain.
        assertEquals(Arrays.asList("1|Trident|2|786,562|+114,213", "2|Kraken|3|1,244,281|+79,889",
                "3|Sea Wolves|2|1,017,275|+10,794"), rows(activity));
    }

    @Test
    public void flopAlliancesRankTheirMembersLosses() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.FLOPALLY_IV);
        submit(activity);

        assertEquals(Arrays.asList("1|Sea Wolves|2|1,017,275|-36,384", "2|Trident|2|786,562|-28,769",
                "3|Kraken|3|1,244,281|-3,686"), rows(activity));
    }

    @Test
    public void alliancesRankingShowsMembersAndAverage() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.ALLIANCERANKING_IV);
        submit(activity);

        // The last column is the total divided by the member count, with the fraction dropped:
        // 1,244,281 / 3 = 414,760.33 gives 414,760, and 1,017,275 / 2 = 508,637.5 gives 508,637.
        // Rows go by total, so Sea Wolves' higher average still ranks second.
        assertEquals(Arrays.asList("1|Kraken|3|1,244,281|414,760", "2|Sea Wolves|2|1,017,275|508,637",
                "3|Trident|2|786,562|393,281"), rows(activity));
    }

    @Test
    public void worldwidePlayersOfACountryInTheChosenScore() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.WORLDWIDEPLAYER_IV);
        // Country and score type are chosen by label. The de country spans two servers, so the
        // rows mix de/Alpha and de/Beta, sorted by military score.
        choose(activity, ViewIDs.COUNTRIES_SPINNER, activity.countriesSpinnerContent.indexOf("de"));
        choose(activity, ViewIDs.TYPE_SPINNER, activity.typeSpinnerContent.indexOf("Military"));
        submit(activity);

        assertEquals(Arrays.asList("1|de/Beta|Frieda|Falke|1|294,148", "2|de/Alpha|Anselm|Adler|1|251,899",
                "3|de/Alpha|Conrad|Wolf|2|192,676", "4|de/Alpha|Dagmar|Wolf|3|164,773", "5|de/Beta|Egon|Falke|2|74,234",
                "6|de/Beta|Gunther||3|48,178", "7|de/Alpha|Brunhild|Adler|4|15,643"), rows(activity));
    }

    @Test
    public void theMenuBoxShortensScores() throws Exception {
        // The flag starts true, so the first click on the box turns shortening off and the scores
        // stay full.
        MainActivity.AreScoreAbreviated = true;
        MainActivity activity = start();
        activity.findViewById(ViewIDs.ABREVIATE_CB.getValue()).performClick();
        open(activity, ViewIDs.PLAYERRANKING_IV);
        submit(activity);
        assertEquals("1|Electre|Sea Wolves|533,335", rows(activity).get(0));

        tap(activity, ViewIDs.HOME);
        // A second click turns shortening back on, and 533,335 then shows as 533k, the thousands
        // with the rest dropped.
        activity.findViewById(ViewIDs.ABREVIATE_CB.getValue()).performClick();
        open(activity, ViewIDs.PLAYERRANKING_IV);
        submit(activity);
        assertEquals("1|Electre|Sea Wolves|533k", rows(activity).get(0));
    }

    @Test
    public void failedDownloadClearsTheLoadingView() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.TOPPLAYER_IV);

        // Right after the call, clicks are already locked and the loading view is up; the wait
        // below checks that both are undone once the request for the missing page ends.
        activity.SubmitWithGet(activity.MAIN_URL + "/missing.html", DownloadPurpose.TOP_PLAYERS_RESULTS);
        assertTrue(activity.ClickDisabled);
        assertNotNull(activity.findViewById(ViewIDs.CHARGEMENT.getValue()));
        awaitDownloads(activity);

        assertNull(activity.findViewById(ViewIDs.CHARGEMENT.getValue()));
        // downloadPurpose goes back to NULL, the state for no pending download.
        assertEquals(DownloadPurpose.NULL, activity.downloadPurpose);
    }

    @Test
    public void downloadOver30SecondsTimesOut() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.TOPPLAYER_IV);
        // The socket has a backlog of 1 on loopback and never accepts, so the connection is queued
        // but no reply ever comes.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            activity.SubmitWithGet("http://localhost:" + silent.getLocalPort() + "/", DownloadPurpose.TOP_PLAYERS_RESULTS);
            // The timeout follows the loading animation's frames, not wall time: after 29 s of
            // frames, clicks are still locked.
            framesFor(Duration.ofSeconds(29));
            assertTrue(activity.ClickDisabled);

            // The 30th second of frames ends the animation: clicks come back on and the loading
            // view shows the timeout message.
            framesFor(Duration.ofSeconds(1));

            assertFalse(activity.ClickDisabled);
            assertEquals("Connection timed out, ikaworld unreachable.",
                    ((TextView) activity.findViewById(ViewIDs.CHARGEMENT.getValue())).getText().toString());
        }
        // After the socket closes, this waits, for at most 500 rounds of 10 ms, until
        // downloadPurpose goes back to NULL, so the download does not reach into the next test.
        for (int i = 0; i < 500 && activity.downloadPurpose != DownloadPurpose.NULL; i++, Thread.sleep(10)) AppDriver.idle();
    }

    private static void framesFor(Duration duration) {
        // Runs one idle per frame delay until the duration is covered. With a 16 ms delay, 1 s
        // takes 63 idles, because the 62nd ends at 992 ms, short of 1,000.
        for (long shown = 0; shown < duration.toMillis(); shown += ShadowChoreographer.getFrameDelay().toMillis())
            AppDriver.idle();
    }

    private static List<String> servers(MainActivity activity) {
        Spinner spinner = activity.findViewById(ViewIDs.SERVER_SPINNER.getValue());
        List<String> servers = new ArrayList<>();
        // Items are read as Strings, the type the server spinner's adapter holds.
        for (int i = 0; i < spinner.getCount(); i++) servers.add((String) spinner.getItemAtPosition(i));
        return servers;
    }
}
