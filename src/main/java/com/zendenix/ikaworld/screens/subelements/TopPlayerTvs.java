/*
 * Builds the rows of a ranking table as RelativeLayouts of TextViews: GetTitleView makes one
 * header row and GetResultView makes one row per TopPlayer. In each row, six cells are chained
 * left to right with RIGHT_OF rules that name the previous cell's id. Data rows stack with a BELOW
 * rule pointing at the row whose number is one less. Column widths are fixed fractions of the
 * screen width (8, 23, 14, 8, 23 and 23 percent), shared by both methods so header labels line up
 * over the data.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.ViewIDs;
import com.zendenix.ikaworld.TopPlayer;

/**
 * Has no state: both methods are static factories that return a detached row for the caller to add
 * to a parent.
 */
public class TopPlayerTvs {
    //Création d'une ligne de résultat
    public static RelativeLayout GetResultView(MainActivity ihm, TopPlayer tp) {
        // The numeric Id drives both the displayed position and every view id in the row, so a
        // non-numeric Id throws NumberFormatException before anything is built. For Id "3", the
        // row gets id RESULT_MAINRL+3 and is placed below RESULT_MAINRL+2.
        int id = Integer.parseInt(tp.Id);
        //Layout général de la ligne
        RelativeLayout mainrl = new RelativeLayout(ihm);
        RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half a percent of screen width; on a 1080 px wide screen this is 5 px between rows.
        mainrllp.topMargin = ihm.ScreenSize.x / 200;
        // Row 1 gets no BELOW rule and so sits at the top of its parent. Other rows only stack if
        // the row with id-1 is a sibling in the same RelativeLayout, so rows need consecutive Ids.
        if (id > 1) mainrllp.addRule(RelativeLayout.BELOW, ViewIDs.RESULT_MAINRL.getValue() + id-1);
        mainrl.setLayoutParams(mainrllp);
        // Each kind of view adds the row number to its own base id, which keeps ids distinct
        // across rows so RIGHT_OF and BELOW rules find the right sibling.
        mainrl.setId(ViewIDs.RESULT_MAINRL.getValue() + id);

        //Textview ID
        TextView idtv = new TextView(ihm);
        idtv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        idtv.setText(tp.Id);
        idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        idtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        // 8 percent of screen width, for example 86 px on a 1080 px screen. It must match the
        // header's id column width so the columns align.
        idtv.setWidth((ihm.ScreenSize.x * 8) / 100);
        // Set before the name cell's rule refers to it, and the name cell is anchored to this id.
        idtv.setId(ViewIDs.RESULT_IDTV.getValue() + id);
        mainrl.addView(idtv);

        //TextView Name
        TextView playertv = new TextView(ihm);
        RelativeLayout.LayoutParams playertvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every later cell is anchored to the one before it. Changing a cell's id or removing a
        // cell breaks the chain for all cells to its right.
        playertvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_IDTV.getValue() + id);
        // Same half-percent gap as the row margin, repeated before each cell after the first.
        playertvlp.leftMargin = ihm.ScreenSize.x / 200;
        playertv.setLayoutParams(playertvlp);
        playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        playertv.setTypeface(null, Typeface.BOLD);
        // Keeps long names on one line so every row has the same height and rows stay aligned
        // under the header.
        playertv.setSingleLine(true);
        playertv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        playertv.setText(tp.Joueur);
        // 23 percent, the same width as the header's "Player" cell.
        playertv.setWidth((ihm.ScreenSize.x * 23) / 100);
        playertv.setId(ViewIDs.RESULT_NAMETV.getValue() + id);
        mainrl.addView(playertv);

