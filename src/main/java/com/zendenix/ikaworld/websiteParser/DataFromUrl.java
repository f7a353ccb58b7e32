/*
 * Scrapes ranking, server and player pages by walking a downloaded HTML string with indexOf and
 * substring, and writes what it finds into the activity held in a static field. Each extractor
 * moves two cursors forward: start is placed just past a marker such as `">`, end stops at the
 * next `<`, and the text between becomes one field. Rows go into the activity's searchResults
 * list. Most extractors then rebuild the results layout with one view per row, scroll to the top
 * and blank the stored page. Initialize must run first, and the island extractor carries results
 * and request parameters from one call to the next.
 */
package com.zendenix.ikaworld.websiteParser;

import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.zendenix.ikaworld.AllianceMemberDetails;
import com.zendenix.ikaworld.AllianceOfTop100;
import com.zendenix.ikaworld.CityDetails;
import com.zendenix.ikaworld.IslandDetails;
import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.PlayerDetails;
import com.zendenix.ikaworld.PlayerOfTop100;
import com.zendenix.ikaworld.TopAlliance;
import com.zendenix.ikaworld.TopPlayer;
import com.zendenix.ikaworld.WorldWidePlayer;
import com.zendenix.ikaworld.screens.AllianceMembersScreen;
import com.zendenix.ikaworld.screens.PlayerDetailsScreen;
import com.zendenix.ikaworld.screens.TopIslandsScreen;
import com.zendenix.ikaworld.screens.subelements.AllianceMembersTvs;
import com.zendenix.ikaworld.screens.subelements.AlliancesTop100Tvs;
import com.zendenix.ikaworld.screens.subelements.FlopAllianceTvs;
import com.zendenix.ikaworld.screens.subelements.FlopPlayerTvs;
import com.zendenix.ikaworld.screens.subelements.PlayerDetailsTvs;
import com.zendenix.ikaworld.screens.subelements.PlayersTop100Tvs;
import com.zendenix.ikaworld.screens.subelements.TopAllianceTvs;
import com.zendenix.ikaworld.screens.subelements.TopIslandsTvs;
import com.zendenix.ikaworld.screens.subelements.TopPlayerTvs;
import com.zendenix.ikaworld.screens.subelements.WorldWidePlayerTvs;

import java.util.ArrayList;
import java.util.List;

/***
 * It is used to extract data from html code and it displays it in the main view if needed
 */
public class DataFromUrl {
	
	/**
	 * The activity that receives every parsed result and supplies the lists, views and stored
	 * page. Extractors that test it for null return quietly when it is unset. ExtractCountryData,
	 * ExtractServerData, ExtractPlayerDetails, ExtractAllianceMembers and ExtractPlayerDetailsP2
	 * use it directly, so they need Initialize to have run.
	 */
	private static MainActivity ihm;
	
	/**
	 * Stores the activity for all later static calls; calling it again replaces the stored
	 * activity.
	 */
	public static void Initialize(MainActivity pihm){
		ihm = pihm;
	}
	
	/***
	 * It extracts countries data from the htmlCode downloaded
	 * @param htmlCode Downloaded html code from the server
	 */
	public static void ExtractCountryData(String htmlCode)
	{
        // pend holds the end of the last value read. Its starting 0 marks the first pass, which
        // anchors the search at the country select box; later passes continue after the previous
        // value.
        int start,end,fakestart,pend = 0;
        String tempCountry;
        
        while(true)
        {	
        	if(pend == 0){
                // If the select box is absent, fakestart is -1, and String.indexOf treats a
                // negative start as 0, so the search below begins at the start of the page.
                fakestart = htmlCode.indexOf("<select name=\"land\"");
                // value=" is 7 characters, so start lands on the first character of the attribute
                // value.
                start = htmlCode.indexOf("value=\"",fakestart) + 7;
        	}
        	else{
        		start = htmlCode.indexOf("value=\"", pend)+7;
        	}
        	
            // indexOf gives -1 when no value=" is left, and -1 + 7 = 6, so this is the
            // end-of-options test.
            if (start == 6) break;   
            
            end = htmlCode.indexOf("\"", start);
            // The value runs up to its closing quote; for example value="fr" gives fr.
            tempCountry = htmlCode.substring(start, end);
            pend = end;
            
            // A value of "1" ends the list. The size test runs before each add, so a value is
            // still added while countrySpinnerContent holds 45 entries, which allows at most 46
            // per call.
            if (tempCountry.equalsIgnoreCase("1") || ihm.countrySpinnerContent.size() > 45)
                break;
            // Both country lists receive the same value in the same order, and neither is cleared
            // in this method.
            ihm.countriesSpinnerContent.add(tempCountry);
            ihm.countrySpinnerContent.add(tempCountry);
        }
        CleanMemory();
	}

