/*
 * Builds the on-screen detail sheet for the first entry of the activity's search results, read as
 * a PlayerDetails, and returns it as one RelativeLayout that the caller attaches. The sheet is a
 * vertical stack of rows, top to bottom: name, name history, alliance, alliance history, a
 * rank/score header with one row per score pair, and a city header with one row per city. Each row
 * is its own RelativeLayout whose id is PD_LINE plus a running row counter, placed BELOW the row
 * before it. Cells inside a row are chained left to right with RIGHT_OF. All sizes come from the
 * activity's ScreenSize and TextSize, so nothing is fixed in pixels.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.PlayerDetails;

/**
 * Holds no state; its single static builder can be called again to produce a fresh, independent
 * layout from the current search results.
 */
public class PlayerDetailsTvs {

	/**
	 * Requires ihm.searchResults to be non-empty with a PlayerDetails at index 0, and
	 * ihm.typeSpinnerContent to hold at least ScoreDetails.size()/2 entries. Otherwise get or the
	 * cast throws before any layout is returned. Two counters, idLine for rows and idElem for
	 * table cells, drive every id and every positioning rule, so the order in which views are
	 * created is also their visual order.
	 */
	public static RelativeLayout GetResultView(MainActivity ihm)
	{
		// Row counter. Each row takes id PD_LINE+idLine and anchors BELOW PD_LINE+idLine-1, so it
		// must be incremented exactly once after each row is added. Skipping an increment would
		// give two rows the same id, and an extra increment would leave a row pointing at an id no
		// row has.
		int idLine = 0;
		// Cell counter for the score and city tables. It is never reset, so every cell id
		// PD_ELEM+n in this layout is distinct. Each cell anchors RIGHT_OF PD_ELEM+idElem-1, the
		// cell created just before it.
		int idElem = 0;
		
		RelativeLayout mainrl = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The same screen-width/200 step is used as the gap between rows and between cells. On a
		// 1080 px wide screen it is 1080/200 = 5 px after integer division.
		mainrllp.topMargin = ihm.ScreenSize.x/200;
		mainrl.setLayoutParams(mainrllp);
		mainrl.setId(ViewIDs.RESULT_MAINRL.getValue());
		
		//Name
			RelativeLayout tmprl = new RelativeLayout(ihm);
			// The first row gets no BELOW rule, so it sits at the top-left of mainrl and anchors
			// the whole chain. Its id PD_LINE+0 is what the second row refers to.
			tmprl.setId(ViewIDs.PD_LINE.getValue()+idLine);
			
				// Title cells take 33% of screen width and value cells 67%. On a 1080 px screen
				// that is 356 px and 723 px.
				TextView nametitletv = new TextView(ihm);
			    nametitletv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
			    nametitletv.setText("Name");
			    nametitletv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
			    nametitletv.setGravity(Gravity.CENTER);
			    nametitletv.setTypeface(null, Typeface.BOLD);
			    nametitletv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
			    nametitletv.setWidth(ihm.ScreenSize.x*33/100);
			    // This id is the anchor for the value cell's RIGHT_OF rule below. RelativeLayout
			    // resolves that rule only among children of the same row, so each row's title and
			    // value must share one parent.
			    nametitletv.setId(ViewIDs.PD_NAME_TITLE.getValue());
			    tmprl.addView(nametitletv);
			    
			    TextView nametv = new TextView(ihm);
				RelativeLayout.LayoutParams nametvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				nametvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_NAME_TITLE.getValue());
				nametvlp.leftMargin = ihm.ScreenSize.x/200;
				nametv.setLayoutParams(nametvlp);
				nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
				// A single line keeps a long value from wrapping, so the row stays one text line
				// high and the rows below keep their spacing.
				nametv.setSingleLine(true);
				nametv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
				nametv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
				// Reads the name from result 0. A missing or wrongly typed entry fails here first,
				// at the first value cell.
				nametv.setText(((PlayerDetails) ihm.searchResults.get(0)).Name);
				nametv.setWidth(ihm.ScreenSize.x*67/100);
			    nametv.setId(ViewIDs.PD_NAME.getValue());
			    tmprl.addView(nametv, nametvlp);
			    
