/*
 * Feeds each DataFromUrl parser a small page built by hand and checks where it stops reading rows.
 * Each page is parsed only after its screen has been opened from the menu, so the parsed rows have
 * a screen to be drawn on. The helpers at the bottom each build one table row in the markup the
 * parsers look for. The tests string these rows into pages, adding rows that break one stop rule
 * at a time.
 */
package com.zendenix.ikaworld;

import static org.junit.Assert.assertEquals;

import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.websiteParser.DataFromUrl;

import java.util.Arrays;
import java.util.List;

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
        // AreScoreAbreviated is static, so a value left by another test would carry over; false
        // keeps scores such as 1,000 unshortened in the expected rows.
        MainActivity.AreScoreAbreviated = false;
        activity = AppDriver.start();
    }

    @Test
    public void playersRankingStopsAtRank101AndAt100Rows() throws Exception {
        // Opening the screen and waiting out its downloads gives the parser's rows a screen to be
        // drawn on before the parser is called directly.
        AppDriver.open(activity, ViewIDs.PLAYERRANKING_IV);
        String header = "<table><tr><th class=\"j\">Joueur</th><th class=\"a\">Alliance</th><th>Rang</th><th>Points</th></tr>";

        // The rows are ranked 1, 2, 101 and 3. Reading stops at the rank-101 row, so the rank-3
        // row after it never shows and only A and B remain.
        DataFromUrl.ExtractPlayersTop100(header + playerOfTop100("A", 1) + playerOfTop100("B", 2)
                + playerOfTop100("C", 101) + playerOfTop100("D", 3) + "</table>");
        assertEquals(Arrays.asList("1|A|K|1,000", "2|B|K|1,000"), AppDriver.rows(activity));

        StringBuilder page = new StringBuilder(header);
        // 120 rows, all ranked 1, never reach rank 101, so only the 100-row cap ends this list.
        for (int i = 0; i < 120; i++) page.append(playerOfTop100("P" + i, 1));
        DataFromUrl.ExtractPlayersTop100(page + "</table>");
        assertEquals(100, AppDriver.rows(activity).size());
    }

    @Test
    public void flopChangesCarryOneMinus() throws Exception {
        AppDriver.open(activity, ViewIDs.FLOPPLAYER_IV);
        // The purpose is set by hand because flop changes go through the same ExtractTopPlayers
        // parser as top players. With this purpose, a plain 12 comes out as -12, while -7 keeps
        // its single minus.
        activity.downloadPurpose = MainActivity.DownloadPurpose.FLOP_PLAYERS_RESULTS;

        DataFromUrl.ExtractTopPlayers("<table><tr><th>Changements</th></tr>" + topPlayer(1, "A", "12")
                + topPlayer(2, "B", "-7") + "</table><p class=\"end\">-</p>");

        assertEquals(Arrays.asList("1|A|K|1|1,000|-12", "2|B|K|2|1,000|-7"), AppDriver.rows(activity));
    }

    @Test
    public void playerCitiesEndAtARowWithoutWonder() throws Exception {
        AppDriver.open(activity, ViewIDs.PLAYERDETAILS_IV);
        StringBuilder page = new StringBuilder("<table><tr><th>Joueur</th><td>A</td></tr><tr><th>Noms</th><td class=\"v\">B</td>"
                + "</tr><tr><th class=\"h\">Alliance</th><td class=\"v\">K</td></tr><tr><th class=\"h\">Alliances</th>"
                + "<td class=\"v\">L</td></tr></table><table><tr><td>Total des points</td>");
        // Fourteen score rows, each with a rank in class r and a score in class s, fill the table
        // between the name block and the cities; that count puts the city header's W/L at text 58.
        for (int i = 0; i < 14; i++) page.append("<td class=\"r\"><b class=\"n\">1</b></td><td class=\"s\"><b class=\"n\">2</b></td></tr><tr><td>T</td>");
        // Efesos has an empty wonder cell, so the cities end there, and Pylos, though it has a
        // wonder, is never shown.
        page.append("</tr></table><h2 class=\"c\">Villes</h2><table class=\"c\"><tr class=\"h\"><th>Nom</th></tr>")
                .append(city("Delos", "Temple de Gaia")).append(city("Efesos", "")).append(city("Pylos", "Colosse")).append("</table>");

        DataFromUrl.ExtractPlayerDetailsP2(page.toString());

        List<String> details = AppDriver.texts(activity.findViewById(ViewIDs.SCROLLVIEW_MAINRL.getValue()));
        // Delos shows its size 5 and X:Y as 1:2. The wonder appears as its last word plus the
        // level from class w, so Temple de Gaia with 3 becomes Gaia 3. The last cell, 10/12, comes
        // from classes b and l.
        assertEquals(Arrays.asList("W/L", "Delos", "5", "1:2", "Gaia 3", "10/12"), details.subList(58, details.size()));
    }

    @Test
    public void islandTablesEndAtALocationThatIsNoXY() throws Exception {
        AppDriver.open(activity, ViewIDs.TOPISLANDS_IV);
        String header = "<table><tr><th><span class=\"icon city\" title=\"Ile\"></span></th></tr>" + island("Kos", "5", "9");

        // Kos, from the header row, is the only result: Ios at 1000:1000 ends the table, so Naxos
        // after it is dropped.
        DataFromUrl.ExtractTopIslands(header + island("Ios", "1000", "1000") + island("Naxos", "6", "7"), "wood");
        assertEquals(1, activity.searchResults.size());
        // Empty coordinates end the table in the same way, leaving Kos alone again.
        DataFromUrl.ExtractTopIslands(header + island("Ios", "", "") + island("Naxos", "6", "7"), "wood");
        assertEquals(1, activity.searchResults.size());
    }

    @Test
    public void allianceMembersEndAtATotalAboveThePreviousOne() throws Exception {
        AppDriver.open(activity, ViewIDs.ALLIANCEMEMBERS_IV);

        // The totals run 3,000, 2,000, 2,500. The third is above the second, so reading stops
        // before C.
        DataFromUrl.ExtractAllianceMembersP2("<table><tr><th>Place</th></tr><tbody>" + member(1, "A", "3,000")
                + member(2, "B", "2,000") + member(3, "C", "2,500") + "</tbody></table>");

        // Member totals come out shortened, so 3,000 becomes 3k even with AreScoreAbreviated
        // false, and three of the five cells after the total are shown.
        assertEquals(Arrays.asList("A|3k|1|1|1", "B|2k|1|1|1"), AppDriver.rows(activity));
    }

    @Test
    public void allianceMembersEndAfterTheLastRow() throws Exception {
        AppDriver.open(activity, ViewIDs.ALLIANCEMEMBERS_IV);

        // A single member followed directly by the end of the table still yields its row.
        DataFromUrl.ExtractAllianceMembersP2("<table><tr><th>Place</th></tr><tbody>" + member(1, "A", "3,000")
                + "</tbody></table>");

        assertEquals(Arrays.asList("A|3k|1|1|1"), AppDriver.rows(activity));
    }

    private static String city(String name, String wonder) {
        return "<tr><td class=\"n\"><a href=\"c\">" + name + "</a></td><td class=\"h\">5</td><td class=\"x\">1</td>"
                + "<td class=\"y\">2</td><td class=\"i\"><a href=\"i\">Kos</a></td><td>" + wonder + "</td><td class=\"w\">3</td>"
                + "<td class=\"b\">10</td><td class=\"l\"><span class=\"icon wine\" title=\"wine\"></span> 12</td></tr>";
    }

    /**
     * x and y go in cells of class x and y; the class l cell holds the wine icon followed by a
     * non-breaking space and 9.
     */
    private static String island(String name, String x, String y) {
        return "<tr><td><span class=\"flag fr\"></span></td><td class=\"w\">Alpha</td><td class=\"x\">" + x + "</td>"
                + "<td class=\"y\">" + y + "</td><td class=\"n\"><a href=\"i\">" + name + "</a></td><td class=\"m\">Colosse</td>"
                + "<td class=\"ml\">2</td><td class=\"b\">20</td><td class=\"l\"><span class=\"icon wine\" title=\"wine\"></span>"
                + "&nbsp;9</td></tr>";
    }

    private static String member(int place, String name, String total) {
        StringBuilder row = new StringBuilder("<tr><td class=\"c1\">" + place + "</td><td><a href=\"p\">" + name + "</a></td>");
        // Six linked cells follow the name: the first holds the total and the rest hold 1, each
        // linking with searchUser set to the place.
        for (int type = 0; type < 6; type++)
            row.append("<td><a href=\"p?searchUser=").append(place).append("\">").append(type == 0 ? total : "1").append("</a></td>");
        return row.append("</tr>").toString();
    }

    private static String playerOfTop100(String name, int rank) {
        return "<tr><td>" + rank + "</td><td><a href=\"p\">" + name + "</a></td><td><a href=\"a\">K</a></td>"
                + "<td class=\"r\">" + rank + "</td><td class=\"s\">1,000</td></tr>";
    }

    /**
     * The change sits in a span inside the class g cell and is written with or without its own
     * minus.
     */
    private static String topPlayer(int place, String name, String change) {
        return "<tr><td class=\"c\">" + place + "</td><td><a href=\"p\">" + name + "</a></td><td class=\"a\">K</td>"
                + "<td class=\"r\">" + place + "</td><td class=\"s\">1,000</td><td class=\"g\"><span class=\"down\">"
                + change + "</span></td></tr>";
    }
}
