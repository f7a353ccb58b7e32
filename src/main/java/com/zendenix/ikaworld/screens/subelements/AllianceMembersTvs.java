/*
 * Builds the rows of an alliance-members table: one header row, plus one row per
 * AllianceMemberDetails with a name block followed by total, engineer, scientist and military
 * point cells. A row's child ids are a ViewIDs base value plus the member's Id, so rows stay
 * distinct and each row can be stacked below the row with the previous Id. GetResultView looks up
 * the header's name cell, built by GetTitleView, and overwrites it with the current result count,
 * so the header must be in the view hierarchy before any row is built. Column widths match between
 * the two methods so that the cells line up. Point values pass through abreviate, which shortens
 * numbers above 999.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.ikaworld.AllianceMemberDetails;
import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.MainActivity.ViewIDs;

public class AllianceMembersTvs {

  public static RelativeLayout GetResultView(final MainActivity ihm, final AllianceMemberDetails amd)
  {
    // The Id drives every id in this row and its vertical position, so ids are expected to run 1,
    // 2, 3 … for row n to find row n-1.
    final int id = amd.Id;
    
    final RelativeLayout mainrl = new RelativeLayout(ihm);
    final RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
   
    // The gap is derived from screen width: on a 1080-pixel screen, integer division gives 1080 /
    // 200 = 5 pixels.
    mainrllp.topMargin = ihm.ScreenSize.x / 200;

    // Row 1 gets no BELOW rule and sits at the top of its parent; row 4, for example, goes below
    // the view with id RESULT_MAINRL + 3.
    if (id > 1)
      mainrllp.addRule(RelativeLayout.BELOW, ViewIDs.RESULT_MAINRL.getValue() + id - 1);
    
    mainrl.setLayoutParams(mainrllp);
    mainrl.setId(ViewIDs.RESULT_MAINRL.getValue() + id); 

    // Reuses the header's name cell to show the result count, e.g. "12 players" when searchResults
    // holds 12 entries; it is rewritten for each row, so the last call leaves the final count.
    final TextView tv = (TextView) ihm.findViewById(ViewIDs.TITLE_NAMETV.getValue());

    tv.setText(String.valueOf(ihm.searchResults.size()) + " players");

    final RelativeLayout nameblockrl = new RelativeLayout(ihm);
    final RelativeLayout.LayoutParams nameblockrllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    
    // 30 percent of the screen width, the same as the header's "Players" cell.
    nameblockrllp.width = 30 * ihm.ScreenSize.x / 100;

    nameblockrl.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
    nameblockrl.setLayoutParams(nameblockrllp);
    nameblockrl.setId(ViewIDs.RESULT_NAMEBLOCKRL.getValue() + id);

    mainrl.addView(nameblockrl, nameblockrllp);
    
    // The holiday icon exists only for members on holiday, and the name is anchored to its id only
    // in that case.
    if (amd.IsOnHolidays)
    {
      final ImageView hiv = new ImageView(ihm);
      final RelativeLayout.LayoutParams hivlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      hivlp.addRule(RelativeLayout.CENTER_VERTICAL);
      // The icon is a square one and a half text heights wide: a TextSize of 20 pixels gives 30 by
      // 30.
      hivlp.width = 3 * ihm.TextSize / 2;
      hivlp.height = hivlp.width;
      
      final Bitmap bm = ihm.GetResizedBitmap("holiday.png", hivlp.width, hivlp.height);
      hiv.setImageBitmap(bm);  
      hiv.setId(ViewIDs.RESULT_HOLIDAY_IV.getValue() + id);
      nameblockrl.addView(hiv, hivlp);    
    }
    
    final TextView playertv = new TextView(ihm);
    final RelativeLayout.LayoutParams playertvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   
    
    playertvlp.leftMargin = ihm.ScreenSize.x / 200;

    // Without the icon no RIGHT_OF rule is set, so the name starts at the block's left edge plus
    // the margin.
    if (amd.IsOnHolidays)
      playertvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_HOLIDAY_IV.getValue() + id);
    
    playertv.setLayoutParams(playertvlp);
    playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    playertv.setTypeface(null, Typeface.BOLD);
    playertv.setSingleLine(true);
    playertv.setText(amd.Joueur);

    playertv.setId(ViewIDs.RESULT_NAMETV.getValue() + id);
    
    nameblockrl.addView(playertv);

    final TextView totaltv = new TextView(ihm);
    final RelativeLayout.LayoutParams totaltvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // The point cells are children of mainrl, siblings of the name block, which lets RIGHT_OF
    // refer to the block's id; each later cell chains to the one before it.
    totaltvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_NAMEBLOCKRL.getValue() + id);    
    totaltvlp.leftMargin = ihm.ScreenSize.x / 200;
    
    totaltv.setLayoutParams(totaltvlp);
    totaltv.setSingleLine(true);
    totaltv.setGravity(Gravity.RIGHT);    
    totaltv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    totaltv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
    totaltv.setText(abreviate(amd.TotalPoints));  
    totaltv.setTypeface(null, Typeface.BOLD);
    totaltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    // This width matches the header's Total cell, which keeps the column aligned.
    totaltv.setWidth(18 * ihm.ScreenSize.x / 100);
    
    totaltv.setId(ViewIDs.RESULT_POINTSTV.getValue() + id);    
   
    mainrl.addView(totaltv);

    final TextView engtv = new TextView(ihm);
    final RelativeLayout.LayoutParams engtvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    engtvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_POINTSTV.getValue() + id);    
    engtvlp.leftMargin = ihm.ScreenSize.x / 200;
    
    engtv.setLayoutParams(engtvlp);
    engtv.setGravity(Gravity.RIGHT);
    engtv.setSingleLine(true);
    engtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    engtv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
    engtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    engtv.setTypeface(null, Typeface.BOLD);
    engtv.setText(abreviate(amd.EngineerPoints));
    engtv.setWidth(18 * ihm.ScreenSize.x / 100);

    engtv.setId(ViewIDs.RESULT_ENGPOINTS_TV.getValue() + id);    
   
    mainrl.addView(engtv);

    final TextView scitv = new TextView(ihm);
    final RelativeLayout.LayoutParams scitvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    scitvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_ENGPOINTS_TV.getValue() + id);    
    scitvlp.leftMargin = ihm.ScreenSize.x / 200;

    scitv.setLayoutParams(scitvlp);
    scitv.setSingleLine(true);
    scitv.setGravity(Gravity.RIGHT);
    scitv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    scitv.setTypeface(null, Typeface.BOLD);
    scitv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    scitv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
    scitv.setText(abreviate(amd.ScientistsPoints));
    scitv.setWidth(18 * ihm.ScreenSize.x / 100);

    scitv.setId(ViewIDs.RESULT_SCIPOINTSTV.getValue() + id);    
    mainrl.addView(scitv);

    final TextView miltv = new TextView(ihm);
    final RelativeLayout.LayoutParams miltvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    miltvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.RESULT_SCIPOINTSTV.getValue() + id);    
    miltvlp.leftMargin = ihm.ScreenSize.x / 200;
    
    miltv.setLayoutParams(miltvlp);
    miltv.setSingleLine(true);
    miltv.setGravity(Gravity.RIGHT);
    miltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    miltv.setTypeface(null, Typeface.BOLD);
    miltv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    miltv.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
    miltv.setText(abreviate(amd.MilitaryPoints));  
    // The military cell is 15 percent wide, narrower than the three 18 percent cells, matching its
    // header cell.
    miltv.setWidth(15 * ihm.ScreenSize.x / 100);

    miltv.setId(ViewIDs.RESULT_MILPOINTS_TV.getValue() + id);    
   
    mainrl.addView(miltv);
    
    return mainrl;
  }

  /**
   * Header row with fixed ids, which GetResultView depends on to update the count.
   */
  public static RelativeLayout GetTitleView(final MainActivity ihm)
  {
    final RelativeLayout mainrl = new RelativeLayout(ihm);
    final RelativeLayout.LayoutParams mainrllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // The rule resolves only when a view with the SPINNERS_LAYOUT id is a sibling in the same
    // parent.
    mainrllp.addRule(RelativeLayout.BELOW, ViewIDs.SPINNERS_LAYOUT.getValue());  
    // The bottom gap is one percent of screen width, e.g. 1080 / 100 = 10 pixels.
    mainrllp.bottomMargin = ihm.ScreenSize.x / 100;
    
    mainrl.setLayoutParams(mainrllp);
    mainrl.setId(ViewIDs.TITLE_MAINRL.getValue()); 

    final TextView playertv = new TextView(ihm);
    final RelativeLayout.LayoutParams playertvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   
    
    playertv.setLayoutParams(playertvlp);
    playertv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    playertv.setSingleLine(true);
    playertv.setGravity(Gravity.CENTER);
    playertv.setTypeface(null, Typeface.BOLD);
    playertv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    playertv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
    playertv.setText("Players");
    playertv.setWidth(30 * ihm.ScreenSize.x / 100);
    
    // GetResultView finds the cell by this id and later replaces "Players" with the count.
    playertv.setId(ViewIDs.TITLE_NAMETV.getValue());
    
    mainrl.addView(playertv);
    
    final TextView totaltv = new TextView(ihm);
    final RelativeLayout.LayoutParams totaltvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    totaltvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_NAMETV.getValue());    
    totaltvlp.leftMargin = ihm.ScreenSize.x / 200;
    
    totaltv.setLayoutParams(totaltvlp);
    totaltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    totaltv.setSingleLine(true);
    totaltv.setTypeface(null, Typeface.BOLD);
    totaltv.setGravity(Gravity.CENTER);
    totaltv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    totaltv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
    totaltv.setText("Total");
    totaltv.setWidth(18 * ihm.ScreenSize.x / 100);
    
    totaltv.setId(ViewIDs.TITLE_POINTSTV.getValue());
    
    mainrl.addView(totaltv);
    
    final TextView engtv = new TextView(ihm);
    final RelativeLayout.LayoutParams engtvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    engtvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_POINTSTV.getValue());
    engtvlp.leftMargin = ihm.ScreenSize.x / 200;
    
    engtv.setLayoutParams(engtvlp);
    engtv.setGravity(Gravity.CENTER);
    engtv.setSingleLine(true);
    engtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    engtv.setTypeface(null, Typeface.BOLD);
    engtv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    engtv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
    engtv.setText("Engineer");
    engtv.setWidth(18 * ihm.ScreenSize.x / 100); 
    
    engtv.setId(ViewIDs.TITLE_ENGPOINTSTV.getValue());
    
    mainrl.addView(engtv);
    
    final TextView scitv = new TextView(ihm);
    final RelativeLayout.LayoutParams scitvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    scitvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_ENGPOINTSTV.getValue());
    scitvlp.leftMargin = ihm.ScreenSize.x / 200;
    
    scitv.setLayoutParams(scitvlp);
    scitv.setGravity(Gravity.CENTER);
    scitv.setSingleLine(true);
    scitv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    scitv.setTypeface(null, Typeface.BOLD);
    scitv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    scitv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
    scitv.setText("Scientists");
    scitv.setWidth(18 * ihm.ScreenSize.x / 100);

    scitv.setId(ViewIDs.TITLE_SCIPOINTSTV.getValue());
    
    mainrl.addView(scitv);
   
    final TextView miltv = new TextView(ihm);
    final RelativeLayout.LayoutParams miltvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    miltvlp.addRule(RelativeLayout.RIGHT_OF, ViewIDs.TITLE_SCIPOINTSTV.getValue());
    miltvlp.leftMargin = ihm.ScreenSize.x / 200;
    
    miltv.setLayoutParams(miltvlp);
    miltv.setGravity(Gravity.CENTER);
    miltv.setSingleLine(true);
    miltv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
    miltv.setTypeface(null, Typeface.BOLD);
    miltv.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
    miltv.setBackgroundColor(Color.parseColor(MyColors.TITLE_BG));
    miltv.setText("Military");
    miltv.setWidth(15 * ihm.ScreenSize.x / 100);

    miltv.setId(ViewIDs.TITLE_MILPOINTSTV.getValue());
    
    mainrl.addView(miltv);
    
    return mainrl;
    
    
  }

  // Replaces the last thousands group of a numeric value above 999 with "k"
  private static String abreviate(final String s)
  {
    // The input is returned unchanged unless it parses as a whole number once its commas are
    // removed. Text such as "n/a", or digits too large for a long, makes Long.valueOf throw, and
    // the value is left as it is.
    String res = s;

    try
    {
      Long.valueOf(s.replace(",", ""));
    }
    catch (final NumberFormatException e)
    {
      return res;
    }

    // The regex removes the last comma and the three characters after it: "12,345" parses to
    // 12345, exceeds 999 and becomes "12k", and "1,234,567" becomes "1,234k". "5000", written
    // without commas, finds no match and is returned unchanged, while "999" never reaches the
    // replacement.
    if (Long.valueOf(s.replace(",", "")) > 999)
      res = s.replaceAll(",...$", "k");

    return res;
  }
}