			mainrl.addView(tmprl);
		idLine++;
		
		//Name history
			RelativeLayout tmprl2 = new RelativeLayout(ihm);
			tmprl2.setId(ViewIDs.PD_LINE.getValue()+idLine);
			RelativeLayout.LayoutParams tmprllp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Anchors this row under the previous one. With idLine = 1 this is PD_LINE+1-1 =
			// PD_LINE+0, the name row.
			tmprllp2.addRule(RelativeLayout.BELOW, ViewIDs.PD_LINE.getValue()+idLine-1);
			tmprllp2.topMargin = ihm.ScreenSize.x/200;
			
				TextView namehisttitletv = new TextView(ihm);
				RelativeLayout.LayoutParams namehisttitletvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				namehisttitletv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
			    namehisttitletv.setText("Name history");
			    namehisttitletv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
			    namehisttitletv.setGravity(Gravity.CENTER);
			    namehisttitletv.setTypeface(null, Typeface.BOLD);
			    namehisttitletv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
			    namehisttitletv.setWidth(ihm.ScreenSize.x*33/100);
			    namehisttitletv.setId(ViewIDs.PD_NAMEHISTORY_TITLE.getValue());
			    // The title's params carry no rule, so the title sits at the left edge of its row
			    // and the value cell is placed to its right.
			    tmprl2.addView(namehisttitletv, namehisttitletvlp);
			    
