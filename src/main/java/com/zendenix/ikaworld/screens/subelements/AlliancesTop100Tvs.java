/*
 * Builds the rows of a five-column table of top alliances. GetTitleView makes one header row and
 * GetResultView makes one data row per AllianceOfTop100; each row is a RelativeLayout of TextViews
 * chained left to right with RIGHT_OF rules. Both methods size the columns with the same shares of
 * the screen width (8, 20, 17, 29 and 25 percent), so header and data cells line up. Data rows
 * stack by pointing each row BELOW the row whose id is one less, so callers must add rows with
 * consecutive ids to the same RelativeLayout parent.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.ikaworld.AllianceOfTop100;
import com.zendenix.ikaworld.MainActivity;

public class AlliancesTop100Tvs {

	/**
	 * Returns the row for one alliance. The numeric Id labels the first cell and also offsets
	 * every view id in the row, so two rows with the same Id would share ids and tangle the
	 * RIGHT_OF and BELOW chains.
	 */
	@SuppressWarnings("deprecation")
	public static RelativeLayout GetResultView(MainActivity ihm, AllianceOfTop100 aot) {

		// Integer.parseInt throws NumberFormatException when Id is not a plain integer, and no row
		// is built for that entry.
		int id = Integer.parseInt(aot.Id);

		RelativeLayout mainrl = new RelativeLayout(ihm);
		android.widget.RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Uses integer division of the screen width, so a 1080 px wide screen gives a gap of
		// 1080/200 = 5 px between rows.
		mainrllp.topMargin = ihm.ScreenSize.x / 200;
		// The first row gets no BELOW rule and sits at the top of its parent. Row 3, for example,
		// is placed below the view with id RESULT_MAINRL + 2, which is row 2.
		if (id > 1)
			mainrllp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.RESULT_MAINRL.getValue()
					+ (id - 1));
		mainrl.setLayoutParams(mainrllp);
		// The next row's BELOW rule points at this id, so it must stay RESULT_MAINRL + id.
		mainrl.setId(MainActivity.ViewIDs.RESULT_MAINRL.getValue() + id);

		TextView idtv = new TextView(ihm);
		idtv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		idtv.setText(aot.Id);
		// COMPLEX_UNIT_PX treats TextSize as raw pixels, with no density or font scaling applied.
		idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		idtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		// Sets the column to 8% of the screen width, which is 86 px on a 1080 px screen after
		// integer division.
		idtv.setWidth((ihm.ScreenSize.x * 8) / 100);
		// The name cell's RIGHT_OF rule refers to this id, so changing one without the other
		// detaches the column.
		idtv.setId(MainActivity.ViewIDs.RESULT_IDTV.getValue() + id);
		mainrl.addView(idtv);

		TextView nametv = new TextView(ihm);
		android.widget.RelativeLayout.LayoutParams nametvlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		nametvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.RESULT_IDTV.getValue() + id);
		nametvlp.leftMargin = ihm.ScreenSize.x / 200;
		nametv.setLayoutParams(nametvlp);
		nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		nametv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		nametv.setTypeface(null, Typeface.BOLD);
		// Keeping the name on a single line stops a long name from wrapping and making this row
		// taller than the others.
		nametv.setSingleLine(true);
		nametv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		nametv.setText(aot.Name);
		nametv.setWidth((ihm.ScreenSize.x * 20) / 100);
		nametv.setId(MainActivity.ViewIDs.RESULT_NAMETV.getValue() + id);
		mainrl.addView(nametv);

		TextView memberstv = new TextView(ihm);
		android.widget.RelativeLayout.LayoutParams memberstvlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		memberstvlp.addRule(RelativeLayout.RIGHT_OF,
				MainActivity.ViewIDs.RESULT_NAMETV.getValue() + id);
		memberstvlp.leftMargin = ihm.ScreenSize.x / 200;
		memberstv.setLayoutParams(memberstvlp);
		// Right gravity lines the numbers up on the right edge of the 17% cell.
		memberstv.setGravity(Gravity.RIGHT);
		memberstv.setSingleLine(true);
		memberstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		memberstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		memberstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		memberstv.setText(aot.Members);
		memberstv.setWidth((ihm.ScreenSize.x * 17) / 100);
		memberstv.setId(MainActivity.ViewIDs.RESULT_MEMBERSTV.getValue() + id);
		mainrl.addView(memberstv);

		TextView pointstv = new TextView(ihm);
		android.widget.RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		pointstvlp.addRule(RelativeLayout.RIGHT_OF,
				MainActivity.ViewIDs.RESULT_MEMBERSTV.getValue() + id);
		pointstvlp.leftMargin = ihm.ScreenSize.x / 200;
		pointstv.setLayoutParams(pointstvlp);
		pointstv.setGravity(Gravity.RIGHT);
		pointstv.setSingleLine(true);
		pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		pointstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		// Points and Members are shown exactly as the strings arrive; no number formatting happens
		// here.
		pointstv.setText(aot.Points);
		pointstv.setWidth((ihm.ScreenSize.x * 29) / 100);
		pointstv.setId(MainActivity.ViewIDs.RESULT_POINTSTV.getValue() + id);
		mainrl.addView(pointstv);

		TextView averagetv = new TextView(ihm);
		android.widget.RelativeLayout.LayoutParams averagetvlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		averagetvlp.addRule(RelativeLayout.RIGHT_OF,
				MainActivity.ViewIDs.RESULT_POINTSTV.getValue() + id);
		averagetvlp.leftMargin = ihm.ScreenSize.x / 200;
		averagetv.setLayoutParams(averagetvlp);
		averagetv.setGravity(Gravity.RIGHT);
		averagetv.setSingleLine(true);
		averagetv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		averagetv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		averagetv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		averagetv.setText(aot.Moyenne);
		averagetv.setWidth((ihm.ScreenSize.x * 25) / 100);
		// The fifth column takes its id from the RESULT_MILPOINTS_TV base, matching the
		// TITLE_MILPOINTSTV base used by the header's fifth column.
		averagetv.setId(MainActivity.ViewIDs.RESULT_MILPOINTS_TV.getValue() + id);
		mainrl.addView(averagetv);

		// The row is returned unattached, and the caller adds it to a parent.
		return mainrl;

	}

	/**
	 * Builds the single header row. Its ids are fixed constants rather than offset by a row
	 * number, so only one header can live in a parent without id clashes.
	 */
	@SuppressWarnings("deprecation")
	public static RelativeLayout GetTitleView(MainActivity ihm) {

		RelativeLayout mainrl = new RelativeLayout(ihm);
		android.widget.RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchors the header under the view with id SPINNERS_LAYOUT, and the rule only takes
		// effect if that view is a sibling in the same RelativeLayout.
		mainrllp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.SPINNERS_LAYOUT.getValue());
		// Leaves a gap under the header of 1% of the screen width, for example 10 px on a 1080 px
		// screen.
		mainrllp.bottomMargin = ihm.ScreenSize.x / 100;
		mainrl.setLayoutParams(mainrllp);
		mainrl.setId(MainActivity.ViewIDs.TITLE_MAINRL.getValue());

		TextView idtv = new TextView(ihm);
		idtv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		// The first header cell stays empty and only reserves the 8% width above the Id column.
		idtv.setText("");
		idtv.setSingleLine(true);
		idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		idtv.setWidth((ihm.ScreenSize.x * 8) / 100);
		idtv.setId(MainActivity.ViewIDs.TITLE_IDTV.getValue());
		mainrl.addView(idtv);

		TextView nametv = new TextView(ihm);
		android.widget.RelativeLayout.LayoutParams nametvlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		nametvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.TITLE_IDTV.getValue());
		nametvlp.leftMargin = ihm.ScreenSize.x / 200;
		nametv.setTypeface(null, Typeface.BOLD);
		nametv.setLayoutParams(nametvlp);
		nametv.setSingleLine(true);
		nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		// Header labels are centred, while the data cells of the last three columns are
		// right-aligned.
		nametv.setGravity(Gravity.CENTER);
		nametv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		nametv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		nametv.setText("Alliance");
		nametv.setWidth((ihm.ScreenSize.x * 20) / 100);
		nametv.setId(MainActivity.ViewIDs.TITLE_NAMETV.getValue());
		mainrl.addView(nametv);

		TextView memberstv = new TextView(ihm);
		android.widget.RelativeLayout.LayoutParams memberstvlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		memberstvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.TITLE_NAMETV.getValue());
		memberstvlp.leftMargin = ihm.ScreenSize.x / 200;
		memberstv.setLayoutParams(memberstvlp);
		memberstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		memberstv.setSingleLine(true);
		memberstv.setTypeface(null, Typeface.BOLD);
		memberstv.setGravity(Gravity.CENTER);
		memberstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		memberstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		memberstv.setText("Players");
		memberstv.setWidth((ihm.ScreenSize.x * 17) / 100);
		memberstv.setId(MainActivity.ViewIDs.TITLE_MEMBERSTV.getValue());
		mainrl.addView(memberstv);

		TextView pointstv = new TextView(ihm);
		android.widget.RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		pointstvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.TITLE_MEMBERSTV.getValue());
		pointstvlp.leftMargin = ihm.ScreenSize.x / 200;
		pointstv.setLayoutParams(pointstvlp);
		pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		pointstv.setSingleLine(true);
		pointstv.setTypeface(null, Typeface.BOLD);
		pointstv.setGravity(Gravity.CENTER);
		pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		pointstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		pointstv.setText("Points");
		pointstv.setWidth((ihm.ScreenSize.x * 29) / 100);
		pointstv.setId(MainActivity.ViewIDs.TITLE_POINTSTV.getValue());
		mainrl.addView(pointstv);

		TextView averagetv = new TextView(ihm);
		android.widget.RelativeLayout.LayoutParams averagetvlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		averagetvlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.TITLE_POINTSTV.getValue());
		averagetvlp.leftMargin = ihm.ScreenSize.x / 200;
		averagetv.setLayoutParams(averagetvlp);
		averagetv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (ihm.TextSize));
		averagetv.setSingleLine(true);
		averagetv.setTypeface(null, Typeface.BOLD);
		averagetv.setGravity(Gravity.CENTER);
		averagetv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		averagetv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
		averagetv.setText("Average");
		averagetv.setWidth((ihm.ScreenSize.x * 25) / 100);
		averagetv.setId(MainActivity.ViewIDs.TITLE_MILPOINTSTV.getValue());
		mainrl.addView(averagetv);

		return mainrl;

	}

}
