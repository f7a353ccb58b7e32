/*
 * Builds the views for a player ranking table: GetTitleView makes the header row and GetResultView
 * makes one row per TopPlayer entry. Each row is a RelativeLayout of six fixed-width TextViews
 * (rank, player, alliance, rank value, points, change) chained left to right with RIGHT_OF rules.
 * Row and cell ids are ViewIDs bases plus the entry's numeric Id, so row n anchors below row n-1
 * and each cell anchors to the previous cell of its own row. Column widths are screen-width
 * percentages repeated exactly in the header so labels sit over their data. ScreenSize and
 * TextSize on MainActivity must be set before either method is called.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.TopPlayer;

/**
 * Static factory methods only, with no shared state between calls.
 */
public class FlopPlayerTvs 
{
	/**
	 * Returns a detached row for one player. The parent must contain the row for Id-1 for the
	 * vertical chaining to take effect.
	 */
	public static RelativeLayout GetResultView(MainActivity ihm, TopPlayer tp)
	{
		// Id must parse as an int, for example "7" gives 7. Non-numeric text throws
		// NumberFormatException, and null throws too.
		int id = Integer.parseInt(tp.Id);
		//RelativeLayout
		RelativeLayout mainrl = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		mainrllp.topMargin = ihm.ScreenSize.x/200;
		// Row 7 gets BELOW RESULT_MAINRL+6. Row 1 has no rule, so it takes the parent's default
		// position.
		if(id > 1)
		{
			mainrllp.addRule(RelativeLayout.BELOW,ViewIDs.RESULT_MAINRL.getValue()+id-1);
		}
		mainrl.setLayoutParams(mainrllp);
		// The next row's BELOW rule looks up exactly this id, so the base-plus-rank scheme has to
		// match between the two places.
		mainrl.setId(ViewIDs.RESULT_MAINRL.getValue()+id);
		
		TextView idtv = new TextView(ihm);
		idtv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		idtv.setText(tp.Id);
		idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		idtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		// Column widths in this row are 8, 23, 14, 13, 23 and 20 percent, plus five gaps of half a
		// percent each. On a 1080 px screen that is 86, 248, 151, 140, 248 and 216 px, with 5 px
		// gaps.
		idtv.setWidth(8*ihm.ScreenSize.x/100);		
		idtv.setId(ViewIDs.RESULT_IDTV.getValue()+id);
		mainrl.addView(idtv);
		
		TextView playertv = new TextView(ihm);
		RelativeLayout.LayoutParams playertvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		// The name cell anchors to this row's rank cell. Using the same rank offset keeps each
		// row's anchors inside that row.
		playertvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_IDTV.getValue()+id);
		playertvlp.leftMargin = ihm.ScreenSize.x/200;
		playertv.setLayoutParams(playertvlp);
		playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		playertv.setTypeface(null,Typeface.BOLD);
		// Single-line stops long player names from wrapping, which would make rows of uneven
		// height.
		playertv.setSingleLine(true);
		playertv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		playertv.setText(tp.Joueur);
		playertv.setWidth(23*ihm.ScreenSize.x/100);
		// The alliance cell of this row anchors to this NAMETV id, so the id and the rule below
		// must use the same base.
		playertv.setId(ViewIDs.RESULT_NAMETV.getValue()+id);
		mainrl.addView(playertv);
		
