/*
 * Builds the rows of a table of world-wide player results. GetTitleView makes one header row, and
 * GetResultView makes one row per player. Each row is a RelativeLayout holding six fixed-width
 * TextViews chained left to right with RIGHT_OF rules. Both methods use the same column widths, as
 * percentages of ihm.ScreenSize.x, so header cells line up with data cells. View ids come from
 * MainActivity.ViewIDs base values; result rows add the player id to each base, so each row can
 * point BELOW the row numbered one less.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.WorldWidePlayer;

public class WorldWidePlayerTvs {

	/**
	 * Returns a detached row for one player. The BELOW rule only finds a row if the one numbered
	 * id-1 is in the same RelativeLayout parent, so players need consecutive ids starting at 1.
	 */
	public static RelativeLayout GetResultView(MainActivity ihm, WorldWidePlayer wwp)
	{
		// Integer.parseInt throws NumberFormatException for a non-numeric Id, so no row is built
		// for such a player. The parsed number is the offset added to every ViewIDs base below.
		int id = Integer.parseInt(wwp.Id);
		
		RelativeLayout mainrl = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The gap between rows is half a percent of screen width; with integer division a 1080 px
		// wide screen gives 1080/200 = 5 px.
		mainrllp.topMargin = ihm.ScreenSize.x/200;
		// Each row after the first is placed below the previous row
		if (id>1)
			mainrllp.addRule(RelativeLayout.BELOW,MainActivity.ViewIDs.RESULT_MAINRL.getValue()+id-1);	
		mainrl.setLayoutParams(mainrllp);
		// The row id is RESULT_MAINRL plus the player id. For example, player 3 gets base+3, and
		// row 4 then sets BELOW base+3.
		mainrl.setId(MainActivity.ViewIDs.RESULT_MAINRL.getValue()+id);
		
        TextView idtv = new TextView(ihm);
        idtv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        idtv.setText(wwp.Id);
        idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        idtv.setTypeface(null, Typeface.BOLD);
        idtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        // Multiplying before dividing keeps the integer result useful: 1080*8/100 = 86 px, whereas
        // computing 8/100 first would give 0. The six columns take 8, 14, 28, 15, 8 and 26
        // percent.
        idtv.setWidth(ihm.ScreenSize.x*8/100);
        // Each cell id is its column base plus the row's id, so ids differ from row to row and the
        // next cell's RIGHT_OF rule can name this one.
        idtv.setId(MainActivity.ViewIDs.RESULT_IDTV.getValue()+id);
        mainrl.addView(idtv);
        
        TextView countrytv = new TextView(ihm);
    	RelativeLayout.LayoutParams countrytvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	// The rule is resolved against the sibling id cell inside this same row layout. It must
    	// use the same base+id value that cell was given; otherwise the anchor is not found and
    	// this cell falls back to the left edge.
    	countrytvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.RESULT_IDTV.getValue()+id);
    	countrytvlp.leftMargin = ihm.ScreenSize.x/200;	
        countrytv.setLayoutParams(countrytvlp);
        countrytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        countrytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        countrytv.setTypeface(null, Typeface.BOLD);
        // Single-line with a fixed width, so a long value is cut off instead of wrapping and
        // making this row taller than its neighbours.
        countrytv.setSingleLine(true);
        countrytv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        // Country and server share one column, joined with a slash.
        String text = wwp.Country+"/"+wwp.Server;
        countrytv.setText(text);
        countrytv.setWidth(ihm.ScreenSize.x*14/100);
        countrytv.setId(MainActivity.ViewIDs.RESULT_COUNTRYSERVERTV.getValue()+id);
        mainrl.addView(countrytv);
        
        TextView playertv = new TextView(ihm);
    	RelativeLayout.LayoutParams playertvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	playertvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.RESULT_COUNTRYSERVERTV.getValue()+id);
    	playertvlp.leftMargin = ihm.ScreenSize.x/200;	
        playertv.setLayoutParams(playertvlp);
        playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        playertv.setTypeface(null, Typeface.BOLD);
        playertv.setSingleLine(true);
        playertv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
     	playertv.setText(wwp.Name);	
        playertv.setWidth(ihm.ScreenSize.x*28/100);
        playertv.setId(MainActivity.ViewIDs.RESULT_NAMETV.getValue()+id);
        mainrl.addView(playertv);
 
        TextView allytv = new TextView(ihm);
        RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        allytvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.RESULT_NAMETV.getValue()+id);
        allytvlp.leftMargin = ihm.ScreenSize.x/200;	
        allytv.setLayoutParams(allytvlp);
        allytv.setSingleLine(true);
        allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        allytv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        allytv.setText(wwp.Alliance);	
        allytv.setTypeface(null, Typeface.BOLD);
        allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        allytv.setWidth(ihm.ScreenSize.x*15/100);
        allytv.setId(MainActivity.ViewIDs.RESULT_ALLYTV.getValue()+id);
        mainrl.addView(allytv);
        
        TextView ranktv = new TextView(ihm);
    	RelativeLayout.LayoutParams ranktvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	ranktvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.RESULT_ALLYTV.getValue()+id);
    	ranktvlp.leftMargin = ihm.ScreenSize.x/200;	
        ranktv.setLayoutParams(ranktvlp);
        // Rank and points are right-aligned inside their fixed widths, so numbers of different
        // lengths line up down the column.
        ranktv.setGravity(Gravity.RIGHT);
        ranktv.setSingleLine(true);
        ranktv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        ranktv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        ranktv.setTypeface(null, Typeface.BOLD);
        ranktv.setText(wwp.Rank);	
        ranktv.setWidth(ihm.ScreenSize.x*8/100);
        ranktv.setId(MainActivity.ViewIDs.RESULT_RANKTV.getValue()+id);
        mainrl.addView(ranktv);
        
        TextView pointstv = new TextView(ihm);
    	RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	pointstvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.RESULT_RANKTV.getValue()+id);
    	pointstvlp.leftMargin = ihm.ScreenSize.x/200;	
    	pointstv.setLayoutParams(pointstvlp);
    	pointstv.setSingleLine(true);
    	pointstv.setGravity(Gravity.RIGHT);
    	pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    	pointstv.setTypeface(null, Typeface.BOLD);
    	pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    	pointstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
    	pointstv.setText(wwp.Points);	
    	pointstv.setWidth(ihm.ScreenSize.x*26/100);
    	pointstv.setId(MainActivity.ViewIDs.RESULT_POINTSTV.getValue()+id);
        mainrl.addView(pointstv);

        // The row is returned unattached; its BELOW rule only takes effect once it is added to a
        // RelativeLayout parent.
        return mainrl;
	}	
	
	/**
	 * Builds the header row with the same six widths and margins as GetResultView. Its ids have no
	 * offset, so two headers in one parent would share ids.
	 */
	public static RelativeLayout GetTitleView(MainActivity ihm)
	{
		RelativeLayout mainrl = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		mainrllp.addRule(RelativeLayout.BELOW,MainActivity.ViewIDs.SPINNERS_LAYOUT.getValue());
		// The gap under the header is one percent of screen width, twice the x/200 gap used
		// between result rows.
		mainrllp.bottomMargin = ihm.ScreenSize.x/100;			
		mainrl.setLayoutParams(mainrllp);
		mainrl.setId(MainActivity.ViewIDs.TITLE_MAINRL.getValue());
				
        TextView idtv = new TextView(ihm);
        idtv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        // The id column header is blank but keeps its 8 percent width, so the labelled headers sit
        // over their columns.
        idtv.setText("");
        idtv.setSingleLine(true);
        idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        idtv.setWidth(ihm.ScreenSize.x*8/100);
        idtv.setId(MainActivity.ViewIDs.TITLE_IDTV.getValue());
        mainrl.addView(idtv);
        
        TextView countrytv = new TextView(ihm);
    	RelativeLayout.LayoutParams countrytvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	countrytvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.TITLE_IDTV.getValue());
    	countrytvlp.leftMargin = ihm.ScreenSize.x/200;
    	countrytv.setTypeface(null, Typeface.BOLD);
    	countrytv.setLayoutParams(countrytvlp);
    	countrytv.setSingleLine(true);
    	countrytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    	// Header labels are centred, unlike the right-aligned rank and points data cells.
    	countrytv.setGravity(Gravity.CENTER);
    	countrytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    	countrytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
    	countrytv.setText("Server");	
    	countrytv.setWidth(ihm.ScreenSize.x*14/100);
    	countrytv.setId(MainActivity.ViewIDs.TITLE_COUNTRYSERVERTV.getValue());
        mainrl.addView(countrytv);	
        
        TextView playertv = new TextView(ihm);
    	RelativeLayout.LayoutParams playertvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	playertvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.TITLE_COUNTRYSERVERTV.getValue());
    	playertvlp.leftMargin = ihm.ScreenSize.x/200;	
        playertv.setLayoutParams(playertvlp);
        playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        playertv.setSingleLine(true);
        playertv.setGravity(Gravity.CENTER);
        playertv.setTypeface(null, Typeface.BOLD);
        playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        playertv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        playertv.setText("Player");	
        playertv.setWidth(ihm.ScreenSize.x*28/100);
        playertv.setId(MainActivity.ViewIDs.TITLE_NAMETV.getValue());
        mainrl.addView(playertv);
        
        TextView allytv = new TextView(ihm);
        RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        allytvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.TITLE_NAMETV.getValue());
        allytvlp.leftMargin = ihm.ScreenSize.x/200;	
        allytv.setLayoutParams(allytvlp);
        allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        allytv.setSingleLine(true);
        allytv.setTypeface(null, Typeface.BOLD);
        allytv.setGravity(Gravity.CENTER);
        allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        allytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        allytv.setText("Allian.");	
        allytv.setWidth(ihm.ScreenSize.x*15/100);
        allytv.setId(MainActivity.ViewIDs.TITLE_ALLYTV.getValue());
        mainrl.addView(allytv);
       
        TextView ranktv = new TextView(ihm);
    	RelativeLayout.LayoutParams ranktvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	ranktvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.TITLE_ALLYTV.getValue());
    	ranktvlp.leftMargin = ihm.ScreenSize.x/200;	
        ranktv.setLayoutParams(ranktvlp);
        ranktv.setGravity(Gravity.CENTER);
        ranktv.setSingleLine(true);
        ranktv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        ranktv.setTypeface(null, Typeface.BOLD);
        ranktv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        ranktv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        ranktv.setText("Rk.");	
        ranktv.setWidth(ihm.ScreenSize.x*8/100);
        ranktv.setId(MainActivity.ViewIDs.TITLE_RANKTV.getValue());
        mainrl.addView(ranktv);
        
        TextView scoretv = new TextView(ihm);
    	RelativeLayout.LayoutParams scoretvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    	scoretvlp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.TITLE_RANKTV.getValue());
    	scoretvlp.leftMargin = ihm.ScreenSize.x/200;	
    	scoretv.setLayoutParams(scoretvlp);
    	scoretv.setGravity(Gravity.CENTER);
    	scoretv.setSingleLine(true);
    	scoretv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    	scoretv.setTypeface(null, Typeface.BOLD);
    	scoretv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    	scoretv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
    	scoretv.setText("Points");	
    	scoretv.setWidth(ihm.ScreenSize.x*26/100);
    	scoretv.setId(MainActivity.ViewIDs.TITLE_POINTSTV.getValue());
        mainrl.addView(scoretv);

        return mainrl;	
	}
}