			    TextView namehisttv = new TextView(ihm);
			    RelativeLayout.LayoutParams namehisttvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    namehisttvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_NAMEHISTORY_TITLE.getValue());
			    namehisttvlp.leftMargin = ihm.ScreenSize.x/200;
			    namehisttv.setSingleLine(true);
			    namehisttv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
			    namehisttv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
			    namehisttv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
			    // AllNames is shown as one single-line string, so a long history is cut off at the
			    // 67% width rather than spreading over several lines.
			    namehisttv.setText(((PlayerDetails) ihm.searchResults.get(0)).AllNames);
			    namehisttv.setWidth(ihm.ScreenSize.x*67/100);
			    namehisttv.setId(ViewIDs.PD_NAMEHISTORY.getValue());
			    tmprl2.addView(namehisttv, namehisttvlp);
			    
			mainrl.addView(tmprl2, tmprllp2);
		idLine++;

		//Alliance
			RelativeLayout tmprl3 = new RelativeLayout(ihm);
			tmprl3.setId(ViewIDs.PD_LINE.getValue()+idLine);
			RelativeLayout.LayoutParams tmprllp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Same chaining as the rows above. With idLine = 2 the alliance row goes below
			// PD_LINE+1, the name-history row.
			tmprllp3.addRule(RelativeLayout.BELOW, ViewIDs.PD_LINE.getValue()+idLine-1);
			tmprllp3.topMargin = ihm.ScreenSize.x/200;
		
				TextView allytitletv = new TextView(ihm);
				RelativeLayout.LayoutParams allytitletvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				allytitletv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
			    allytitletv.setText("Alliance");
			    allytitletv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
			    allytitletv.setGravity(Gravity.CENTER);
			    allytitletv.setTypeface(null, Typeface.BOLD);
			    allytitletv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
			    allytitletv.setWidth(ihm.ScreenSize.x*33/100);
			    allytitletv.setId(ViewIDs.PD_ALLY_TITLE.getValue());
			    tmprl3.addView(allytitletv, allytitletvlp);
			    
			    TextView allytv = new TextView(ihm);
			    RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ALLY_TITLE.getValue());
			    allytvlp.leftMargin = ihm.ScreenSize.x/200;
			    allytv.setSingleLine(true);
			    allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
			    allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
			    allytv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
			    allytv.setText(((PlayerDetails) ihm.searchResults.get(0)).Alliance);
			    allytv.setWidth(ihm.ScreenSize.x*67/100);
			    allytv.setId(ViewIDs.PD_ALLY.getValue());
			    tmprl3.addView(allytv, allytvlp);
			    
			mainrl.addView(tmprl3, tmprllp3);
		idLine++;

		//Alliance history
			RelativeLayout tmprl4 = new RelativeLayout(ihm);
			tmprl4.setId(ViewIDs.PD_LINE.getValue()+idLine);
			RelativeLayout.LayoutParams tmprllp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// With idLine = 3 the alliance-history row anchors below PD_LINE+2, the alliance row.
			tmprllp4.addRule(RelativeLayout.BELOW, ViewIDs.PD_LINE.getValue()+idLine-1);
			tmprllp4.topMargin = ihm.ScreenSize.x/200;
			
				TextView allyhisttitletv = new TextView(ihm);
				RelativeLayout.LayoutParams allyhisttitletvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				allyhisttitletvlp.addRule(RelativeLayout.BELOW, ViewIDs.PD_ALLY_TITLE.getValue());
				allyhisttitletv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
				allyhisttitletv.setText("Alliance history");
				allyhisttitletv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
				allyhisttitletv.setGravity(Gravity.CENTER);
				allyhisttitletv.setTypeface(null, Typeface.BOLD);
				allyhisttitletv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
				allyhisttitletv.setWidth(ihm.ScreenSize.x*33/100);
				allyhisttitletv.setId(ViewIDs.PD_ALLYHISTORY_TITLE.getValue());
				tmprl4.addView(allyhisttitletv, allyhisttitletvlp);
				
				TextView allyhisttv = new TextView(ihm);
				RelativeLayout.LayoutParams allyhisttvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				allyhisttvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ALLYHISTORY_TITLE.getValue());
				allyhisttvlp.leftMargin = ihm.ScreenSize.x/200;
				allyhisttv.setSingleLine(true);
				allyhisttv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
				allyhisttv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
				allyhisttv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
				// AllAlliances is shown on one line in the same way as the name history.
				allyhisttv.setText(((PlayerDetails) ihm.searchResults.get(0)).AllAlliances);
				allyhisttv.setWidth(ihm.ScreenSize.x*67/100);
				allyhisttv.setId(ViewIDs.PD_ALLYHISTORY.getValue());
				tmprl4.addView(allyhisttv, allyhisttvlp);
				
			mainrl.addView(tmprl4, tmprllp4);
		idLine++;

		//Score
			RelativeLayout tmprl5 = new RelativeLayout(ihm);
			tmprl5.setId(ViewIDs.PD_LINE.getValue()+idLine);
			RelativeLayout.LayoutParams tmprllp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			tmprllp5.addRule(RelativeLayout.BELOW, ViewIDs.PD_LINE.getValue()+idLine-1);
			// The score header uses 5% of screen height instead of the small width-based gap,
			// which sets the tables apart from the text rows. On a 1920 px tall screen that is 96
			// px.
			tmprllp5.topMargin = ihm.ScreenSize.y*5/100;
			
				// An empty, uncoloured cell 34% wide. It sits above the label column of the score
				// rows, which are also 34% wide, so that "Rank" and "Score" line up over their
				// value columns. It takes id PD_ELEM+0.
				TextView elemtv = new TextView(ihm);
				RelativeLayout.LayoutParams elemtvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				elemtv.setWidth(ihm.ScreenSize.x*34/100);
				elemtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
				elemtv.setId(ViewIDs.PD_ELEM.getValue()+idElem);
				tmprl5.addView(elemtv, elemtvlp);
				idElem++;
				
				TextView elemtv2 = new TextView(ihm);
				RelativeLayout.LayoutParams elemtvlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// With idElem = 1 this anchors to PD_ELEM+0, the spacer, which puts "Rank" in the
				// second column.
				elemtvlp2.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
				elemtvlp2.leftMargin = ihm.ScreenSize.x/200;
				elemtv2.setSingleLine(true);
				elemtv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
				elemtv2.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
				elemtv2.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
				elemtv2.setTypeface(null, Typeface.BOLD);
				elemtv2.setText("Rank");
				elemtv2.setWidth(ihm.ScreenSize.x*33/100);
				elemtv2.setId(ViewIDs.PD_ELEM.getValue()+idElem);
				tmprl5.addView(elemtv2, elemtvlp2);
				idElem++;
				
				TextView elemtv3 = new TextView(ihm);
				RelativeLayout.LayoutParams elemtvlp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Anchors "Score" to "Rank" (PD_ELEM+1). This cell itself takes PD_ELEM+2.
				elemtvlp3.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
				elemtvlp3.leftMargin = ihm.ScreenSize.x/200;
				elemtv3.setSingleLine(true);
				elemtv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
				elemtv3.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
				elemtv3.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
				elemtv3.setTypeface(null, Typeface.BOLD);
				elemtv3.setText("Score");
				elemtv3.setWidth(ihm.ScreenSize.x*33/100);
				elemtv3.setId(ViewIDs.PD_ELEM.getValue()+idElem);
				tmprl5.addView(elemtv3, elemtvlp3);
			
			mainrl.addView(tmprl5, tmprllp5);
		// The increment for the "Score" cell is done here, after the row is added. The first score
		// row's label therefore starts at PD_ELEM+3 and does not reuse PD_ELEM+2.
		idElem++;
		idLine++;
		
			// ScoreDetails is read as a flat list of pairs. Entry 2i goes in the Rank column and
			// entry 2i+1 in the Score column, so the loop runs size/2 times. With 6 entries it
			// builds 3 rows, and row 1 shows entries 2 and 3. With an odd count such as 5, integer
			// division gives 2 rows and the last entry is not shown. An empty list adds no rows,
			// and the city header then sits directly below the score header.
			for(int i = 0; i < ((PlayerDetails) ihm.searchResults.get(0)).ScoreDetails.size()/2; i++)
			{
				RelativeLayout trl = new RelativeLayout(ihm);
				// Before the first pass idLine is 5, after the four text rows and the score
				// header. So the first score row gets PD_LINE+5 and anchors below the header at
				// PD_LINE+4.
				trl.setId(ViewIDs.PD_LINE.getValue()+idLine);
				RelativeLayout.LayoutParams trllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				trllp.addRule(RelativeLayout.BELOW, ViewIDs.PD_LINE.getValue()+idLine-1);
				trllp.topMargin = ihm.ScreenSize.x/200;
				
					TextView tv = new TextView(ihm);
					RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					tv.setSingleLine(true);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
					tv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
					tv.setTypeface(null, Typeface.BOLD);
					// The row label comes from the activity's typeSpinnerContent at the same index
					// i. This ties the order of score pairs to the order of that list.
					tv.setText(ihm.typeSpinnerContent.get(i));
					tv.setWidth(ihm.ScreenSize.x*34/100);
					// The label is created first in each row, so its id anchors the rank cell, and
					// the rank cell anchors the score cell. Moving the idElem increments would
					// break this chain.
					tv.setId(ViewIDs.PD_ELEM.getValue()+idElem);
					trl.addView(tv, tvlp);
					idElem++;
				
					TextView tv2 = new TextView(ihm);
					RelativeLayout.LayoutParams tvlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					tvlp2.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
					tvlp2.leftMargin = ihm.ScreenSize.x/200;
					tv2.setSingleLine(true);
					tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
					// Rank and score values are right-aligned inside their 33% cells, while the
					// label is centred.
					tv2.setGravity(Gravity.RIGHT);
					tv2.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
					tv2.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
					tv2.setTypeface(null, Typeface.BOLD);
					tv2.setText(((PlayerDetails) ihm.searchResults.get(0)).ScoreDetails.get(i*2));
					tv2.setWidth(ihm.ScreenSize.x*33/100);
					tv2.setId(ViewIDs.PD_ELEM.getValue()+idElem);
					trl.addView(tv2, tvlp2);
					idElem++;
				
					TextView tv3 = new TextView(ihm);
					RelativeLayout.LayoutParams tvlp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					tvlp3.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
					tvlp3.leftMargin = ihm.ScreenSize.x/200;
					tv3.setGravity(Gravity.RIGHT);
					tv3.setSingleLine(true);
					tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
					tv3.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
					tv3.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
					tv3.setTypeface(null, Typeface.BOLD);
					tv3.setText(((PlayerDetails) ihm.searchResults.get(0)).ScoreDetails.get(i*2+1));
					tv3.setWidth(ihm.ScreenSize.x*33/100);
					tv3.setId(ViewIDs.PD_ELEM.getValue()+idElem);
					trl.addView(tv3, tvlp3);
					idElem++;
					
				mainrl.addView(trl, trllp);
			idLine++;
			}
			
		//City
			RelativeLayout tmprl6 = new RelativeLayout(ihm);
			tmprl6.setId(ViewIDs.PD_LINE.getValue()+idLine);
			RelativeLayout.LayoutParams tmprllp6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			tmprllp6.addRule(RelativeLayout.BELOW, ViewIDs.PD_LINE.getValue()+idLine-1);
			// Uses the same height-based gap as the score header, to separate the city table from
			// the score rows.
			tmprllp6.topMargin = ihm.ScreenSize.y*5/100;
			
				// An empty spacer as wide as the resource icons in the city rows, both
				// TextSize*3/2. With TextSize 40 that is 60 px, so the header labels start over
				// the city-name column.
				TextView elemcitytv0 = new TextView(ihm);
				elemcitytv0.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
				elemcitytv0.setWidth(ihm.TextSize*3/2);
				elemcitytv0.setId(ViewIDs.PD_ELEM.getValue()+idElem);
				tmprl6.addView(elemcitytv0);
				idElem++;
				
					TextView elemcitytv = new TextView(ihm);
					RelativeLayout.LayoutParams elemcitytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					elemcitytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
					elemcitytvlp.leftMargin = ihm.ScreenSize.x/200;
					elemcitytv.setSingleLine(true);
					elemcitytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
					elemcitytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
					elemcitytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
					elemcitytv.setTypeface(null, Typeface.BOLD);
					elemcitytv.setGravity(Gravity.CENTER);
					elemcitytv.setText("City name");
					// The city header widths are 32%, 9%, 13%, 25% and 14%. Each data row below
					// uses the same five widths in the same order, which keeps every header over
					// its column. If one width changes, the matching width in the loop must change
					// too.
					elemcitytv.setWidth(ihm.ScreenSize.x*32/100);
					elemcitytv.setId(ViewIDs.PD_ELEM.getValue()+idElem);
					tmprl6.addView(elemcitytv, elemcitytvlp);
					idElem++;
					
						TextView elemcitytv2 = new TextView(ihm);
						RelativeLayout.LayoutParams elemcitytvlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						elemcitytvlp2.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
						elemcitytvlp2.leftMargin = ihm.ScreenSize.x/200;
						elemcitytv2.setSingleLine(true);
						elemcitytv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
						elemcitytv2.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
						elemcitytv2.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
						elemcitytv2.setTypeface(null, Typeface.BOLD);
						elemcitytv2.setGravity(Gravity.CENTER);
						elemcitytv2.setText("Size");
						elemcitytv2.setWidth(ihm.ScreenSize.x*9/100);
						elemcitytv2.setId(ViewIDs.PD_ELEM.getValue()+idElem);
						tmprl6.addView(elemcitytv2, elemcitytvlp2);
						idElem++;
					
							TextView elemcitytv3 = new TextView(ihm);
							RelativeLayout.LayoutParams elemcitytvlp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							elemcitytvlp3.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
							elemcitytvlp3.leftMargin = ihm.ScreenSize.x/200;
							elemcitytv3.setSingleLine(true);
							elemcitytv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
							elemcitytv3.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
							elemcitytv3.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
							elemcitytv3.setTypeface(null, Typeface.BOLD);
							elemcitytv3.setGravity(Gravity.CENTER);
							elemcitytv3.setText("X:Y");
							elemcitytv3.setWidth(ihm.ScreenSize.x*13/100);
							elemcitytv3.setId(ViewIDs.PD_ELEM.getValue()+idElem);
							tmprl6.addView(elemcitytv3, elemcitytvlp3);
							idElem++;
						
								TextView elemcitytv4 = new TextView(ihm);
								RelativeLayout.LayoutParams elemcitytvlp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								elemcitytvlp4.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
								elemcitytvlp4.leftMargin = ihm.ScreenSize.x/200;
								elemcitytv4.setSingleLine(true);
								elemcitytv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
								elemcitytv4.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
								elemcitytv4.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
								elemcitytv4.setTypeface(null, Typeface.BOLD);
								elemcitytv4.setGravity(Gravity.CENTER);
								elemcitytv4.setText("Miracle");
								elemcitytv4.setWidth(ihm.ScreenSize.x*25/100);
								elemcitytv4.setId(ViewIDs.PD_ELEM.getValue()+idElem);
								tmprl6.addView(elemcitytv4, elemcitytvlp4);
								idElem++;
							
									TextView elemcitytv5 = new TextView(ihm);
									RelativeLayout.LayoutParams elemcitytvlp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
									elemcitytvlp5.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
									elemcitytvlp5.leftMargin = ihm.ScreenSize.x/200;
									elemcitytv5.setSingleLine(true);
									elemcitytv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
									elemcitytv5.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
									elemcitytv5.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
									elemcitytv5.setTypeface(null, Typeface.BOLD);
									elemcitytv5.setGravity(Gravity.CENTER);
									elemcitytv5.setText("W/L");
									elemcitytv5.setWidth(ihm.ScreenSize.x*14/100);
									elemcitytv5.setId(ViewIDs.PD_ELEM.getValue()+idElem);
									tmprl6.addView(elemcitytv5, elemcitytvlp5);
									idElem++;
			
			// The city header is added after its five cells are chained. idLine then advances so
			// the first city row anchors below this header.
			mainrl.addView(tmprl6, tmprllp6);
		idLine++;
			
						// Builds one row per entry in CitiesDetails, in list order. An empty list
						// leaves the city header as the last row of the sheet.
						for(int i = 0; i < ((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.size(); i++)
						{
							RelativeLayout trl = new RelativeLayout(ihm);
							// City row ids continue the shared row counter after the score rows.
							// With 3 score rows the first city row gets PD_LINE+9 and anchors
							// below the city header at PD_LINE+8.
							trl.setId(ViewIDs.PD_LINE.getValue()+idLine);
							RelativeLayout.LayoutParams trllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							trllp.addRule(RelativeLayout.BELOW, ViewIDs.PD_LINE.getValue()+idLine-1);
							trllp.topMargin = ihm.ScreenSize.x/200;
								
								ImageView iv = new ImageView(ihm);
								RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								// The icon is a square whose side matches the header spacer. It is
								// centred vertically because the text cells beside it set the row
								// height.
								ivlp.width = ihm.TextSize*3/2;
								ivlp.addRule(RelativeLayout.CENTER_VERTICAL);
								ivlp.height = ivlp.width;
								
								String imgPath;
								// Picks the icon from Resource by case-insensitive match. Any
								// value other than marble, wine or sulfur, including an
								// unrecognised one, falls back to cristal.png. Resource must be
								// non-null, since equalsIgnoreCase is called on it.
								if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Resource.equalsIgnoreCase("marble"))imgPath = "marble.png";
								else if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Resource.equalsIgnoreCase("wine"))imgPath = "wine.png";
								else if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Resource.equalsIgnoreCase("sulfur"))imgPath = "sulfur.png";
								else imgPath = "cristal.png";
								
								
								// The activity's GetResizedBitmap is asked for the chosen asset at
								// exactly the icon's pixel size. The icon is the first cell of the
								// row, so its id anchors the name cell.
								Bitmap bm = ihm.GetResizedBitmap(imgPath, ivlp.width, ivlp.height);
								iv.setImageBitmap(bm);
								iv.setId(ViewIDs.PD_ELEM.getValue()+idElem);
								trl.addView(iv, ivlp);
								idElem++;
							
								TextView tv1 = new TextView(ihm);
								RelativeLayout.LayoutParams tvlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								tvlp1.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
								tvlp1.leftMargin = ihm.ScreenSize.x/200;
								tv1.setGravity(Gravity.LEFT);
								tv1.setSingleLine(true);
								tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
								tv1.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
								tv1.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
								tv1.setTypeface(null, Typeface.BOLD);
								// The city name is left-aligned in the 32% column under "City
								// name". The numeric columns that follow are right-aligned.
								tv1.setText(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Name);
								tv1.setWidth(ihm.ScreenSize.x*32/100);
								tv1.setId(ViewIDs.PD_ELEM.getValue()+idElem);
								trl.addView(tv1, tvlp1);
								idElem++;
								
								TextView tv2 = new TextView(ihm);
								RelativeLayout.LayoutParams tvlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								tvlp2.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
								tvlp2.leftMargin = ihm.ScreenSize.x/200;
								tv2.setGravity(Gravity.RIGHT);
								tv2.setSingleLine(true);
								tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
								tv2.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
								tv2.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
								// Hdv goes in the 9% column under "Size", matched to the header by
								// position only.
								tv2.setText(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Hdv);
								tv2.setWidth(ihm.ScreenSize.x*9/100);
								tv2.setId(ViewIDs.PD_ELEM.getValue()+idElem);
								trl.addView(tv2, tvlp2);
								idElem++;
								
								TextView tv3 = new TextView(ihm);
								RelativeLayout.LayoutParams tvlp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								tvlp3.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
								tvlp3.leftMargin = ihm.ScreenSize.x/200;
								tv3.setGravity(Gravity.RIGHT);
								tv3.setSingleLine(true);
								tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
								tv3.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
								tv3.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
								// Location goes in the 13% column under "X:Y".
								tv3.setText(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Location);
								tv3.setWidth(ihm.ScreenSize.x*13/100);
								tv3.setId(ViewIDs.PD_ELEM.getValue()+idElem);
								trl.addView(tv3, tvlp3);
								idElem++;
							
								TextView tv4 = new TextView(ihm);
								RelativeLayout.LayoutParams tvlp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								tvlp4.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
								tvlp4.leftMargin = ihm.ScreenSize.x/200;
								tv4.setGravity(Gravity.RIGHT);
								tv4.setSingleLine(true);
								tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
								tv4.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
								tv4.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
								
								String miracle;
								// Maps the Miracle text to a short label by substring match,
								// tested in this order, and the first match wins. Text that
								// matches none of the keys, including an empty string, is shown as
								// "Colossus". Miracle must be non-null for contains to be called.
								if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Miracle.contains("Herm"))miracle="Hermes";
								else if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Miracle.contains("Forteresse"))miracle="Ares";
								else if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Miracle.contains("Forge"))miracle="Hepha.";
								else if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Miracle.contains("Pos\u00e9idon"))miracle="Poseidon";
								else if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Miracle.contains("Gaia"))miracle="Gaia";
								else if(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).Miracle.contains("Dionysos"))miracle="Dionysos";
								else miracle="Colossus";
								// The level is appended after a space. A Miracle containing
								// "Forge" with MiracleLvl 2 is shown as "Hepha. 2".
								miracle += " "+((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).MiracleLvl;
								tv4.setText(miracle);
								// The miracle label fills the 25% column under "Miracle".
								tv4.setWidth(ihm.ScreenSize.x*25/100);
								tv4.setId(ViewIDs.PD_ELEM.getValue()+idElem);
								trl.addView(tv4, tvlp4);
								idElem++;
							
								TextView tv5 = new TextView(ihm);
								RelativeLayout.LayoutParams tvlp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								tvlp5.addRule(RelativeLayout.RIGHT_OF, ViewIDs.PD_ELEM.getValue()+idElem-1);
								tvlp5.leftMargin = ihm.ScreenSize.x/200;
								tv5.setGravity(Gravity.RIGHT);
								tv5.setSingleLine(true);
								tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
								tv5.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
								tv5.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
								// ResourceSize goes in the last column, 14% wide, under "W/L". The
								// cell is chained to the miracle cell by the same RIGHT_OF rule as
								// the others.
								tv5.setText(((PlayerDetails) ihm.searchResults.get(0)).CitiesDetails.get(i).ResourceSize);
								tv5.setWidth(ihm.ScreenSize.x*14/100);
								tv5.setId(ViewIDs.PD_ELEM.getValue()+idElem);
								trl.addView(tv5, tvlp5);
								idElem++;
								
							mainrl.addView(trl, trllp);
						// Each city row advances the row counter, which is what lets the next city
						// row anchor below this one.
						idLine++;
						}
			// Asks the runtime for a garbage collection after creating many views and bitmaps. The
			// JVM may ignore this request, and nothing in the returned layout depends on it.
			System.gc();	
		// The layout is returned detached. The caller places it, and its root id RESULT_MAINRL is
		// set so the caller can refer to it.
		return mainrl;
	}
}