        // TextView Alliance
        TextView allytv = new TextView(ihm);
        RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_NAMETV.getValue() + id);
        allytvlp.leftMargin = ihm.ScreenSize.x / 200;
        allytv.setLayoutParams(allytvlp);
        allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        allytv.setTypeface(null, Typeface.BOLD);
        allytv.setSingleLine(true);
        allytv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        allytv.setText(tp.Alliance);
        // 14 percent matches the shortened "Allian." header column.
        allytv.setWidth((ihm.ScreenSize.x * 14) / 100);
        allytv.setId(ViewIDs.RESULT_ALLYTV.getValue() + id);
        mainrl.addView(allytv);

        // TextView Rank
        TextView ranktv = new TextView(ihm);
        RelativeLayout.LayoutParams ranktvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ranktvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_ALLYTV.getValue() + id);
        ranktvlp.leftMargin = ihm.ScreenSize.x / 200;
        ranktv.setLayoutParams(ranktvlp);
        ranktv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        ranktv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        ranktv.setText(tp.Classement);
        ranktv.setSingleLine(true);
        ranktv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        ranktv.setWidth((ihm.ScreenSize.x * 8) / 100);
        ranktv.setId(ViewIDs.RESULT_RANKTV.getValue() + id);
        mainrl.addView(ranktv);

        //TextView Points
        TextView pointstv = new TextView(ihm);
        RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_RANKTV.getValue() + id);
        pointstvlp.leftMargin = ihm.ScreenSize.x / 200;
        pointstv.setLayoutParams(pointstvlp);
        // Right-aligned so numbers of different lengths line up on their last digit.
        pointstv.setGravity(Gravity.RIGHT);
        pointstv.setSingleLine(true);
        pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        pointstv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        pointstv.setText(tp.Points);
        pointstv.setWidth((ihm.ScreenSize.x * 23) / 100);
        pointstv.setId(ViewIDs.RESULT_POINTSTV.getValue() + id);
        mainrl.addView(pointstv);

        //TextView Changements
        TextView changestv = new TextView(ihm);
        RelativeLayout.LayoutParams changestvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        changestvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_POINTSTV.getValue() + id);
        changestvlp.leftMargin = ihm.ScreenSize.x / 200;
        changestv.setLayoutParams(changestvlp);
        changestv.setGravity(Gravity.RIGHT);
        changestv.setSingleLine(true);
        changestv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        changestv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
        // Change values use a green text colour instead of the regular font colour used by the
        // other cells.
        changestv.setTextColor(Color.parseColor(MyColors.GREEN_TEXT));
        changestv.setTypeface(null, Typeface.BOLD);
        // A plus sign is put in front of the text exactly as received, so Changements "120" shows
        // "+120".
        changestv.setText("+" + tp.Changements);
        changestv.setWidth((ihm.ScreenSize.x * 23) / 100);
        changestv.setId(ViewIDs.RESULT_CHANGESTV.getValue() + id);
        mainrl.addView(changestv);

        // Returned unattached, so the caller controls where the row is added and in what order.
        return mainrl;
    }

    //Création de la ligne "titre"
    public static RelativeLayout GetTitleView(MainActivity ihm) {
        //Layout pour la ligne entière, qui elle même contient toutes les textviews de la ligne
        RelativeLayout mainrl = new RelativeLayout(ihm);
        RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The header sits below the spinners block, so the SPINNERS_LAYOUT view must be a sibling
        // in the same parent.
        mainrllp.addRule(RelativeLayout.BELOW, ViewIDs.SPINNERS_LAYOUT.getValue());
        // One percent of screen width under the header separates it from the first data row, for
        // example 10 px on a 1080 px screen.
        mainrllp.bottomMargin = ihm.ScreenSize.x / 100;
        mainrl.setLayoutParams(mainrllp);
        // Fixed id, because only one header row exists at a time.
        mainrl.setId(ViewIDs.TITLE_MAINRL.getValue());

        //TextView id
        TextView idtv = new TextView(ihm);
        idtv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        // An empty cell of the same width as the id column keeps the header labels over their
        // columns.
        idtv.setText("");
        idtv.setSingleLine(true);
        idtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        // Same 8 percent as the data rows' id cell; changing one without the other shifts every
        // column to its right.
        idtv.setWidth((ihm.ScreenSize.x * 8) / 100);
        idtv.setId(ViewIDs.TITLE_IDTV.getValue());
        mainrl.addView(idtv);

        //TextView Name
        TextView playertv = new TextView(ihm);
        RelativeLayout.LayoutParams playertvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playertvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_IDTV.getValue());
        playertvlp.leftMargin = ihm.ScreenSize.x / 200;
        playertv.setTypeface(null, Typeface.BOLD);
        playertv.setLayoutParams(playertvlp);
        playertv.setSingleLine(true);
        playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        // Header labels are centred, whereas data cells for points and changes are right-aligned.
        playertv.setGravity(Gravity.CENTER);
        playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        playertv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        playertv.setText("Player");
        playertv.setWidth((ihm.ScreenSize.x * 23) / 100);
        playertv.setId(ViewIDs.TITLE_NAMETV.getValue());
        mainrl.addView(playertv);

        // TextView alliance
        TextView allytv = new TextView(ihm);
        RelativeLayout.LayoutParams allytvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        allytvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_NAMETV.getValue());
        allytvlp.leftMargin = ihm.ScreenSize.x / 200;
        allytv.setLayoutParams(allytvlp);
        allytv.setSingleLine(true);
        allytv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        allytv.setTypeface(null, Typeface.BOLD);
        allytv.setGravity(Gravity.CENTER);
        allytv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        allytv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        // Abbreviated so the label fits on one line in the 14 percent column.
        allytv.setText("Allian.");
        allytv.setWidth((ihm.ScreenSize.x * 14) / 100);
        allytv.setId(ViewIDs.TITLE_ALLYTV.getValue());
        mainrl.addView(allytv);

        // TextView Rank
        TextView ranktv = new TextView(ihm);
        RelativeLayout.LayoutParams ranktvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ranktvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_ALLYTV.getValue());
        ranktvlp.leftMargin = ihm.ScreenSize.x / 200;
        ranktv.setLayoutParams(ranktvlp);
        ranktv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        ranktv.setSingleLine(true);
        ranktv.setGravity(Gravity.CENTER);
        ranktv.setTypeface(null, Typeface.BOLD);
        ranktv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        ranktv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        // Abbreviated to fit the narrow 8 percent rank column.
        ranktv.setText("Rk.");
        ranktv.setWidth((ihm.ScreenSize.x * 8) / 100);
        ranktv.setId(ViewIDs.TITLE_RANKTV.getValue());
        mainrl.addView(ranktv);

        // TextView Points
        TextView pointstv = new TextView(ihm);
        RelativeLayout.LayoutParams pointstvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pointstvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_RANKTV.getValue());
        pointstvlp.leftMargin = ihm.ScreenSize.x / 200;
        pointstv.setLayoutParams(pointstvlp);
        pointstv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
        pointstv.setSingleLine(true);
        pointstv.setTypeface(null, Typeface.BOLD);
        pointstv.setGravity(Gravity.CENTER);
        pointstv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
        pointstv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
        pointstv.setText("Points");
        pointstv.setWidth((ihm.ScreenSize.x * 23) / 100);
        pointstv.setId(ViewIDs.TITLE_POINTSTV.getValue());
        mainrl.addView(pointstv);

        // TextView Changements
        TextView changestv = new TextView(ihm);
        RelativeLayout.LayoutParams changestvlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        changestv.setWidth((ihm.ScreenSize.x * 23) / 100);
        changestv.setId(ViewIDs.TITLE_CHANGESTV.getValue());
        mainrl.addView(changestv);
        // Returned unattached, like the data rows.
        return mainrl;
    }
}
