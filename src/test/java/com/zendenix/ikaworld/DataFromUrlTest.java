package com.zendenix.ikaworld;

import static org.junit.Assert.assertEquals;

import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.websiteParser.DataFromUrl;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the parsers of the site's pages rest on, each page read on its screen. */
@RunWith(RobolectricTestRunner.class)
public class DataFromUrlTest {
    private MainActivity activity;

    @BeforeClass
    public static void startSite() throws Exception {
        AppDriver.startSite();
    }

    @Before
    public void start() {
        MainActivity.AreScoreAbreviated = false;
        activity = AppDriver.start();
    }

    @Test
    public void playersRankingStopsAtRank101AndAt100Rows() throws Exception {
        AppDriver.open(activity, ViewIDs.PLAYERRANKING_IV);
        String header = "<table><tr><th class=\"j\">Joueur</th><th class=\"a\">Alliance</th><th>Rang</th><th>Points</th></tr>";

        DataFromUrl.ExtractPlayersTop100(header + playerOfTop100("A", 1) + playerOfTop100("B", 2)
                + playerOfTop100("C", 101) + playerOfTop100("D", 3) + "</table>");
        assertEquals(Arrays.asList("1|A|K|1,000", "2|B|K|1,000"), AppDriver.rows(activity));

        StringBuilder page = new StringBuilder(header);
        for (int i = 0; i < 120; i++) page.append(playerOfTop100("P" + i, 1));
        DataFromUrl.ExtractPlayersTop100(page + "</table>");
        assertEquals(100, AppDriver.rows(activity).size());
    }

    @Test
    public void flopChangesCarryOneMinus() throws Exception {
        AppDriver.open(activity, ViewIDs.FLOPPLAYER_IV);
        activity.downloadPurpose = MainActivity.DownloadPurpose.FLOP_PLAYERS_RESULTS;

        DataFromUrl.ExtractTopPlayers("<table><tr><th>Changements</th></tr>" + topPlayer(1, "A", "12")
                + topPlayer(2, "B", "-7") + "</table><p class=\"end\">-</p>");

        assertEquals(Arrays.asList("1|A|K|1|1,000|-12", "2|B|K|2|1,000|-7"), AppDriver.rows(activity));
    }

    private static String playerOfTop100(String name, int rank) {
        return "<tr><td>" + rank + "</td><td><a href=\"p\">" + name + "</a></td><td><a href=\"a\">K</a></td>"
                + "<td class=\"r\">" + rank + "</td><td class=\"s\">1,000</td></tr>";
    }

    private static String topPlayer(int place, String name, String change) {
        return "<tr><td class=\"c\">" + place + "</td><td><a href=\"p\">" + name + "</a></td><td class=\"a\">K</td>"
                + "<td class=\"r\">" + place + "</td><td class=\"s\">1,000</td><td class=\"g\"><span class=\"down\">"
                + change + "</span></td></tr>";
    }
}
