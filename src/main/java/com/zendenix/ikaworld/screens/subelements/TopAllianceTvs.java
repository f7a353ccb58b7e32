/*
 * Builds, in code, the rows of an alliance ranking table as Android RelativeLayouts: one header
 * row from GetTitleView and one data row per TopAlliance from GetResultView. Each row holds five
 * TextViews placed left to right, each anchored RIGHT_OF the previous cell by view id. Cell widths
 * are fixed shares of the screen width (8, 18, 20, 27 and 27 percent) in both methods, so header
 * labels line up over the data columns. Data-row ids are a ViewIDs base value plus the alliance's
 * numeric Id, and each row is placed BELOW the row whose id is one less, so rows must share one
 * parent and carry consecutive Ids starting at 1.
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

public class TopAllianceTvs {

    public static RelativeLayout GetResultView(MainActivity ihm, TopAlliance ta)
    {
        // Integer.parseInt throws NumberFormatException for a non-numeric Id, so a row is only
        // built for numeric Ids; the parsed value offsets every id set below.
        int id = Integer.parseInt(ta.Id);

        RelativeLayout mainrl = new RelativeLayout(ihm);
        RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Integer division gives half a percent of the screen width, e.g. a width of 1080 gives 5
        // px; the same gap is used between cells.
        mainrllp.topMargin = ihm.ScreenSize.x / 200;
        // Row 1 gets no BELOW rule and sits at the top of its parent; row n is placed below the
        // row with id RESULT_MAINRL + n - 1, e.g. Id 3 goes below RESULT_MAINRL + 2, so a skipped
        // Id leaves the rule pointing at no sibling.
        if (id > 1)
        {
            mainrllp.addRule(RelativeLayout.BELOW, ViewIDs.RESULT_MAINRL.getValue() + id - 1);
        }
        mainrl.setLayoutParams(mainrllp);
        // This id is what the next row's BELOW rule refers to, so it must match the formula used
        // at the BELOW rule above.
        mainrl.setId(ViewIDs.RESULT_MAINRL.getValue() + id);

        // The rank cell gets no RIGHT_OF rule, so it sits at the row's left edge and anchors the
        // cells after it.
        TextView idtv = new TextView(ihm);
        idtv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        idtv.setText(ta.Id);
        idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        idtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        // Multiplying before dividing keeps integer precision: 1080 * 8 / 100 gives 86 px, where 8
        // / 100 alone would be 0.
        idtv.setWidth(ihm.ScreenSize.x * 8/ 100);
        idtv.setId(ViewIDs.RESULT_IDTV.getValue() + id);
        mainrl.addView(idtv);

        TextView allytv = new TextView(ihm);
        RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The anchor is the id given to the rank cell, so that setId must keep the same formula
        // for this rule to resolve.
        allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_IDTV.getValue() + id);
        allytvlp.leftMargin = ihm.ScreenSize.x / 200;
        allytv.setLayoutParams(allytvlp);
        allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        allytv.setTypeface(null, Typeface.BOLD);
        // Single line keeps a long alliance name from wrapping and making this row taller than its
        // neighbours.
        allytv.setSingleLine(true);
        allytv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        allytv.setText(ta.Alliance);
        allytv.setWidth(ihm.ScreenSize.x * 18/ 100);
        allytv.setId(ViewIDs.RESULT_ALLYTV.getValue() + id);
        mainrl.addView(allytv);

        TextView memberstv = new TextView(ihm);
        RelativeLayout.LayoutParams memberstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        memberstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_ALLYTV.getValue() + id);
        memberstvlp.leftMargin = ihm.ScreenSize.x / 200;
        memberstv.setLayoutParams(memberstvlp);
        // Right gravity aligns the member counts on their right edge within the 20 percent column.
        memberstv.setGravity(Gravity.RIGHT);
        memberstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        memberstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        memberstv.setText(ta.Members);
        memberstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        memberstv.setWidth(ihm.ScreenSize.x * 20/ 100);
        memberstv.setId(ViewIDs.RESULT_MEMBERSTV.getValue() + id);
        mainrl.addView(memberstv);

        TextView pointstv = new TextView(ihm);
        RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_MEMBERSTV.getValue() + id);
        pointstvlp.leftMargin = ihm.ScreenSize.x / 200;
        pointstv.setLayoutParams(pointstvlp);
        // Single line and right gravity keep point totals on one line and aligned on the right
        // within the 27 percent column.
        pointstv.setSingleLine(true);
        pointstv.setGravity(Gravity.RIGHT);
        pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        pointstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        pointstv.setText(ta.Points);
        pointstv.setWidth(ihm.ScreenSize.x * 27/ 100);
        pointstv.setId(ViewIDs.RESULT_POINTSTV.getValue() + id);
        mainrl.addView(pointstv);

        TextView changestv = new TextView(ihm);
        RelativeLayout.LayoutParams changestvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        changestvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_POINTSTV.getValue() + id);
        changestvlp.leftMargin = ihm.ScreenSize.x / 200;
        changestv.setLayoutParams(changestvlp);
        changestv.setSingleLine(true);
        changestv.setGravity(Gravity.RIGHT);
        changestv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        changestv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        // This column alone uses GREEN_TEXT and bold, which sets it apart from the other cells.
        changestv.setTextColor(Color.parseColor(MyColors.GREEN_TEXT));
        changestv.setTypeface(null, Typeface.BOLD);
        // The text is always prefixed with "+", e.g. a Changements of "12" shows as "+12".
        changestv.setText("+" + ta.Changements);
        // Column widths sum to 8 + 18 + 20 + 27 + 27 = 100 percent of the screen width, plus four
        // left margins of half a percent each.
        changestv.setWidth(ihm.ScreenSize.x * 27/ 100);
        changestv.setId(ViewIDs.RESULT_CHANGESTV.getValue() + id);
        mainrl.addView(changestv);

        return  mainrl;
    }

    /**
     * Uses the same widths and gaps as GetResultView so the labels sit over the data columns; its
     * ids are fixed values with no offset.
     */
    public static RelativeLayout GetTitleView(MainActivity ihm)
    {
        RelativeLayout mainrl = new RelativeLayout(ihm);
        RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The header sits below the view with id SPINNERS_LAYOUT, and its bottom margin of one
        // percent of screen width separates it from row 1.
        mainrllp.addRule(RelativeLayout.BELOW, ViewIDs.SPINNERS_LAYOUT.getValue());
        mainrllp.bottomMargin = ihm.ScreenSize.x / 100;
        mainrl.setLayoutParams(mainrllp);
        mainrl.setId(ViewIDs.TITLE_MAINRL.getValue());

        TextView idtv = new TextView(ihm);
        idtv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        // The rank header is left empty, yet keeps its 8 percent width so the labels after it line
        // up with the data cells.
        idtv.setText("");
        idtv.setSingleLine(true);
        idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        idtv.setWidth(ihm.ScreenSize.x * 8/ 100);
        idtv.setId(ViewIDs.TITLE_IDTV.getValue());
        mainrl.addView(idtv);

        TextView allytv = new TextView(ihm);
        RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchoring to TITLE_IDTV rather than a RESULT id keeps the header chain separate from the
        // data rows.
        allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_IDTV.getValue());
        allytvlp.leftMargin = ihm.ScreenSize.x / 200;
        allytv.setTypeface(null, Typeface.BOLD);
        allytv.setLayoutParams(allytvlp);
        allytv.setSingleLine(true);
        allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        // Header labels are centred, while most data cells below are right aligned.
        allytv.setGravity(Gravity.CENTER);
        allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        allytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        allytv.setText("Alliance");
        allytv.setWidth(ihm.ScreenSize.x * 18/ 100);
        allytv.setId(ViewIDs.TITLE_ALLYTV.getValue());
        mainrl.addView(allytv);

        TextView memberstv = new TextView(ihm);
        RelativeLayout.LayoutParams memberstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        memberstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_ALLYTV.getValue());
        memberstvlp.leftMargin = ihm.ScreenSize.x / 200;
        memberstv.setLayoutParams(memberstvlp);
        memberstv.setSingleLine(true);
        memberstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        memberstv.setTypeface(null, Typeface.BOLD);
        memberstv.setGravity(Gravity.CENTER);
        memberstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        memberstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        memberstv.setText("Members");
        memberstv.setWidth(ihm.ScreenSize.x * 20/ 100);
        memberstv.setId(ViewIDs.TITLE_MEMBERSTV.getValue());
        mainrl.addView(memberstv);

        TextView pointstv = new TextView(ihm);
        RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_MEMBERSTV.getValue());
        pointstvlp.leftMargin = ihm.ScreenSize.x / 200;
        pointstv.setLayoutParams(pointstvlp);
        pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        pointstv.setSingleLine(true);
        pointstv.setTypeface(null, Typeface.BOLD);
        pointstv.setGravity(Gravity.CENTER);
        pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        pointstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        pointstv.setText("Points");
        pointstv.setWidth(ihm.ScreenSize.x * 27/ 100);
        // TITLE_POINTSTV is the anchor for the Changes header, so both must keep the same id.
        pointstv.setId(ViewIDs.TITLE_POINTSTV.getValue());
        mainrl.addView(pointstv);

        TextView changestv = new TextView(ihm);
        RelativeLayout.LayoutParams changestvlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        changestvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_POINTSTV.getValue());
        changestvlp.leftMargin = ihm.ScreenSize.x / 200;
        changestv.setLayoutParams(changestvlp);
        changestv.setGravity(Gravity.CENTER);
        changestv.setSingleLine(true);
        changestv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        changestv.setTypeface(null, Typeface.BOLD);
        changestv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        changestv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        changestv.setText("Changes");
        // Same 27 percent width as the data row's changes cell, which keeps the last column
        // aligned.
        changestv.setWidth(ihm.ScreenSize.x * 27/ 100);
        changestv.setId(ViewIDs.TITLE_CHANGESTV.getValue());
        mainrl.addView(changestv);

        return  mainrl;
    }
}
