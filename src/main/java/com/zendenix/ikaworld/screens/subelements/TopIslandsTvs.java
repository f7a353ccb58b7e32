/*
 * Builds five "Top 10" tables of islands, one each for Wood, Wine, Marble, Crystal and Sulfur,
 * from a flat list of search results, and returns them inside one root RelativeLayout. The single
 * static method nests views three levels deep: the root holds a block per resource, each block
 * holds a title, a header row of five columns and one row layout per matching island, and each row
 * holds the value cells. Every view gets an ID from a MainActivity.ViewIDs base value plus the
 * block index i and, for rows, i*10 + j, and sibling views place themselves with RelativeLayout
 * rules that point at those IDs. Header cells and value cells use the same screen-width
 * percentages so the columns line up.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.ikaworld.IslandDetails;
import com.zendenix.ikaworld.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; all work happens in the static builder, which creates fresh views on each call.
 */
public class TopIslandsTvs {
	
    /**
     * Each searchResults element is cast to IslandDetails, so any other element type throws
     * ClassCastException, and a null TopType or LuxeType throws NullPointerException from
     * equalsIgnoreCase. An empty list still yields all five blocks, each with its title and header
     * row but no island rows. Results whose TopType matches none of the five names are shown
     * nowhere. The caller receives the root and must attach it to a parent itself.
     */
    public static RelativeLayout GetResultView(MainActivity ihm, List<Object> searchResults)
    {
    	RelativeLayout mainrl = new RelativeLayout(ihm);
        RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	// Integer division truncates the spacing unit, so a 720 px wide screen gives 3 px and a
    	// 1080 px screen gives 5 px.
    	mainrllp.topMargin = ihm.ScreenSize.x/200;
    	mainrl.setLayoutParams(mainrllp);
    	// The root is the only view here whose ID does not depend on the loop indices.
    	mainrl.setId(MainActivity.ViewIDs.RESULT_MAINRL.getValue());

    	// The block index i decides the title, which results are kept (the TopType filter below),
    	// and the ID offset of every view in the block. The block title and that filter must keep
    	// the same order of i values.
    	for(int i=0; i<5; i++)
    	{
    		RelativeLayout islandblockrl = new RelativeLayout(ihm);
            RelativeLayout.LayoutParams islandblockrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            islandblockrllp.topMargin = ihm.ScreenSize.x/200;
            
            if(i>0)
            {
            	// Every block after the first is anchored below the previous block's ID
            	// (ISLAND_BLOCK + i - 1). This only works because blocks are added in increasing i
            	// order, with IDs assigned just below.
            	islandblockrllp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.ISLAND_BLOCK.getValue() + i - 1);
            	// This overrides the small top margin set above, so there is a gap of ten
            	// times the usual spacing between blocks. For example, a 1080 px wide screen gives
            	// 54 px here and 5 px elsewhere.
            	islandblockrllp.topMargin = ihm.ScreenSize.x * 10/200;	
            }
            
            islandblockrl.setLayoutParams(islandblockrllp);
            // The ID must be set here because the next block's BELOW rule refers to ISLAND_BLOCK +
            // i. Each base value in ViewIDs covers a range of five block IDs (or up to fifty row
            // IDs below), so the bases must stay far enough apart for these ranges not to overlap.
            islandblockrl.setId(MainActivity.ViewIDs.ISLAND_BLOCK.getValue() + i);
            mainrl.addView(islandblockrl, islandblockrllp);
            
            // Table title
            TextView blocktitletv = new TextView(ihm);
            // The title has no placement rule, so it sits at the top-left of its block. Its width
            // is set to the full screen width further down, which makes it span the whole table.
            RelativeLayout.LayoutParams blocktitletvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            blocktitletvlp.topMargin = ihm.ScreenSize.x/200;
            blocktitletv.setTypeface(null, Typeface.BOLD);
            blocktitletv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
            blocktitletv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            // Color.parseColor throws IllegalArgumentException if a MyColors string is not a
            // colour it can parse. That would abort the whole build.
            blocktitletv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
            blocktitletv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
            
            // This order must match the TopType filter strings below. Block 0 is Wood and block
            // 4 is Sulfur.
            String text = "Wood";
        	if(i==1)
        		text = "Wine";
        	else if(i==2)
        		text = "Marble";
        	else if(i==3)
        		text = "Crystal";
        	else if(i==4)
        		text = "Sulfur";
            
            blocktitletv.setText("Top 10: " + text);
            blocktitletv.setWidth(ihm.ScreenSize.x);
            blocktitletv.setId(MainActivity.ViewIDs.ISLAND_BLOCKTITLE.getValue() + i);
            islandblockrl.addView(blocktitletv, blocktitletvlp);
            
            // Country 
            TextView countrytv = new TextView(ihm);
            RelativeLayout.LayoutParams countrytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Only the Server header is placed below the title. The other four header cells take
            // their vertical position from it through ALIGN_TOP, so this cell fixes the header
            // row's height position.
            countrytvlp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.ISLAND_BLOCKTITLE.getValue() + i);
            countrytvlp.topMargin = ihm.ScreenSize.x/200;
            countrytv.setTypeface(null, Typeface.BOLD);
            // These params are attached to the view directly because the addView call below passes
            // no params argument.
            countrytv.setLayoutParams(countrytvlp);            
            countrytv.setSingleLine(true);
            countrytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
            countrytv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            countrytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
            countrytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
            countrytv.setText("Server");
            // Each header width is a percentage of the screen width, for example 15% of 1080 px is
            // 162 px. The value cell in the same column must use the same percentage.
            countrytv.setWidth(ihm.ScreenSize.x * 15/100); 
            countrytv.setId(MainActivity.ViewIDs.TITLE_COUNTRYSERVERTV.getValue() + i);
            // Added without a params argument, so the view keeps the params set on it above,
            // including the BELOW rule.
            islandblockrl.addView(countrytv);
            