	/***
	 * It extracts servers data from the htmlCode downloaded
	 * @param htmlCode Downloaded html code from the server
	 */
	public static void ExtractServerData(String htmlCode)
    {
		// Both server lists are reset on every call. serversSpinnerContent then gets "All" as its
		// first entry, so it ends up one item longer than serverSpinnerContent, with its other
		// entries shifted by one place.
		ihm.serverSpinnerContent.clear();
		ihm.serversSpinnerContent.clear();
		ihm.serversSpinnerContent.add("All");
    	
        // This uses the same pend scheme as the country parser: 0 means the first pass, and later
        // passes search after the previous label.
        int start,end,fakestart,pend = 0;
        String tempServer;
        
        while (true){
        	
        	if(pend == 0){
	            // The + 1 leaves fakestart on the `>` of the first `">` after the select tag, so
	            // the next search finds the second `">`. The text after the first one is therefore
	            // never read.
	            fakestart = htmlCode.indexOf("<select name=\"welt\"");
	            fakestart = htmlCode.indexOf("\">", fakestart) + 1;
                start = htmlCode.indexOf("\">", fakestart) + 2;
        	}
        	else{
            	start = htmlCode.indexOf("\">", pend) +2;
            }
        	
            // -1 + 2 = 1, so start == 1 means no further `">` exists.
            if (start == 1) break;
            // The label is the text between `">` and the next tag; for example `">s12<` gives s12.
            end = htmlCode.indexOf("<", start);
            tempServer = htmlCode.substring(start, end);
            pend = end;
            // An empty label ends the list. Because the size test comes before each add, at most
            // 46 servers are added.
            if (tempServer.length() == 0 || ihm.serverSpinnerContent.size() > 45) break;

            ihm.serverSpinnerContent.add(tempServer);
            ihm.serversSpinnerContent.add(tempServer);
        }
        // The server spinner shows the new list
        Spinner serversp = (Spinner) ihm.findViewById(MainActivity.ViewIDs.SERVER_SPINNER.getValue());
        // findViewById gives null when that spinner is not in the current layout. The cast assumes
        // the spinner's adapter is an ArrayAdapter.
        if (serversp != null) ((ArrayAdapter<?>) serversp.getAdapter()).notifyDataSetChanged();
        CleanMemory();        
    }

