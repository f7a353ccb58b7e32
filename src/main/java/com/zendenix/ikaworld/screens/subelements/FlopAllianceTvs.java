/*
 * Builds the views for an alliance ranking table: GetTitleView makes the header row and
 * GetResultView makes one row per TopAlliance entry. Each row is a RelativeLayout holding five
 * fixed-width TextViews chained left to right with RIGHT_OF rules. Widths are percentages of the
 * screen width, and a header column uses the same percentage as its data column so the two line
 * up. Every view id is a ViewIDs base plus the entry's numeric rank, which lets each row and cell
 * point at its neighbours. The caller must add the returned layouts to a shared parent, and
 * MainActivity must already have ScreenSize and TextSize set.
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
import com.zendenix.ikaworld.TopAlliance;

/**
 * Holds only static factory methods and no state, so every call builds new, independent views.
 */
public class FlopAllianceTvs 
{
	/**
	 * Returns a detached row for one alliance. It can only be placed under the previous row when
	 * the row whose rank is one lower is a sibling in the same parent.
	 */
	public static RelativeLayout GetResultView(MainActivity ihm, TopAlliance ta)
	{
		// Id must be a plain decimal string such as "3". Any other text makes parseInt throw
		// NumberFormatException before any view is created.
		int id = Integer.parseInt(ta.Id);
		//RelativeLayout
		RelativeLayout mainrl = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		// Gap between rows is half a percent of the screen width, for example 1080 / 200 = 5 px.
		mainrllp.topMargin = ihm.ScreenSize.x/200;
		// Chains rows vertically by rank: rank 3 is placed below id RESULT_MAINRL+2. Rank 1 gets
		// no vertical rule, so its placement is left to the parent.
		if(id > 1)
		{
			mainrllp.addRule(RelativeLayout.BELOW,ViewIDs.RESULT_MAINRL.getValue()+id-1);
		}
		mainrl.setLayoutParams(mainrllp);
		// This id is what the row with the next rank refers to in its BELOW rule, so it must
		// follow the same base-plus-rank formula.
		mainrl.setId(ViewIDs.RESULT_MAINRL.getValue()+id);
		
		TextView idtv = new TextView(ihm);
		idtv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		idtv.setText(ta.Id);
		idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		idtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		// Multiplying before dividing keeps integer precision: on a 1080 px screen, 8*1080/100 =
		// 86 px, whereas 1080/100*8 would give 80.
		idtv.setWidth(8*ihm.ScreenSize.x/100);
		
		// Gets a per-row id so the alliance cell of this same row can anchor to it without
		// clashing with other rows' rank cells.
		idtv.setId(ViewIDs.RESULT_IDTV.getValue()+id);
		mainrl.addView(idtv);
		
		TextView allytv = new TextView(ihm);
		RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		// Anchors to this row's own rank cell, found by the same base-plus-rank id. Each later
		// cell repeats the pattern with the previous column's base.
		allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_IDTV.getValue()+id);
		allytvlp.leftMargin = ihm.ScreenSize.x/200;
		allytv.setLayoutParams(allytvlp);
		allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		allytv.setTypeface(null,Typeface.BOLD);
		// Single-line keeps a long alliance name from wrapping and making this row taller than the
		// others.
		allytv.setSingleLine(true);
		allytv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		allytv.setText(ta.Alliance);
		allytv.setWidth(18*ihm.ScreenSize.x/100);
		allytv.setId(ViewIDs.RESULT_ALLYTV.getValue()+id);
		mainrl.addView(allytv);
		