            // XY
            TextView xytv = new TextView(ihm);
            RelativeLayout.LayoutParams xytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // RIGHT_OF puts this cell after the Server header. ALIGN_TOP keeps it on the same row,
            // because a RIGHT_OF rule alone leaves the cell at the top of the block, over the
            // title.
            xytvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.TITLE_COUNTRYSERVERTV.getValue() + i);
            xytvlp.addRule(RelativeLayout.ALIGN_TOP, MainActivity.ViewIDs.TITLE_COUNTRYSERVERTV.getValue() + i);
            xytvlp.leftMargin = ihm.ScreenSize.x/200;
            xytv.setTypeface(null, Typeface.BOLD);
            xytv.setSingleLine(true);
            xytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
            xytv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            xytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
            xytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
            xytv.setText("X:Y");
            xytv.setWidth(ihm.ScreenSize.x * 15/100); 
            xytv.setId(MainActivity.ViewIDs.ISLAND_XYTITLE.getValue() + i);
            islandblockrl.addView(xytv, xytvlp);
            
            // Name
            TextView nametv = new TextView(ihm);
            RelativeLayout.LayoutParams nametvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            nametvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ISLAND_XYTITLE.getValue() + i);
            nametvlp.addRule(RelativeLayout.ALIGN_TOP, MainActivity.ViewIDs.ISLAND_XYTITLE.getValue() + i);
            nametvlp.leftMargin = ihm.ScreenSize.x/200;
            nametv.setTypeface(null, Typeface.BOLD);
            nametv.setSingleLine(true);
            nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
            nametv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            nametv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
            nametv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
            nametv.setText("Name");
            // Name gets 24% of the width. Together with the other columns that makes 15 + 15 + 24
            // + 25 + 20 = 99%, before the half-percent margins.
            nametv.setWidth(ihm.ScreenSize.x * 24/100); 
            nametv.setId(MainActivity.ViewIDs.ISLAND_NAMETITLE.getValue() + i);
            islandblockrl.addView(nametv, nametvlp);

            // Miracle
            TextView miracletv = new TextView(ihm);
            RelativeLayout.LayoutParams miracletvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            miracletvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ISLAND_NAMETITLE.getValue() + i);
            miracletvlp.addRule(RelativeLayout.ALIGN_TOP, MainActivity.ViewIDs.ISLAND_NAMETITLE.getValue() + i);
            miracletvlp.leftMargin = ihm.ScreenSize.x/200;
            miracletv.setTypeface(null, Typeface.BOLD);
            miracletv.setSingleLine(true);
            miracletv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
            miracletv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            miracletv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
            miracletv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
            miracletv.setText("Miracle");
            // The Miracle column is the widest at 25%, matched by the miracle value cell.
            miracletv.setWidth(ihm.ScreenSize.x * 25/100); 
            miracletv.setId(MainActivity.ViewIDs.ISLAND_MIRACLETITLE.getValue() + i);
            islandblockrl.addView(miracletv, miracletvlp);
            
            // Resources
            TextView resourcestv = new TextView(ihm);
            RelativeLayout.LayoutParams resourcestvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            resourcestvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ISLAND_MIRACLETITLE.getValue() + i);
            resourcestvlp.addRule(RelativeLayout.ALIGN_TOP, MainActivity.ViewIDs.ISLAND_MIRACLETITLE.getValue() + i);
            resourcestvlp.leftMargin = ihm.ScreenSize.x/200;
            resourcestv.setTypeface(null, Typeface.BOLD);
            resourcestv.setSingleLine(true);
            resourcestv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
            resourcestv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            resourcestv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
            resourcestv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
            // The "W/L" label describes the value text built further down, which is two sizes
            // joined by a slash.
            resourcestv.setText("W/L");
            resourcestv.setWidth(ihm.ScreenSize.x * 20/100); 
            resourcestv.setId(MainActivity.ViewIDs.ISLAND_RESOURCESTITLE.getValue() + i);
            islandblockrl.addView(resourcestv, resourcestvlp);
            
            
            // Fill with the search results
            List<IslandDetails> curIslands = new ArrayList<IslandDetails>();
            // Runs through the whole result list once per block, keeping only entries whose
            // TopType equals this block's resource name, ignoring case. The kept entries stay in
            // list order, which becomes the row order on screen. Nothing here limits a block to
            // ten entries.
            for(int j=0; j<searchResults.size(); j++)
            {
            	if(i==0 && ((IslandDetails)searchResults.get(j)).TopType.equalsIgnoreCase("wood"))
            		curIslands.add(((IslandDetails)searchResults.get(j)));
            	else if(i==1 && ((IslandDetails)searchResults.get(j)).TopType.equalsIgnoreCase("wine"))
            		curIslands.add(((IslandDetails)searchResults.get(j)));
            	else if(i==2 && ((IslandDetails)searchResults.get(j)).TopType.equalsIgnoreCase("marble"))
            		curIslands.add(((IslandDetails)searchResults.get(j)));
            	else if(i==3 && ((IslandDetails)searchResults.get(j)).TopType.equalsIgnoreCase("crystal"))
            		curIslands.add(((IslandDetails)searchResults.get(j)));
            	else if(i==4 && ((IslandDetails)searchResults.get(j)).TopType.equalsIgnoreCase("sulfur"))
            		curIslands.add(((IslandDetails)searchResults.get(j)));
            }
            
            // Row IDs add i*10 + j to each base value, so they stay distinct only while a block
            // has at most ten rows. For example, block 1 row 3 gets ISLAND_LINE + 13. An eleventh
            // row in block 0 would get the same IDs as the first row of block 1.
            for(int j=0; j<curIslands.size(); j++)
            {
            	// Line
            	RelativeLayout linerl = new RelativeLayout(ihm);
            	RelativeLayout.LayoutParams linerllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            	linerllp.topMargin = ihm.ScreenSize.x/200;
            	
            	// The first row hangs below the Server header, which sets the header row's
            	// vertical position. Each later row hangs below the previous row's ID, so rows
            	// must be created in increasing j order.
            	if(j>0)
            		linerllp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.ISLAND_LINE.getValue() + i*10 + j - 1);
            	else
            		linerllp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TITLE_COUNTRYSERVERTV.getValue() + i);
            	
            	linerl.setLayoutParams(linerllp);
            	linerl.setId(MainActivity.ViewIDs.ISLAND_LINE.getValue() + i*10 + j);
            	islandblockrl.addView(linerl, linerllp);
            	
            	// Country
            	TextView servertv = new TextView(ihm);

                // The server cell has no placement rule, so it starts at the row's left edge. Its
                // left margin shifts it half a percent right of the Server header above it, which
                // has no left margin.
                RelativeLayout.LayoutParams servertvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                servertvlp.leftMargin = ihm.ScreenSize.x/200;
	            servertv.setTypeface(null, Typeface.BOLD);
	            servertv.setSingleLine(true);
	            servertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
	            servertv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
	            servertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
	            servertv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
   	            // The value cells use ELEMENTS_BG rather than the TITLE_BG of the header cells,
   	            // which sets data rows apart from the header.
   	            servertv.setText(curIslands.get(j).CountryServer);
	            servertv.setWidth(ihm.ScreenSize.x * 15/100); 
	            servertv.setId(MainActivity.ViewIDs.ISLAND_SERVER.getValue() + i*10 + j);
	            linerl.addView(servertv, servertvlp);
	            
	            // XY Value
            	TextView xyvaltv = new TextView(ihm);

                RelativeLayout.LayoutParams xyvaltvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                xyvaltvlp.leftMargin = ihm.ScreenSize.x/200;
                // Value cells chain left to right inside their own row layout, each pointing at
                // the previous cell's row-specific ID. They need no ALIGN_TOP because the row
                // layout already holds them on one line.
                xyvaltvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ISLAND_SERVER.getValue() + i*10 + j);
                xyvaltv.setTypeface(null, Typeface.BOLD);
                xyvaltv.setSingleLine(true);
                xyvaltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
                xyvaltv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                xyvaltv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
                xyvaltv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
                // The Location text is shown as given under the "X:Y" header; it is not
                // reformatted here.
                xyvaltv.setText(curIslands.get(j).Location);
                xyvaltv.setWidth(ihm.ScreenSize.x * 15/100); 
                xyvaltv.setId(MainActivity.ViewIDs.ISLAND_XY.getValue() + i*10 + j);
                linerl.addView(xyvaltv, xyvaltvlp);
                
                // Name Value
            	TextView namevaltv = new TextView(ihm);

                RelativeLayout.LayoutParams namevaltvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                namevaltvlp.leftMargin = ihm.ScreenSize.x/200;
                namevaltvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ISLAND_XY.getValue() + i*10 + j);
                namevaltv.setTypeface(null, Typeface.BOLD);
                namevaltv.setSingleLine(true);
                namevaltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
                namevaltv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                namevaltv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
                namevaltv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
                namevaltv.setText(curIslands.get(j).Name);
                namevaltv.setWidth(ihm.ScreenSize.x * 24/100); 
                namevaltv.setId(MainActivity.ViewIDs.ISLAND_NAME.getValue() + i*10 + j);
                linerl.addView(namevaltv, namevaltvlp);
                
                // Miracle
            	TextView miraclevaltv = new TextView(ihm);

                RelativeLayout.LayoutParams miraclevaltvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                miraclevaltvlp.leftMargin = ihm.ScreenSize.x/200;
                miraclevaltvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ISLAND_NAME.getValue() + i*10 + j);
                miraclevaltv.setTypeface(null, Typeface.BOLD);
                miraclevaltv.setSingleLine(true);
                miraclevaltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
                miraclevaltv.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                miraclevaltv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
                miraclevaltv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
                miraclevaltv.setText(curIslands.get(j).Miracle);
                miraclevaltv.setWidth(ihm.ScreenSize.x * 25/100); 
                miraclevaltv.setId(MainActivity.ViewIDs.ISLAND_MIRACLE.getValue() + i*10 + j);
                linerl.addView(miraclevaltv, miraclevaltvlp);
                
                // Resources
                RelativeLayout resourcesrl = new RelativeLayout(ihm);            
                RelativeLayout.LayoutParams resourcesrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                resourcesrllp.leftMargin = ihm.ScreenSize.x/200;
                resourcesrllp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ISLAND_MIRACLE.getValue() + i*10 + j);
                resourcesrl.setLayoutParams(resourcesrllp);
                // The width is set on the params after setLayoutParams but still takes effect,
                // because the same params object is passed to addView below.
                resourcesrllp.width = ihm.ScreenSize.x * 20/100;
                resourcesrl.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
                resourcesrl.setId(MainActivity.ViewIDs.ISLAND_RESOURCESRL.getValue() + i*10 + j);
                linerl.addView(resourcesrl, resourcesrllp);

                // WL Icon
                ImageView wliv = new ImageView(ihm);
                RelativeLayout.LayoutParams wlivlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                wlivlp.addRule(RelativeLayout.CENTER_VERTICAL);
                // The icon is a square 1.5 times the text size, with integer math. For example, a
                // TextSize of 40 gives a 60 by 60 px icon, and 25 gives 37 by 37.
                wlivlp.width = ihm.TextSize * 3/2;
                wlivlp.height = wlivlp.width;

                // Any LuxeType other than marble, wine or sulfur falls through to this default
                // image, in any case spelling.
                String imgPath = "cristal.png";            	
            	if(curIslands.get(j).LuxeType.equalsIgnoreCase("marble"))
            		imgPath = "marble.png";
            	else if(curIslands.get(j).LuxeType.equalsIgnoreCase("wine"))
            		imgPath = "wine.png";
            	else if(curIslands.get(j).LuxeType.equalsIgnoreCase("sulfur"))
            		imgPath = "sulfur.png";
            	
                // The bitmap is requested at the icon's own pixel size, so the ImageView shows it
                // without further scaling.
                Bitmap bm = ihm.GetResizedBitmap(imgPath, wlivlp.width, wlivlp.height);
                wliv.setImageBitmap(bm);
                wliv.setId(MainActivity.ViewIDs.ISLAND_WLICON.getValue() + i*10 + j);
                resourcesrl.addView(wliv, wlivlp);

                // WL Value
            	TextView wltv = new TextView(ihm);

                RelativeLayout.LayoutParams wltvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                wltvlp.leftMargin = ihm.ScreenSize.x/200;
                // The text sits right of the icon inside the resources layout. Unlike the other
                // value cells it has no gravity, background or fixed width, so it takes the
                // container's background and its own natural width.
                wltvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ISLAND_WLICON.getValue() + i*10 + j);
                wltv.setTypeface(null, Typeface.BOLD);
                wltv.setSingleLine(true);
                wltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
                wltv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
                // String concatenation turns the two sizes into text such as "12/8" for a WoodSize
                // of 12 and a LuxeSize of 8, matching the "W/L" header.
                wltv.setText(curIslands.get(j).WoodSize + "/" + curIslands.get(j).LuxeSize);
                wltv.setId(MainActivity.ViewIDs.ISLAND_WLTV.getValue() + i*10 + j);
                resourcesrl.addView(wltv, wltvlp);
            }
    	}
    	
        // The returned root already holds every block. Nothing in this method attaches it to a
        // parent or scroll view.
        return mainrl;        
    }


}