    /***
     * It extracts alliances ranking data from the htmlCode downloaded
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractAlliancesTop100(String htmlCode)
    {
    	// Builds up to 100 alliance rows from the ranking table and shows them. Without an
    	// activity nothing happens, not even the page cleanup.
    	if(ihm != null){
	    	// Old results are dropped before the header test. A page without the header therefore
	    	// leaves an empty list while the layout still shows the previous views.
	    	ihm.searchResults.clear();
	    	
	        // "\">Alliance<" is 11 characters; the +9 puts start on its final "e", and a missing header
	        // gives -1 + 9 = 8, which the next line tests.
	        int start = htmlCode.indexOf("\">Alliance<") + 9;

	        // When the header is missing, the method returns before touching the layout, and the
	        // stored page is not blanked on this path.
	        if (start == 8) return;

	        String score,members,average,id,name;
	        int end = start;

	        // The loop stops at 100 rows; otherwise it ends only through the breaks below.
	        while (ihm.searchResults.size() < 100)
	        {
	        	
	        	//alliance rank (unused)
                start = htmlCode.indexOf("\">",end) + 2;
                
                //alliance name
	            start = htmlCode.indexOf("\">",start) + 2;
	            // Every field is read the same way: start goes just past a `">`, end goes to the
	            // following `<`, and the text between is trimmed.
	            end = htmlCode.indexOf("<",start);
	            name = htmlCode.substring(start, end).trim();

	            //alliance members
	            start = htmlCode.indexOf("\">", end) + 2;
	            end = htmlCode.indexOf("<", start);
	            members = htmlCode.substring(start, end).trim();
	            
	            //alliance rank (bis)
	            start = htmlCode.indexOf("\">", end) + 2;
	            end = htmlCode.indexOf("<", start);
	            // The second rank cell only detects the end of the table. The stored rank comes
	            // from the list position instead.
	            id = htmlCode.substring(start, end).trim();

	            //it checks if there is still data in case it's not the whole Top100
	            try{
	            	// Parsing stops at the first rank that is not an integer. The value is parsed
	            	// again on the next line because the try block keeps no result.
	            	Integer.parseInt(id);
	            }catch (NumberFormatException nfe){
	            	break;
	            }
	            // A rank of 101 or more ends the list.
	            if (Integer.parseInt(id) > 100) break;

	            //alliance score
	            start = htmlCode.indexOf("\">", end) + 2;
	            end = htmlCode.indexOf("<", start);
	            score = htmlCode.substring(start, end).trim();

	            //alliance average score
	            start = htmlCode.indexOf("\">", end) + 2;
	            end = htmlCode.indexOf("<", start);
	            average = htmlCode.substring(start,end).trim();
	
	            // Any empty field ends the list, and the partial row is not added.
	            if (id.length() == 0 || name.length() == 0 || score.length() == 0 || average.length() == 0 || members.length() == 0) break;
	
	            // The rank shown is the 1-based position in searchResults, so the first row added
	            // gets "1" whatever rank the page printed.
	            AllianceOfTop100 cura = new AllianceOfTop100(Integer.valueOf(ihm.searchResults.size() + 1).toString(), name, members, score,average);
	            ihm.searchResults.add(cura);
	        }

	        RelativeLayout svrl = (RelativeLayout) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
	        // This layout lookup is not null-checked.
	        svrl.removeAllViews();

	        // The cast relies on searchResults holding only AllianceOfTop100 items, which holds
	        // here because the list was cleared at the start.
	        for (int i = 0; i < ihm.searchResults.size(); i++)
		        svrl.addView(AlliancesTop100Tvs.GetResultView(ihm,(AllianceOfTop100)ihm.searchResults.get(i)));
	
	        ScrollView sv = (ScrollView) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW.getValue());
	        // The scroll view returns to the top so the new list is seen from its first row.
	        sv.scrollTo(0, 0);
	
	        CleanMemory();
    	}
    }
	
	/***
     * It extracts players ranking data from the htmlCode downloaded
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractPlayersTop100(String htmlCode)
    {
    	// Same flow as the alliance ranking, but for players: up to 100 rows, each with name,
    	// alliance, rank and score.
    	if(ihm != null){
	    	ihm.searchResults.clear();
	    	
	        // The marker `">Joueur<` is 9 characters, so + 9 lands just past it. If it is absent,
	        // -1 + 9 = 8 and the method returns.
	        int start = htmlCode.indexOf("\">Joueur<") + 9;
	
	        if(start == 8) return;
	        
	        // One more `">` is skipped before the loop, so the first row's name search starts from
	        // there.
	        start = htmlCode.indexOf("\">",start) + 2;
	
	        String score,id,name,alliance;
	        int end = start;
	
	        while(ihm.searchResults.size() < 100)
	        {
	
                //player name
	            start = htmlCode.indexOf("\">",end) + 2;
	            end = htmlCode.indexOf("<",start);
	            name = htmlCode.substring(start, end).trim();
	
	            //player alliance
	            start = htmlCode.indexOf("<a href", end);
	            // The alliance is the text of the next link after the name. It may be empty,
	            // because it is not among the fields checked below.
	            start = htmlCode.indexOf("\">", start) + 2;
	            end = htmlCode.indexOf("<", start);
	            alliance = htmlCode.substring(start, end).trim();
	            
	            //player rank (bis)
	            start = htmlCode.indexOf("\">", end) + 2;
	            end = htmlCode.indexOf("<", start);
	            id = htmlCode.substring(start, end).trim();
	            
	            //it checks if there is still data in case it's not the whole Top100
	            try{
	            	// Parsing stops at the first rank that is not an integer, and a rank above 100
	            	// also stops it.
	            	Integer.parseInt(id);
	            }catch (NumberFormatException nfe){
	            	break;
	            }
	            if (Integer.parseInt(id) > 100) break;
	            
	            //player score
	            start = htmlCode.indexOf("\">", end) + 2;
	            end = htmlCode.indexOf("<", start);
	            score = htmlCode.substring(start, end).trim();
	
	            // Alliance is left out of this check, so a player with an empty alliance text is
	            // still listed.
	            if(id.length()==0 || name.length() == 0 || score.length() == 0)	break;
	            
	            // The stored rank is the 1-based list position, not the rank read from the page.
	            PlayerOfTop100 curp = new PlayerOfTop100(Integer.valueOf(ihm.searchResults.size()+1).toString(),
	                    name, alliance, score);
	            ihm.searchResults.add(curp);
	        }
	        RelativeLayout svrl = (RelativeLayout) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
	        // The layout is cleared and refilled only after all rows are parsed.
	        svrl.removeAllViews();
	
	        for(int i=0;i<ihm.searchResults.size();i++)
		        svrl.addView(PlayersTop100Tvs.GetResultView(ihm, (PlayerOfTop100)ihm.searchResults.get(i)));
	
	        ScrollView sv = (ScrollView) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW.getValue());
	        sv.scrollTo(0, 0);
	
	        CleanMemory();
    	}
    }

    /***
     * It extracts top and flop players data from the htmlCode downloaded
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractTopPlayers(String htmlCode)
    {
    	// Parses the top or flop player table that follows the Changements header and shows it
    	// with the top or flop row view.
    	if(ihm != null){
    		
    		ihm.searchResults.clear();
	    	
	        String id, classement, changements, joueur, alliance, points;
	        // pend keeps the end of the previous row's last field. Its starting 0 means the first
	        // pass, which anchors the search at the header.
	        int end, start, fakestart, pend = 0;
	
	        while (ihm.searchResults.size() < 100)
	        {
	        	if(pend == 0){
		            // If the header is missing, fakestart is -1 and indexOf searches from the
		            // start of the page instead.
		            fakestart = htmlCode.indexOf("Changements");
                    start = htmlCode.indexOf("\">",fakestart) + 2;
	        	}
	        	else{
	        		start = htmlCode.indexOf("\">", pend) + 2;
	        	}
	        	
                // -1 + 2 = 1 means no further `">` exists, so the table is exhausted.
                if (start == 1) break;
                
                //player rank
                end = htmlCode.indexOf("<",start);
                // The rank is not trimmed. Surrounding spaces would make the integer check below
                // fail, which stops parsing.
                id = htmlCode.substring(start, end);
                
                //it checks if there is still data in case it's not the whole Top100
                try{
                	Integer.parseInt(id);
                }catch (NumberFormatException nfe){
                	break;
                }
                
                //player name
                start = htmlCode.indexOf("\">",end) + 2;
                end = htmlCode.indexOf("<", start);
                joueur = htmlCode.substring(start, end).trim();
    	
                //player alliance
                start = htmlCode.indexOf("\">", end) + 2;
                end = htmlCode.indexOf("<", start);
                alliance = htmlCode.substring(start, end).trim();
    	
                //player classement (bis)
                start = htmlCode.indexOf("\">", end) + 2;
                end = htmlCode.indexOf("<", start);
                classement = htmlCode.substring(start, end);
    	
                //player score
                start = htmlCode.indexOf("\">", end) + 2;
                end = htmlCode.indexOf("<", start);
                points = htmlCode.substring(start, end);
    	
                //player ranking difference
                start = htmlCode.indexOf("\">", end) + 2;
                // The ranking difference sits one `">` further on than the other fields, so two
                // searches are chained before it is read.
                start = htmlCode.indexOf("\">", start) +2;
                end = htmlCode.indexOf("<", start);
                changements = htmlCode.substring(start, end);
	
                // The next row's search starts after the difference cell.
                pend = end;

                // Alliance is not checked, so an empty alliance still gives a row; any other empty
                // field ends the list.
                if(id.length() == 0 || classement.length() == 0 || joueur.length() == 0 || points.length() == 0 || 
                		changements.length() == 0)
                	break;

                // On the flop screen every difference is shown as a drop: "12" becomes "-12",
                // while "-12" stays as it is. The sign follows currentScreen, whereas the row view
                // below is chosen by downloadPurpose.
                if(ihm.currentScreen == MainActivity.CurrentScreen.FLOP_PLAYERS && !changements.startsWith("-"))
	        		changements ="-"+changements;
                
                // The first stored row gets "1", and the rank printed on the page goes into the
                // classement field.
                TopPlayer curtp = new TopPlayer(Integer.valueOf(ihm.searchResults.size()+1).toString(),
                        classement, joueur, alliance, points, changements);
                ihm.searchResults.add(curtp);
            }
            RelativeLayout svrl = (RelativeLayout)  ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
            svrl.removeAllViews();

            // TOP_PLAYERS_RESULTS selects the top-player view; any other purpose, not only the
            // flop one, gets the flop-player view.
            if(ihm.downloadPurpose == MainActivity.DownloadPurpose.TOP_PLAYERS_RESULTS)
            	for(int i=0;i<ihm.searchResults.size();i++)
                    svrl.addView(TopPlayerTvs.GetResultView(ihm, (TopPlayer)ihm.searchResults.get(i)));
            else
            	for (int i = 0; i < ihm.searchResults.size(); i++)
                    svrl.addView(FlopPlayerTvs.GetResultView(ihm, (TopPlayer)ihm.searchResults.get(i)));

            ScrollView sv = (ScrollView) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW.getValue());
            sv.scrollTo(0,0);
        
            CleanMemory();
    	}
    }

    /***
     * Gets the alliance id of the selected player and appends it to the PlayerDetailsScreen url parameters
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractPlayerDetails(String htmlCode)
    {
    	// Reads the id that follows the second `>Alliance<` on the page and appends it to
    	// PlayerDetailsScreen's URL parameters. It shows nothing and leaves the stored page in
    	// place.
    	ihm.searchResults.clear(); 
    	
        //alliance id
        int start = htmlCode.indexOf(">Alliance<")+1;
        // The + 1 on the first search moves past the first match, so this search finds the second
        // occurrence.
        start = htmlCode.indexOf(">Alliance<",start);
        // id= is 3 characters, so start is the first character of the value, and end is the `">`
        // that closes the link.
        start = htmlCode.indexOf("id=",start)+3;
        int end = htmlCode.indexOf("\">",start);
        // For example, a link ending in id=42"> gives 42.
        String id = htmlCode.substring(start, end).trim();
	
	    //rl used to display results
        RelativeLayout svrl = (RelativeLayout)  ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
        // The layout is emptied whether or not an id is found.
        if(svrl != null) svrl.removeAllViews();
        
        //it checks if there is still data in case there is no data at all
        try{
        	// An id that is not an integer leaves the parameters unchanged. An id of 42 appends
        	// "&id=42" to whatever CurUrlParams already holds, so each successful call adds
        	// another pair.
        	Integer.parseInt(id);
        }catch (NumberFormatException nfe){
        	return;
        }
        
        PlayerDetailsScreen.CurUrlParams += ("&id="+id);
    }
    
    /***
     * Gets the id of the selected alliance and appends it to the AllianceMembersScreen url parameters
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractAllianceMembers(String htmlCode)
    {
    	// Same id extraction as ExtractPlayerDetails, but the id is appended to
    	// AllianceMembersScreen's URL parameters.
    	ihm.searchResults.clear(); 
    	
        //alliance id
        int start = htmlCode.indexOf(">Alliance<")+1;
        start = htmlCode.indexOf(">Alliance<",start);
        start = htmlCode.indexOf("id=",start)+3;
        int end = htmlCode.indexOf("\">",start);
        String id = htmlCode.substring(start, end).trim();
	
	    //rl used to display results
        RelativeLayout svrl = (RelativeLayout)  ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
        // Unlike ExtractPlayerDetails, this method uses the layout without a null check.
        svrl.removeAllViews();
        
        //it checks if there is still data in case there is no data at all
        try{
        	Integer.parseInt(id);
        }catch (NumberFormatException nfe){
        	return;
        }
        
        AllianceMembersScreen.CurUrlParams += ("&id="+id);
    }

    /***
     * It creates the view and displays the data Player Details data obtained from the html code
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractPlayerDetailsP2(String htmlCode)
    {
    	// Parses one player's detail page: name and alliance with their histories, 28 score cells
    	// and up to 15 cities. All of it is shown as a single result.
    	ihm.searchResults.clear(); 
    	
        int start = htmlCode.indexOf(">Joueur<");
        
        // With no player header the method returns with the result list already emptied and the
        // stored page kept.
        if(start == -1) return;
        
        //playerDetail variables
        start = htmlCode.indexOf("<td>",start) + 4;
        // <td> is 4 characters, so the name is the raw cell content up to </td>.
        int end = htmlCode.indexOf("</td>",start);
        
        // start >= end covers both an empty cell (start == end) and a missing </td> (end == -1).
        if (start >= end){
            return;
        }
        
        String name = htmlCode.substring(start,end).trim();
        // A cell holding only whitespace also counts as no player. This path blanks the stored
        // page, unlike the two returns above.
        if(name.length() == 0){
            CleanMemory();
            return;
        }
        start = htmlCode.indexOf("\">",end) +2;
        end = htmlCode.indexOf("<",start);
        String nameHistory = htmlCode.substring(start, end).trim();
        start = htmlCode.indexOf("\">",end) +2;
        // Alliance and alliance history each sit two `">` further on, hence the chained searches.
        start = htmlCode.indexOf("\">", start) + 2;
        end = htmlCode.indexOf("<",start);
        String alliance = htmlCode.substring(start, end).trim();
        start = htmlCode.indexOf("\">",end) +2;
        start = htmlCode.indexOf("\">", start) + 2;
        end = htmlCode.indexOf("<",start);
        String allianceHistory = htmlCode.substring(start, end).trim();
        List<String> scores = new ArrayList<String>();

        //scores
        start = htmlCode.indexOf("Total des points",end);
        // The score table is found by its French label. Each pass adds two cells, each after
        // skipping one `">`, so 14 passes give 28 strings in page order.
        for (int i=0;i<14;i++){
            start = htmlCode.indexOf("\">", start) + 2;
            start = htmlCode.indexOf("\">",start) +2;
            end = htmlCode.indexOf("<",start);
            scores.add(htmlCode.substring(start, end).trim());
            start = htmlCode.indexOf("\">", end) + 2;
            start = htmlCode.indexOf("\">",start) +2;
            end = htmlCode.indexOf("<",start);
            scores.add(htmlCode.substring(start, end).trim());
        }

        List<CityDetails> cities = new  ArrayList<CityDetails>();
        // The city table is found by its Villes label, and three `">` are skipped before the first
        // row.
        start = htmlCode.indexOf("Villes",end);
        start = htmlCode.indexOf("\">",start)+2;
        start = htmlCode.indexOf("\">",start)+2;
        start = htmlCode.indexOf("\">",start)+2;
        String cName,cHdv,cLocation,cResource,cResourceSize,cMiracle,cMiracleLvl;
        for (int i=0;i<15;i++){
            start = htmlCode.indexOf("\">",start)+2;
            end = htmlCode.indexOf("<", start);
            cName = htmlCode.substring(start,end).trim();

            start = htmlCode.indexOf("\">", end) + 2;
            end = htmlCode.indexOf("<", start);
            cHdv = htmlCode.substring(start,end).trim();

            start = htmlCode.indexOf("\">", end) + 2;
            end = htmlCode.indexOf("<", start);
            // The two coordinate cells are joined with a colon; for example 45 and 67 give
            // "45:67".
            cLocation = htmlCode.substring(start, end).trim() + ":";

            start = htmlCode.indexOf("\">", end) + 2;
            end = htmlCode.indexOf("<", start);
            cLocation = cLocation + htmlCode.substring(start, end).trim();

            start = htmlCode.indexOf("\">", end) + 2;
            start = htmlCode.indexOf("\">", start) + 2;
            start = htmlCode.indexOf("<td>", start) + 4;
            end = htmlCode.indexOf("<", start);
            cMiracle = htmlCode.substring(start, end).trim();

            start = htmlCode.indexOf("\">", end) + 2;
            end = htmlCode.indexOf("<", start);
            cMiracleLvl = htmlCode.substring(start, end).trim();

            start = htmlCode.indexOf("\">", end) + 2;
            end = htmlCode.indexOf("<", start);
            // The resource size is built around the resource icon: the first number, a slash, then
            // the text after the icon's span. For example 3 and 5 give "3/5".
            cResourceSize = htmlCode.substring(start, end).trim() + "/";

            // `"icon ` is 6 characters, so cResource is the icon's class name after "icon ", up to
            // the closing quote.
            start = htmlCode.indexOf("\"icon ", end) + 6;
            end = htmlCode.indexOf("\"",start);
            cResource = htmlCode.substring(start, end).trim();

            start = htmlCode.indexOf("/span>", end) + 6;
            end = htmlCode.indexOf("<", start);
            cResourceSize += htmlCode.substring(start, end).trim();
            
            // A city needs a miracle name, a miracle level and a town hall value of at most 2
            // characters. The first row failing this ends the city list and is not added.
            if (cMiracle.length() == 0 || cMiracleLvl.length() == 0 || cHdv.length() > 2)
                break;

            CityDetails cd = new CityDetails(cName, cResource, cHdv, cLocation, cMiracle, cMiracleLvl,cResourceSize);
            cities.add(cd);
            // The next city's search starts from the next href=" after this row.
            start = htmlCode.indexOf("href=\"",end);
        }

        // All parsed data becomes one PlayerDetails, the only item in searchResults.
        PlayerDetails psd = new PlayerDetails(name,nameHistory,alliance,allianceHistory,scores,cities);
        ihm.searchResults.add(psd);

        RelativeLayout svrl = (RelativeLayout)  ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
        svrl.removeAllViews();
        // A single view is added, and it is given only the activity.
        svrl.addView(PlayerDetailsTvs.GetResultView(ihm));

        ScrollView sv = (ScrollView) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW.getValue());
        sv.scrollTo(0, 0);

        CleanMemory();
    }
    
    /***
     * It creates the view and displays the data Alliance Members data obtained from the html code
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractAllianceMembersP2(String htmlCode)
    {
    	// Parses the member table of one alliance page, up to 100 members, in the order the page
    	// lists them.
    	if(ihm != null){
	    	ihm.searchResults.clear();
	    	
	        int start = htmlCode.indexOf(">Place<") + 1;
	        // Member rows are looked for in the first <tbody> after the Place header.
	        start = htmlCode.indexOf("<tbody>",start);
	
	        String name, total, engineer, scientists, military;
            int end = 0;
	
	        while (ihm.searchResults.size() < 100) {
	            // -1 comes either from a missing <tbody> or from the next-row search for `<td
	            // class="c1">` at the end of each pass. That search starts from the current start,
	            // past the military score.
	            if (start == -1) break;

                //player name
	            start = htmlCode.indexOf("\">", start)+1;
	            // The + 1 above leaves start on the `>` of the first `">`, so this search finds
	            // the next one, where the name begins. -1 + 2 = 2 means no more rows.
	            start = htmlCode.indexOf("\">", start)+2;
	            //it checks if there is still data in case it's not the whole Top100
	            if (start == 2) break;
	            end = htmlCode.indexOf("<", start);
	            name = htmlCode.substring(start,end);

                //check if on holiday
                int vacation_start = end;
                // The holiday flag is read from the markup between the end of the name and the
                // next `><`. The member counts as on holiday if that text contains "icon holiday".
                int vacation_end = htmlCode.indexOf("><", vacation_start);
                Boolean isOnHoliday = htmlCode.substring(vacation_start,vacation_end).contains("icon holiday");
	
	            //player domain score
	            start = htmlCode.indexOf("searchUser=", end)+2;
	            // Each score lies after a searchUser= link. The + 2 only moves past the start of
	            // the match, so the following `">` search lands inside that link.
	            start = htmlCode.indexOf("\">", start)+2;
	            end = htmlCode.indexOf("<",start);
	            total = htmlCode.substring(start, end).trim();

	            //player engineer score
	            start = htmlCode.indexOf("searchUser=",end)+2;
	            start = htmlCode.indexOf("\">",start)+2;
	            end = htmlCode.indexOf("<",start);
	            engineer = htmlCode.substring(start, end).trim();

	            //player scientists score
	            start = htmlCode.indexOf("searchUser=",end)+2;
	            // The scientists and military scores each skip one searchUser= link before the one
	            // they read.
	            start = htmlCode.indexOf("searchUser=",start)+2;
	            start = htmlCode.indexOf("\">",start)+2;
	            end = htmlCode.indexOf("<",start);
	            scientists = htmlCode.substring(start, end).trim();

	            //player military score
	            start = htmlCode.indexOf("searchUser=",end)+2;
	            start = htmlCode.indexOf("searchUser=",start)+2;
	            start = htmlCode.indexOf("\">",start)+2;
	            end = htmlCode.indexOf("<",start);
	            military = htmlCode.substring(start, end).trim();
	
	            if (name.length() == 0 || total.length() == 0 || engineer.length() == 0 || scientists.length() == 0
                        || military.length() == 0)
	                break;
	
	            try{
	                // Commas are removed before parsing, so "1,234,567" reads as 1234567. A total
	                // that still fails to parse ends the list.
	                Long.valueOf(total.replace(",", ""));
	            }catch(NumberFormatException nfe){
	            	break;
	            }

                // The table is taken to be in descending order. A total above the previous
                // member's ends parsing: for example 12,000 followed by 15,000 stops before the
                // second. Equal totals continue.
                if (ihm.searchResults.size() > 0 && Long.valueOf(total.replace(",", "")) > Long.valueOf(((AllianceMemberDetails)ihm.searchResults.get(ihm.searchResults.size()-1)).TotalPoints.replace(",", ""))
                        )
                    break;
	        	
	            // The rank is the 1-based list position, passed here as an int.
	            AllianceMemberDetails curamd = new AllianceMemberDetails(ihm.searchResults.size()+1,
                        name, total, engineer, scientists, military, isOnHoliday);
	            ihm.searchResults.add(curamd);

                //next member row
                start = htmlCode.indexOf("<td class=\"c1\">", start);
	        }

	        RelativeLayout svrl = (RelativeLayout) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
	        svrl.removeAllViews();
	
	        for(int i=0;i<ihm.searchResults.size();i++)
		        svrl.addView(AllianceMembersTvs.GetResultView(ihm,(AllianceMemberDetails)ihm.searchResults.get(i)));
	
	        ScrollView sv = (ScrollView) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW.getValue());
	        sv.scrollTo(0, 0);

	        CleanMemory();
    	}
    }

    /***
     * It extracts top and flop alliances data from the htmlCode downloaded
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractTopAlliances(String htmlCode)
    {
		// Parses the top or flop alliance table after the Changements header, like
		// ExtractTopPlayers but with name, members, score and change on each row.
		if(ihm != null){
	        ihm.searchResults.clear();
	    	
	        int start,fakestart;
            int end = 0;
	        String id, alliance, membres, points, changes;
	        int pend=0;
	        
	        while (ihm.searchResults.size() < 100)
	        {
	        	if(pend == 0){
	                fakestart = htmlCode.indexOf("Changements");
	                start = htmlCode.indexOf("\">",fakestart) + 2;
	        	}
	        	else{
	        		start = htmlCode.indexOf("\">",pend) + 2;
	        	}
	            // -1 + 2 = 1 means no further `">` exists.
	            if (start == 1) break;
	            
	            //alliance rank
	            end = htmlCode.indexOf("<", start);
	            // The rank is not trimmed, so any surrounding space makes the integer check fail
	            // and ends parsing.
	            id = htmlCode.substring(start, end);
                
                //it checks if there is still data in case it's not the whole Top100
                try{
                	Integer.parseInt(id);                	
                }catch (NumberFormatException nfe){
                	break;
                }
	
	            //alliance name
	            start = htmlCode.indexOf("\">", end) + 2;
	            // The name is the whole content of the next <td>, up to </td>, trimmed.
	            start = htmlCode.indexOf("<td>", start) + 4;
	            end = htmlCode.indexOf("</td>", start);
	            alliance = htmlCode.substring(start,end).trim();
	
	            //alliance members
	            start = htmlCode.indexOf("\">", end) + 2;
	            end = htmlCode.indexOf("<", start);
	            membres = htmlCode.substring(start, end).trim();
	
	            //alliance score
	            start = htmlCode.indexOf("\">", end) + 2;
	            end = htmlCode.indexOf("<", start);
	            points = htmlCode.substring(start, end);
	
	            //alliance ranking difference
	            start = htmlCode.indexOf("\">", end) + 2;
	            // The change value sits three `">` past the score.
	            start = htmlCode.indexOf("\">", start) + 2;
	            start = htmlCode.indexOf("\">", start) + 2;
	            end = htmlCode.indexOf("<", start);
	            changes = htmlCode.substring(start, end);
	
	            pend = end;
	            
	            // The member count is not checked for emptiness; only rank, name, score and change
	            // are.
	            if (id.length() == 0 || alliance.length() == 0 || points.length() == 0
                        || changes.length() == 0)
	                break;
	        	
                // On the flop screen a positive change "7" becomes "-7", and a value already
                // starting with "-" is kept.
                if (ihm.currentScreen == MainActivity.CurrentScreen.FLOP_ALLIANCES && !changes.startsWith("-"))
	        		changes = "-"+changes;
	            
	            TopAlliance curta = new TopAlliance(Integer.valueOf(ihm.searchResults.size()+1).toString(), alliance, membres, points, changes);
	            ihm.searchResults.add(curta);
	        }
	        RelativeLayout svrl = (RelativeLayout) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
	        svrl.removeAllViews();
	        
	        // TOP_ALLIANCES_RESULTS selects the top view; every other purpose gets the flop view.
	        if(ihm.downloadPurpose == MainActivity.DownloadPurpose.TOP_ALLIANCES_RESULTS)
		        for (int i = 0; i < ihm.searchResults.size(); i++)
		        	svrl.addView(TopAllianceTvs.GetResultView(ihm, (TopAlliance)ihm.searchResults.get(i)));
			else
				 for (int i = 0; i < ihm.searchResults.size(); i++)
			        svrl.addView(FlopAllianceTvs.GetResultView(ihm, (TopAlliance)ihm.searchResults.get(i)));

	        ScrollView sv = (ScrollView) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW.getValue());
	        sv.scrollTo(0,0);

	        CleanMemory();
		}
    }
    
    /***
     * It extracts world wide players data from the htmlCode downloaded
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractWorldWidePlayers(String htmlCode)
    {
        // Parses up to 100 players from a cross-server ranking, with country, server, alliance,
        // rank and score for each.
        if(ihm != null){
			
			ihm.searchResults.clear();
			
	        // If the header is missing, start is -1 and the first indexOf below searches from the
	        // start of the page.
	        int start = htmlCode.indexOf(">Joueur<");
	
	        String id,country,server,name,alliance,classement,points;
            int end = 0;
	
	        while (ihm.searchResults.size() < 100)
	        {
	        	//player rank
	        	start = htmlCode.indexOf("\">",start) + 2;
	        	// -1 + 2 = 1 means no further `">` exists.
	        	if (start == 1) break;
                end = htmlCode.indexOf("<", start);
	            // Unlike the other rankings, the rank read from the page is stored as it is, not
	            // replaced by the list position.
	            id = htmlCode.substring(start, end);
	            
	            //player country
	            start = htmlCode.indexOf("\">",end) + 2;
	            // "flag " is 5 characters, so the country is the rest of the flag's class value up
	            // to `">`.
	            start = htmlCode.indexOf("flag ",start) + 5;
	            end = htmlCode.indexOf("\">",start);
	            country = htmlCode.substring(start, end);
	            
	            //server number
	            start = htmlCode.indexOf("<td>",end) + 4;
	            // The server number is the content of the next <td> after the flag.
	            end = htmlCode.indexOf("<",start);
	            server = htmlCode.substring(start, end);
	            
	            //player name
	            start = htmlCode.indexOf("\">",end) + 2;
	            end = htmlCode.indexOf("<",start);
	            name = htmlCode.substring(start, end).trim();
	
	            //player alliance name
	            start = htmlCode.indexOf("<a href", end);
	            start = htmlCode.indexOf("\">", start) + 2;
	            end = htmlCode.indexOf("<", start);
	            alliance = htmlCode.substring(start, end).trim();
	
	            //player rank (bis)
	            start = htmlCode.indexOf("\">", end) + 2;
	            start = htmlCode.indexOf("\">", start) + 2;
	            end = htmlCode.indexOf("<", start);
	            classement = htmlCode.substring(start, end);
	
	            //player score
	            start = htmlCode.indexOf("\">", end) + 2;
	            start = htmlCode.indexOf("\">", start) + 2;
	            end = htmlCode.indexOf("<", start);
	            points = htmlCode.substring(start, end);

	            // Server and alliance are not checked, so an empty one still produces a row.
	            if (id.length() == 0 || classement.length() == 0 || name.length() == 0
                        || points.length() == 0 || country.length() == 0)
	                break;

                WorldWidePlayer curwwp = new WorldWidePlayer(id, country, server, name, alliance, classement, points);
	            ihm.searchResults.add(curwwp);
	        }
	        RelativeLayout svrl = (RelativeLayout) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
	        svrl.removeAllViews();
	
	        for (int i = 0; i < ihm.searchResults.size(); i++)
		        svrl.addView(WorldWidePlayerTvs.GetResultView(ihm,(WorldWidePlayer)ihm.searchResults.get(i)));
	        
	        ScrollView sv = (ScrollView) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW.getValue());
	        sv.scrollTo(0,0);

	        CleanMemory();
    	}
    }
    
    /***
     * It extracts top islands data from the htmlCode downloaded
     * @param htmlCode Downloaded html code from the server
     */
    public static void ExtractTopIslands(String htmlCode,String toptype)
    {
    	// Parses up to 10 islands for one resource type per call. Results build up across calls,
    	// and each call leaves the next type's request parameter in TopIslandsScreen.SelectedLpp;
    	// everything is shown after the sulfur call.
    	if(ihm != null){
	    	// Only the wood call resets the results, so later types add to the rows already
	    	// collected.
	    	if(toptype.equalsIgnoreCase("wood"))
	    	{
	    		ihm.searchResults.clear();
	    	}
	    	
	    	String location,name,countryserver,miracle,woodsize,luxesize,luxetype;
	        int start = htmlCode.indexOf("\"icon city\"");
            int end = 0;
	        
	        for (int j=0;j<10;j++)
	        {
	        	//location,server,name,miracle,woodsize,luxesize,luxetype
	            start = htmlCode.indexOf("\"flag ",start) + 6;
	            // `"flag ` is 6 characters. countryserver is the flag class, a slash, then the
	            // server text; for example de and s3 give "de/s3".
	            end = htmlCode.indexOf("\">",start);
	            countryserver = htmlCode.substring(start, end) +"/";

	            // end + 2 steps past the flag's own `">` before looking for the next one.
	            start = htmlCode.indexOf("\">",end+2) + 2;
	            end = htmlCode.indexOf("<",start);
	            countryserver = countryserver + htmlCode.substring(start, end);

	            start = htmlCode.indexOf("\">",end) + 2;
	            end = htmlCode.indexOf("<",start);
	            // The coordinates are joined with a colon; for example 12 and 34 give "12:34".
	            location = htmlCode.substring(start, end) + ":";

	            start = htmlCode.indexOf("\">",end) + 2;
	            end = htmlCode.indexOf("<",start);
	            location = location + htmlCode.substring(start, end);

	            start = htmlCode.indexOf("\">",end) + 2;
	            start = htmlCode.indexOf("\">",start) + 2;
	            end = htmlCode.indexOf("<",start);
	            name = htmlCode.substring(start,end).trim();
	
	            start = htmlCode.indexOf("\">",end) + 2;
	            end = htmlCode.indexOf("<",start);
	            miracle = htmlCode.substring(start, end);
	            // The miracle cell is reduced to a short label by substring match, tested in this
	            // order; text matching none of them becomes "Colossus ". The trailing space
	            // separates the level appended next, as in "Hermes 3".
	            if(miracle.contains("Herm"))
	            	miracle = "Hermes ";
	            else if(miracle.contains("Forteresse"))
	            	miracle = "Ares ";
	            else if(miracle.contains("Forge"))
	            	miracle = "Hepha. ";
	            else if(miracle.contains("Pos\u00e9idon"))
	            	miracle = "Poseidon ";
	            else if(miracle.contains("Gaia"))
	            	miracle = "Gaia ";
	            else if(miracle.contains("Dionysos"))
	            	miracle = "Dionysos ";
	            else
	            	miracle = "Colossus ";
	            start = htmlCode.indexOf("\">",end) + 2;
	            end = htmlCode.indexOf("<",start);
	            miracle = miracle + htmlCode.substring(start, end);
	
	            start = htmlCode.indexOf("\">",end) + 2;
	            end = htmlCode.indexOf("<",start);
	            woodsize = htmlCode.substring(start, end);
	
	            start = htmlCode.indexOf("\"icon",end) + 5;
	            // `"icon` is 5 characters, so luxetype is the icon class after it, up to `" `,
	            // trimmed.
	            end = htmlCode.indexOf("\" ",start);
	            luxetype = htmlCode.substring(start, end).trim();
	
	            // The luxury size is the text after the icon span, with &nbsp; entities removed.
	            start = htmlCode.indexOf("</span>",end) + 7;
	            end = htmlCode.indexOf("<",start);
	            luxesize = htmlCode.substring(start, end).replace("&nbsp;","").trim();
	
	            // A location of 3 to 7 characters is accepted, from "1:1" to "100:100". A failed
	            // check ends this type's list, so fewer than 10 islands may be added.
	            if (countryserver.length() == 0 || location.length() > 7 || location.length() < 3
                        || miracle.length() == 0 || woodsize.length() == 0 || luxesize.length() == 0
                        || luxetype.length() == 0 || name.length() == 0)
	                break;
	        	
	            // toptype is stored with each island, so the combined list keeps which resource
	            // ranking each island came from.
	            IslandDetails curid = new IslandDetails(countryserver,location,name,miracle,woodsize,luxesize,luxetype,toptype);
	            ihm.searchResults.add(curid);
	        }
	        RelativeLayout svrl = (RelativeLayout) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
	        // The layout is emptied on every call but refilled only on the sulfur call, so it
	        // stays empty in between.
	        svrl.removeAllViews();
	
	    	// A list of one entry gets the sort flag, and a list of three loses the resource flag
	    	// at index 2, leaving two entries in either case. Example: [base] becomes [base,
	    	// sort], and the wood call then adds wine; the wine call drops wine and adds marble.
	    	if(TopIslandsScreen.SelectedLpp.size()==1)
	    		TopIslandsScreen.SelectedLpp.add(new PostParams("int[sort]","1"));
	    	else if(TopIslandsScreen.SelectedLpp.size()==3)
	    		TopIslandsScreen.SelectedLpp.remove(2);
	       
	    	//next resource type to request, results are displayed after the last one
	    	if(toptype.equalsIgnoreCase("wood"))
	    		TopIslandsScreen.SelectedLpp.add(new PostParams("int[wine]","1"));
            else if (toptype.equalsIgnoreCase("wine"))
	    		TopIslandsScreen.SelectedLpp.add(new PostParams("int[marble]","1"));
            else if (toptype.equalsIgnoreCase("marble"))
	    		TopIslandsScreen.SelectedLpp.add(new PostParams("int[glass]","1"));
            else if (toptype.equalsIgnoreCase("crystal"))
	    		TopIslandsScreen.SelectedLpp.add(new PostParams("int[sulfur]","1"));
            else if (toptype.equalsIgnoreCase("sulfur")) {
	    		// Only the sulfur call reaches this line. Wood, wine, marble and crystal instead
	    		// append int[wine], int[marble], int[glass] and int[sulfur] for the next request,
	    		// and any other toptype adds no parameter and shows nothing.
	    		svrl.addView(TopIslandsTvs.GetResultView(ihm, ihm.searchResults));
	
	        ScrollView sv = (ScrollView) ihm.findViewById(MainActivity.ViewIDs.SCROLLVIEW.getValue());
	        sv.scrollTo(0,0);
	        }

	        // The stored page is blanked after every call, whether or not results were shown.
	        CleanMemory();
    	}
    }
    
    /***
     * It cleans up the htmlcode from the ihm
     */
    private static void CleanMemory()
    {
    	// Replaces the stored page with an empty string so the activity no longer holds the
    	// downloaded HTML. Before Initialize has run, it does nothing.
    	if(ihm != null)
    		ihm.HtmlCode = "";
    }
}
