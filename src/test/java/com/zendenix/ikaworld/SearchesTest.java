/*
 * Drives the three screens whose results need more than one request, either by typing a search or
 * by choosing a country, then submitting and reading the drawn texts. Alliance members and player
 * details are searched by name, including a name the site doesn't know, which must clear the
 * earlier results. Top islands read each of the five resource tables through its own view id.
 */
package com.zendenix.ikaworld;

import static com.zendenix.ikaworld.AppDriver.choose;
import static com.zendenix.ikaworld.AppDriver.open;
import static com.zendenix.ikaworld.AppDriver.rows;
import static com.zendenix.ikaworld.AppDriver.start;
import static com.zendenix.ikaworld.AppDriver.submit;
import static com.zendenix.ikaworld.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zendenix.ikaworld.MainActivity.ViewIDs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens whose results take two or more requests: alliance members, top islands, player details. */
@RunWith(RobolectricTestRunner.class)
public class SearchesTest {

    @BeforeClass
    public static void startSite() throws Exception {
        AppDriver.startSite();
    }

    @Test
    public void allianceMembersOfATagWithTheirHolidays() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.ALLIANCEMEMBERS_IV);

        search(activity, "Sea Wolves");
        // Totals and the other cells are shortened without AreScoreAbreviated being set here, so
        // 533,335 shows as 533k.
        assertEquals(Arrays.asList("Electre|533k|182k|89k|262k", "Damocles|483k|35k|156k|291k"), rows(activity));
        // Holiday icons get ids counted from RESULT_HOLIDAY_IV: one exists at +1 and none at +2.
        assertNotNull(activity.findViewById(ViewIDs.RESULT_HOLIDAY_IV.getValue() + 1));
        assertNull(activity.findViewById(ViewIDs.RESULT_HOLIDAY_IV.getValue() + 2));

        search(activity, "Nobody");
        // An unknown name yields no rows, so the previous search's rows have been removed.
        assertEquals(Collections.emptyList(), rows(activity));
    }

    @Test
    public void topIslandsShowFiveTablesOfTheCountry() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.TOPISLANDS_IV);
        choose(activity, ViewIDs.COUNTRIES_SPINNER, activity.countriesSpinnerContent.indexOf("fr"));
        submit(activity);

        // The wood table holds ten islands ordered by wood level, the first number of the last
        // cell, from 38 down to 15.
        assertEquals(Arrays.asList("Top 10: Wood", "fr/Alpha|77:19|Naxos|Colossus 9|38/26",
                "fr/Beta|20:27|Tinos|Hermes 5|33/3", "fr/Beta|32:99|Sifnos|Colossus 5|29/32",
                "fr/Alpha|7:89|Milos|Dionysos 5|24/19", "fr/Beta|77:79|Andros|Poseidon 3|22/19",
                "fr/Alpha|66:82|Paros|Hepha. 5|21/10", "fr/Gamma|46:61|Kea|Dionysos 4|20/16",
                "fr/Gamma|46:29|Limnos|Ares 2|19/20", "fr/Beta|93:84|Serifos|Hepha. 2|18/25",
                "fr/Alpha|53:94|Syros|Gaia 10|15/9"), island(activity, 0));
        // The other tables hold only the islands whose luxury is that resource, ordered by its
        // level, the second number: 20, 19 and 19 for wine.
        assertEquals(Arrays.asList("Top 10: Wine", "fr/Gamma|46:29|Limnos|Ares 2|19/20",
                "fr/Alpha|7:89|Milos|Dionysos 5|24/19", "fr/Beta|77:79|Andros|Poseidon 3|22/19"), island(activity, 1));
        assertEquals(Arrays.asList("Top 10: Marble", "fr/Gamma|81:39|Samos|Gaia 1|14/34",
                "fr/Beta|32:99|Sifnos|Colossus 5|29/32", "fr/Alpha|35:70|Ios|Ares 7|13/29",
                "fr/Alpha|29:25|Kos|Poseidon 5|9/12"), island(activity, 2));
        assertEquals(Arrays.asList("Top 10: Crystal", "fr/Alpha|77:19|Naxos|Colossus 9|38/26",
                "fr/Beta|93:84|Serifos|Hepha. 2|18/25", "fr/Alpha|53:94|Syros|Gaia 10|15/9"), island(activity, 3));
        assertEquals(Arrays.asList("Top 10: Sulfur", "fr/Gamma|46:61|Kea|Dionysos 4|20/16",
                "fr/Alpha|66:82|Paros|Hepha. 5|21/10", "fr/Beta|20:27|Tinos|Hermes 5|33/3"), island(activity, 4));
    }

    @Test
    public void playerDetailsShowHistoriesScoresAndCities() throws Exception {
        MainActivity activity = start();
        open(activity, ViewIDs.PLAYERDETAILS_IV);

        search(activity, "Cassandre");
        List<String> details = texts(activity.findViewById(ViewIDs.SCROLLVIEW_MAINRL.getValue()));
        // The name block pairs each label with its value, with histories joined by commas. An
        // empty text separates the block from the score table's headers.
        assertEquals(Arrays.asList("Name", "Cassandre", "Name history", "Troyenne, Devine", "Alliance", "Kraken",
                "Alliance history", "Sea Wolves, Argo", "", "Rank", "Score", "Total", "7", "349,093"), details.subList(0, 14));
        // From text 50 on come the population rank and value, the city headers, then each city's
        // name, size, X:Y, wonder with level and W/L.
        assertEquals(Arrays.asList("Population", "8", "2,803", "", "City name", "Size", "X:Y", "Miracle", "W/L",
                "Delos", "1", "7:89", "Dionysos 5", "24/19", "Efesos", "6", "35:70", "Ares 7", "13/29"),
                details.subList(50, details.size()));

        search(activity, "Nobody");
        assertEquals(Collections.emptyList(), rows(activity));
    }

    private static void search(MainActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(ViewIDs.SEARCH_ET.getValue())).setText(text);
        submit(activity);
    }

    /** A table of the top islands: its title, then each island's cells joined by "|". */
    private static List<String> island(MainActivity activity, int table) {
        // Each table's view id is ISLAND_BLOCK plus its index, from 0 for wood to 4 for sulfur.
        List<String> texts = texts(activity.findViewById(ViewIDs.ISLAND_BLOCK.getValue() + table));
        List<String> rows = new ArrayList<>(texts.subList(0, 1));
        // Text 0 is the title and texts 1 to 5 are skipped. Rows of five cells start at text 6,
        // and the i + 5 bound drops any trailing group of fewer than five.
        for (int i = 6; i + 5 <= texts.size(); i += 5) rows.add(String.join("|", texts.subList(i, i + 5)));
        return rows;
    }
}
