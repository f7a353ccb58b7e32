/*
 * Builds the header row and one row per top-100 player. Each row is a RelativeLayout holding four
 * single-line TextViews chained left to right: rank, player name, alliance and points. Header and
 * rows use the same width percentages (8, 39, 22, 30) and gaps, so the columns line up. Row views
 * get ids made of a base id plus the rank. Each row is placed below the row of the previous rank
 * by looking up that computed id, so rows need consecutive ranks starting at 1 in one parent.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.PlayerOfTop100;

public class PlayersTop100Tvs {
	
	/**
	 * The rank in pot.Id must be a decimal integer; otherwise Integer.parseInt throws
	 * NumberFormatException before any view is built.
	 */
	public static RelativeLayout GetResultView(MainActivity ihm, PlayerOfTop100 pot) {
		int id = Integer.parseInt(pot.Id);
		RelativeLayout mainrl = new RelativeLayout(ihm);		
		LayoutParams mainrllp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Small gap between rows, e.g. 1080 / 200 = 5 px.
		mainrllp.topMargin = ihm.ScreenSize.x / 200;

		// Rank 1 gets no BELOW rule and so sits at the top of its parent; rank 5 goes below the
		// view with id RESULT_MAINRL + 4.
		if (id > 1) {
			mainrllp.addRule(RelativeLayout.BELOW, ViewIDs.RESULT_MAINRL.getValue() + (id - 1));
		}			
		mainrl.setLayoutParams(mainrllp);
		// This id is the one the next rank's BELOW rule points to, so it must stay base plus rank.
		mainrl.setId(ViewIDs.RESULT_MAINRL.getValue() + id);		
		
		TextView idtv = new TextView(ihm);		
		idtv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		idtv.setText(pot.Id);
		idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		idtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		// Integer widths of the screen width, e.g. at 1080 px the four columns are 86, 421, 237
		// and 324 px, separated by 5 px margins.
		idtv.setWidth(ihm.ScreenSize.x * 8 / 100);
		idtv.setId(ViewIDs.RESULT_IDTV.getValue() + id);
		mainrl.addView(idtv);
		
		TextView playertv = new TextView(ihm);		
		LayoutParams playertvlp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		// Each RIGHT_OF rule points to the id in the same row, computed with the same rank, so
		// columns chain only within that row.
		playertvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_IDTV.getValue()+id);
		playertvlp.leftMargin = ihm.ScreenSize.x / 200;		
		playertv.setLayoutParams(playertvlp);
		playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		playertv.setTypeface(null, Typeface.BOLD);
		// Single-line text keeps long names from wrapping and making this row taller than its
		// neighbours.
		playertv.setSingleLine(true);		
		playertv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		playertv.setText(pot.Joueur);
		playertv.setWidth(ihm.ScreenSize.x * 39 / 100);
		playertv.setId(ViewIDs.RESULT_NAMETV.getValue() + id);
		mainrl.addView(playertv);		
		
		
		TextView allytv = new TextView(ihm);		
		LayoutParams allytvlp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_NAMETV.getValue()+id);
		allytvlp.leftMargin = ihm.ScreenSize.x / 200;
		allytv.setLayoutParams(allytvlp);
		allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		allytv.setTypeface(null, Typeface.BOLD);
		allytv.setSingleLine(true);		
		allytv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		allytv.setText(pot.Alliance);
		allytv.setWidth(ihm.ScreenSize.x * 22 / 100);
		allytv.setId(ViewIDs.RESULT_ALLYTV.getValue() + id);
		mainrl.addView(allytv);		
		
		
		TextView pointstv = new TextView(ihm);		
		LayoutParams pointstvlp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_ALLYTV.getValue()+id);
		pointstvlp.leftMargin = ihm.ScreenSize.x / 200;	
		pointstv.setLayoutParams(pointstvlp);
		// Points are right-aligned within their column, unlike the other data columns.
		pointstv.setGravity(Gravity.RIGHT);
		pointstv.setSingleLine(true);
		pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);		
		pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		pointstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		pointstv.setText(pot.Points);
		pointstv.setWidth(ihm.ScreenSize.x * 30 / 100);
		pointstv.setId(ViewIDs.RESULT_POINTSTV.getValue() + id);
		mainrl.addView(pointstv);
		
		return mainrl;		
	}
	
	/**
	 * Header row, placed below the spinners layout, with fixed ids and no rank offset.
	 */
	public static RelativeLayout GetTitleView(MainActivity ihm) {					
		
		RelativeLayout mainrl = new RelativeLayout(ihm);		
		LayoutParams mainrllp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		mainrllp.addRule(RelativeLayout.BELOW, ViewIDs.SPINNERS_LAYOUT.getValue());
		mainrllp.bottomMargin = ihm.ScreenSize.x / 100;
		mainrl.setLayoutParams(mainrllp);
		mainrl.setId(ViewIDs.TITLE_MAINRL.getValue());
		
		TextView idtv = new TextView(ihm);		
		idtv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		// The empty rank header still takes the first column's width and title background, so the
		// other headers align with the data below.
		idtv.setText("");
		idtv.setSingleLine(true);		
		idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		idtv.setWidth(ihm.ScreenSize.x * 8 / 100);
		idtv.setId(ViewIDs.TITLE_IDTV.getValue());
		mainrl.addView(idtv);
		
		TextView playertv = new TextView(ihm);		
		LayoutParams playertvlp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		playertvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_IDTV.getValue());
		playertvlp.leftMargin = ihm.ScreenSize.x / 200;
		playertv.setTypeface(null, Typeface.BOLD);
		playertv.setLayoutParams(playertvlp);
		playertv.setSingleLine(true);		
		playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		// Header labels are centred in their columns, while data rows use default gravity except
		// for the points column.
		playertv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);	
		playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));		
		playertv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		playertv.setText("Player");
		playertv.setWidth(ihm.ScreenSize.x * 39 / 100);
		playertv.setId(ViewIDs.TITLE_NAMETV.getValue());
		mainrl.addView(playertv);
		
		
		TextView allytv = new TextView(ihm);		
		LayoutParams allytvlp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_NAMETV.getValue());
		allytvlp.leftMargin = ihm.ScreenSize.x / 200;
		allytv.setLayoutParams(allytvlp);
		allytv.setSingleLine(true);		
		allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		allytv.setTypeface(null, Typeface.BOLD);
		allytv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);			 
		allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		allytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		allytv.setText("Alliance");
		allytv.setWidth(ihm.ScreenSize.x * 22 / 100);
		allytv.setId(ViewIDs.TITLE_ALLYTV.getValue());
		mainrl.addView(allytv);		
		
		TextView pointstv = new TextView(ihm);		
		LayoutParams pointstvlp =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_ALLYTV.getValue());
		pointstvlp.leftMargin = ihm.ScreenSize.x / 200;	
		pointstv.setLayoutParams(pointstvlp);
		pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		pointstv.setSingleLine(true);
		pointstv.setTypeface(null, Typeface.BOLD);
		pointstv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);		
		pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		pointstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		pointstv.setText("Points");
		pointstv.setWidth(ihm.ScreenSize.x * 30 / 100);
		pointstv.setId(ViewIDs.TITLE_POINTSTV.getValue());
		mainrl.addView(pointstv);		
		
		return mainrl;	
	}
}