		TextView allytv = new TextView(ihm);
		RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_NAMETV.getValue()+id);
		allytvlp.leftMargin = ihm.ScreenSize.x/200;
		allytv.setLayoutParams(allytvlp);
		allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		allytv.setTypeface(null,Typeface.BOLD);
		allytv.setSingleLine(true);
		allytv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		allytv.setText(tp.Alliance);
		allytv.setWidth(14*ihm.ScreenSize.x/100);
		allytv.setId(ViewIDs.RESULT_ALLYTV.getValue()+id);
		mainrl.addView(allytv);
		
		TextView ranktv = new TextView(ihm);
		RelativeLayout.LayoutParams ranktvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		// The rank-value cell anchors to the alliance cell. It uses default left gravity, unlike
		// points and changes, which are right-aligned.
		ranktvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_ALLYTV.getValue()+id);
		ranktvlp.leftMargin = ihm.ScreenSize.x/200;
		ranktv.setLayoutParams(ranktvlp);
		ranktv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		ranktv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		ranktv.setText(tp.Classement);
		ranktv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		ranktv.setWidth(13*ihm.ScreenSize.x/100);
		ranktv.setId(ViewIDs.RESULT_RANKTV.getValue()+id);
		mainrl.addView(ranktv);	
		
		TextView pointstv = new TextView(ihm);
		RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_RANKTV.getValue()+id);
		pointstvlp.leftMargin = ihm.ScreenSize.x/200;
		pointstv.setLayoutParams(pointstvlp);
		pointstv.setSingleLine(true);
		// Right gravity aligns point totals on their last digit from row to row.
		pointstv.setGravity(Gravity.RIGHT);
		pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		pointstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		pointstv.setText(tp.Points);
		pointstv.setWidth(23*ihm.ScreenSize.x/100);
		pointstv.setId(ViewIDs.RESULT_POINTSTV.getValue()+id);
		mainrl.addView(pointstv);
		
		TextView changestv = new TextView(ihm);
		RelativeLayout.LayoutParams changestvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		changestvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_POINTSTV.getValue()+id);
		changestvlp.leftMargin = ihm.ScreenSize.x/200;
		changestv.setLayoutParams(changestvlp);
		changestv.setSingleLine(true);
		changestv.setGravity(Gravity.RIGHT);
		changestv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		changestv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		changestv.setTypeface(null,Typeface.BOLD);
		// Red is set before the text as the default colour, and the branch below overrides it only
		// for non-negative changes.
		changestv.setTextColor(Color.parseColor(MyColors.RED_TEXT));
		changestv.setText(tp.Changements);
		// A value not starting with "-" gets a "+" prefix and green colour: "30" shows "+30", "0"
		// shows "+0", and "" shows "+". "-4" is left as is, in red. Calling startsWith on a null
		// Changements throws NullPointerException.
		if(!tp.Changements.startsWith("-"))
		{
			changestv.setText("+"+tp.Changements);
			changestv.setTextColor(Color.parseColor(MyColors.GREEN_TEXT));
		}
		// The change column is narrower here (20%) than in the alliance table (27%) because the
		// extra player column takes space. The header uses the same 20%.
		changestv.setWidth(20*ihm.ScreenSize.x/100);
		changestv.setId(ViewIDs.RESULT_CHANGESTV.getValue()+id);
		mainrl.addView(changestv);	
		return mainrl;
	}	
	/**
	 * Builds the single header row. Its ids are fixed TITLE_* values with no rank offset, so only
	 * one header per parent can be resolved by the RIGHT_OF rules.
	 */
	public static RelativeLayout GetTitleView(MainActivity ihm)
	{
		//RelativeLayout
		RelativeLayout mainrl = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		// The header hangs under the spinners view, with a bottom margin of x/100 (10 px on a 1080
		// px screen).
		mainrllp.addRule(RelativeLayout.BELOW,ViewIDs.SPINNERS_LAYOUT.getValue());
		mainrllp.bottomMargin = ihm.ScreenSize.x/100;
		mainrl.setLayoutParams(mainrllp);
		mainrl.setId(ViewIDs.TITLE_MAINRL.getValue());
	
		TextView idtv = new TextView(ihm);
		idtv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		// The empty cell keeps the 8% rank-column width so every later header cell starts above
		// its data cell.
		idtv.setText("");
		idtv.setSingleLine(true);
		idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		idtv.setWidth(8*ihm.ScreenSize.x/100);	
		idtv.setId(ViewIDs.TITLE_IDTV.getValue());
		mainrl.addView(idtv);
		
		TextView playertv = new TextView(ihm);
		RelativeLayout.LayoutParams playertvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		playertvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_IDTV.getValue());
		playertvlp.leftMargin = ihm.ScreenSize.x/200;
		playertv.setTypeface(null,Typeface.BOLD);
		playertv.setLayoutParams(playertvlp);
		playertv.setSingleLine(true);
		playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		playertv.setGravity(Gravity.CENTER);
		playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		playertv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		playertv.setText("Player");
		// 23% matches the player name column in GetResultView. The two must change together.
		playertv.setWidth(23*ihm.ScreenSize.x/100);
		playertv.setId(ViewIDs.TITLE_NAMETV.getValue());
		mainrl.addView(playertv);
		
		TextView allytv = new TextView(ihm);
		RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_NAMETV.getValue());
		allytvlp.leftMargin = ihm.ScreenSize.x/200;
		allytv.setLayoutParams(allytvlp);
		allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		allytv.setSingleLine(true);
		allytv.setTypeface(null,Typeface.BOLD);
		allytv.setGravity(Gravity.CENTER);
		allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		allytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		// Short labels such as this and "Rk." fit the narrow 14% and 13% columns on one line.
		allytv.setText("Allian.");
		allytv.setWidth(14*ihm.ScreenSize.x/100);
		allytv.setId(ViewIDs.TITLE_ALLYTV.getValue());
		mainrl.addView(allytv);
		
		TextView ranktv = new TextView(ihm);
		RelativeLayout.LayoutParams ranktvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		ranktvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_ALLYTV.getValue());
		ranktvlp.leftMargin = ihm.ScreenSize.x/200;
		ranktv.setLayoutParams(ranktvlp);
		ranktv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		ranktv.setGravity(Gravity.CENTER);
		ranktv.setSingleLine(true);
		ranktv.setTypeface(null,Typeface.BOLD);
		ranktv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		ranktv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		ranktv.setText("Rk.");
		ranktv.setWidth(13*ihm.ScreenSize.x/100);
		ranktv.setId(ViewIDs.TITLE_RANKTV.getValue());
		mainrl.addView(ranktv);	
		
		TextView pointstv = new TextView(ihm);
		RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_RANKTV.getValue());
		pointstvlp.leftMargin = ihm.ScreenSize.x/200;
		pointstv.setLayoutParams(pointstvlp);
		pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		pointstv.setSingleLine(true);
		pointstv.setTypeface(null,Typeface.BOLD);
		pointstv.setGravity(Gravity.CENTER);
		pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		pointstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		pointstv.setText("Points");
		// 23% matches the points cell in GetResultView, keeping the centred label over the
		// right-aligned numbers.
		pointstv.setWidth(23*ihm.ScreenSize.x/100);
		pointstv.setId(ViewIDs.TITLE_POINTSTV.getValue());
		mainrl.addView(pointstv);

		TextView changestv = new TextView(ihm);
		RelativeLayout.LayoutParams changestvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		changestvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_POINTSTV.getValue());
		changestvlp.leftMargin = ihm.ScreenSize.x/200;
		changestv.setLayoutParams(changestvlp);
		changestv.setGravity(Gravity.CENTER);
		changestv.setSingleLine(true);
		changestv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		changestv.setTypeface(null,Typeface.BOLD);
		changestv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		changestv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		changestv.setText("Changes");
		changestv.setWidth(20*ihm.ScreenSize.x/100);
		changestv.setId(ViewIDs.TITLE_CHANGESTV.getValue());
		mainrl.addView(changestv);	
		
		return mainrl;
	}
}