		TextView memberstv = new TextView(ihm);
		RelativeLayout.LayoutParams memberstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		memberstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_ALLYTV.getValue()+id);
		memberstvlp.leftMargin = ihm.ScreenSize.x/200;
		memberstv.setLayoutParams(memberstvlp);
		// Right gravity lines up the member counts on their last digit across rows.
		memberstv.setGravity(Gravity.RIGHT);
		memberstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		memberstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		memberstv.setText(ta.Members);
		memberstv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		memberstv.setWidth(20*ihm.ScreenSize.x/100);
		memberstv.setId(ViewIDs.RESULT_MEMBERSTV.getValue()+id);
		mainrl.addView(memberstv);	
		
		TextView pointstv = new TextView(ihm);
		RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_MEMBERSTV.getValue()+id);
		pointstvlp.leftMargin = ihm.ScreenSize.x/200;
		pointstv.setLayoutParams(pointstvlp);
		pointstv.setSingleLine(true);
		pointstv.setGravity(Gravity.RIGHT);
		pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		pointstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		pointstv.setText(ta.Points);
		// Points and changes each take 27% of the width; on 1080 px that is 291 px each.
		pointstv.setWidth(27*ihm.ScreenSize.x/100);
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
		changestv.setText(ta.Changements);
		// Red is applied first as the default. The check below replaces it only for values that
		// are not negative.
		changestv.setTextColor(Color.parseColor(MyColors.RED_TEXT));
		// Any value not starting with "-" is shown as a gain. For example, "12" becomes green
		// "+12", "0" becomes "+0", and an empty string becomes "+". "-5" keeps its text and stays
		// red.
		if(!ta.Changements.startsWith("-"))
		{
			changestv.setText("+"+ta.Changements);
			changestv.setTextColor(Color.parseColor(MyColors.GREEN_TEXT));
		}
		changestv.setWidth(27*ihm.ScreenSize.x/100);
		changestv.setId(ViewIDs.RESULT_CHANGESTV.getValue()+id);
		mainrl.addView(changestv);	
		return mainrl;
	}	
	/**
	 * Returns the header row. It always uses the single fixed TITLE_* ids, so only one header can
	 * be laid out per parent without id clashes.
	 */
	public static RelativeLayout GetTitleView(MainActivity ihm)
	{
		//RelativeLayout
		RelativeLayout mainrl = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		// Places the header under the view with id SPINNERS_LAYOUT. The extra bottom margin of one
		// percent of the width (10 px at 1080) separates it from the rows.
		mainrllp.addRule(RelativeLayout.BELOW,ViewIDs.SPINNERS_LAYOUT.getValue());
		mainrllp.bottomMargin = ihm.ScreenSize.x/100;
		mainrl.setLayoutParams(mainrllp);
		mainrl.setId(ViewIDs.TITLE_MAINRL.getValue());
	
		TextView idtv = new TextView(ihm);
		idtv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		// The blank cell sits above the rank column and keeps the same 8% width, so the later
		// header cells start where the data cells do.
		idtv.setText("");
		idtv.setSingleLine(true);
		idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		idtv.setWidth(8*ihm.ScreenSize.x/100);	
		idtv.setId(ViewIDs.TITLE_IDTV.getValue());
		mainrl.addView(idtv);
		
		TextView allytv = new TextView(ihm);
		RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_IDTV.getValue());
		allytvlp.leftMargin = ihm.ScreenSize.x/200;
		allytv.setTypeface(null,Typeface.BOLD);
		allytv.setLayoutParams(allytvlp);
		allytv.setSingleLine(true);
		allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		allytv.setGravity(Gravity.CENTER);
		allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		allytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		allytv.setText("Alliance");
		// Each header width repeats the matching GetResultView percentage (18, 20, 27, 27), so
		// editing one without the other misaligns the column.
		allytv.setWidth(18*ihm.ScreenSize.x/100);
		allytv.setId(ViewIDs.TITLE_ALLYTV.getValue());
		mainrl.addView(allytv);
		
		TextView memberstv = new TextView(ihm);
		RelativeLayout.LayoutParams memberstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		memberstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_ALLYTV.getValue());
		memberstvlp.leftMargin = ihm.ScreenSize.x/200;
		memberstv.setLayoutParams(memberstvlp);
		memberstv.setSingleLine(true);
		memberstv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		memberstv.setTypeface(null,Typeface.BOLD);
		memberstv.setGravity(Gravity.CENTER);
		memberstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		memberstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		memberstv.setText("Members");
		memberstv.setWidth(20*ihm.ScreenSize.x/100);
		memberstv.setId(ViewIDs.TITLE_MEMBERSTV.getValue());
		mainrl.addView(memberstv);	
		
		TextView pointstv = new TextView(ihm);
		RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);		
		pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_MEMBERSTV.getValue());
		pointstvlp.leftMargin = ihm.ScreenSize.x/200;
		pointstv.setLayoutParams(pointstvlp);
		pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ihm.TextSize);
		pointstv.setSingleLine(true);
		pointstv.setTypeface(null,Typeface.BOLD);
		pointstv.setGravity(Gravity.CENTER);
		pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		pointstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		pointstv.setText("Points");
		pointstv.setWidth(27*ihm.ScreenSize.x/100);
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
		changestv.setWidth(27*ihm.ScreenSize.x/100);
		changestv.setId(ViewIDs.TITLE_CHANGESTV.getValue());
		mainrl.addView(changestv);	
		
		return mainrl;
	}
}
