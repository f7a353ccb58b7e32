/*
 * Builds the main menu as a new RelativeLayout that the caller places under the title view, after
 * first removing any home and submit containers from the background layout. A centred block stacks
 * a banner image, nine tappable text rows and a footer image. Each row is anchored BELOW the id of
 * the row before it, so the order in which ids are set and rules added forms one vertical chain.
 * Every row's touch goes to the activity's onTouchButton with that row's own id. A checkbox row
 * under the block reads and writes the static MainActivity.AreScoreAbreviated flag.
 */
package com.zendenix.ikaworld.screens;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.R;
import com.zendenix.ikaworld.screens.subelements.MyColors;

public class MenuScreen {
	/**
	 * Holds the activity from the latest GetLayout call; the touch listeners read it when a touch
	 * happens, not when they are created, so they always use the most recently passed activity.
	 */
	private static MainActivity ihm = null;

	/**
	 * Must run on the UI thread with a live activity, since it looks up and removes views in the
	 * activity's background layout before it builds anything. It returns the new layout without
	 * attaching it.
	 */
	public static RelativeLayout GetLayout(MainActivity m)
	{
		ihm = m;

		// Marks the menu as the current screen before any view work, so the flag is already set
		// even though the layout is not yet shown.
		ihm.currentScreen = MainActivity.CurrentScreen.MENU;
		RelativeLayout rl = (RelativeLayout)ihm.findViewById(R.id.RelativeLayoutBackground);
		// Each removal runs only when both the background layout and the container exist;
		// otherwise the step is skipped without error.
		RelativeLayout homerl = (RelativeLayout)ihm.findViewById(MainActivity.ViewIDs.HOME_RL.getValue());
		if(homerl != null && rl != null)
			rl.removeView(homerl);
		RelativeLayout submitrl = (RelativeLayout)ihm.findViewById(MainActivity.ViewIDs.SUBMIT_RL.getValue());
		if(submitrl != null && rl != null)
			rl.removeView(submitrl);
		
		RelativeLayout res = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams reslp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The BELOW rule only takes effect once this layout is added to the same parent as the
		// title view.
		reslp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TITLE.getValue());
		reslp.width = ihm.ScreenSize.x;
		// Height is 75% of screen height by integer arithmetic; for a 1080x1920 screen this gives
		// 1080 wide and 1440 tall.
		reslp.height = ihm.ScreenSize.y * 75 / 100;
		// This id is also set by PlayerDetailsScreen on its root layout, so whichever screen was
		// built last owns it.
		res.setId(MainActivity.ViewIDs.DISPLAYED_SCREEN.getValue());
		res.setLayoutParams(reslp);
		
		RelativeLayout centralrl= new RelativeLayout(ihm);
		RelativeLayout.LayoutParams centralrllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centres the whole stack of banner, rows and footer inside the 75% area.
		centralrllp.addRule(RelativeLayout.CENTER_IN_PARENT);
		centralrl.setId(MainActivity.ViewIDs.CENTRAL_RL.getValue());
		res.addView(centralrl, centralrllp);
		
		
		ImageView homeTopIV = new ImageView(ihm);
		RelativeLayout.LayoutParams homeTopLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Banner width is 66% of screen width and height keeps a 480:75 ratio; for width 1080 this
		// gives 712 and then 712*75/480 = 111, with integer truncation at each step.
		homeTopLP.width = ihm.ScreenSize.x * 66/100;
		homeTopLP.height = homeTopLP.width * 75/480;
		Bitmap homeTopBitmap = ihm.GetResizedBitmap("home_top.png", homeTopLP.width, homeTopLP.height);
	    homeTopIV.setImageBitmap(homeTopBitmap);
	    // The id must be set before the first row's BELOW rule can find this banner as an anchor
	    // among centralrl's children.
	    homeTopIV.setId(MainActivity.ViewIDs.HOMETOP.getValue());
		centralrl.addView(homeTopIV, homeTopLP);
		
		TextView topPlayersTV = new TextView(ihm);
		RelativeLayout.LayoutParams topPlayersLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topPlayersLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.HOMETOP.getValue());
		// A small gap of screen width / 200, e.g. 1080 / 200 = 5 px, separates the rows; each
		// following row uses the same spacing.
		topPlayersLP.topMargin= ihm.ScreenSize.x / 200;
		topPlayersTV.setGravity(Gravity.CENTER);
		topPlayersTV.setSingleLine(true);
		// Text is one third larger than the activity's base size, given in raw pixels so it does
		// not scale again by density.
		topPlayersTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		topPlayersTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		topPlayersTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		topPlayersTV.setText("Top players");
		// Each row gets the banner's width, so the rows form a column exactly as wide as the
		// images above and below.
		topPlayersTV.setWidth(homeTopLP.width);
		topPlayersTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				// The row passes its own id so that onTouchButton can tell which menu entry was
				// touched. Returning true consumes the event, so the view's own touch handling
				// does not run.
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.TOPPLAYER_IV.getValue());
				return true;
			}
		});
		// Setting the id both tags the row for onTouchButton and lets the next row's BELOW rule
		// anchor to it. Reordering rows means updating the anchor id in the following row's rule.
		topPlayersTV.setId(MainActivity.ViewIDs.TOPPLAYER_IV.getValue());
		centralrl.addView(topPlayersTV, topPlayersLP);
		
		TextView flopPlayersTV = new TextView(ihm);
		RelativeLayout.LayoutParams flopPlayersLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Anchoring to the previous row's id keeps the stack vertical; a wrong anchor would
		// overlap rows at the top of centralrl.
		flopPlayersLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TOPPLAYER_IV.getValue());
		flopPlayersLP.topMargin= ihm.ScreenSize.x / 200;
		flopPlayersTV.setGravity(Gravity.CENTER);
		flopPlayersTV.setSingleLine(true);
		flopPlayersTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		flopPlayersTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		flopPlayersTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		flopPlayersTV.setText("Flop players");
		flopPlayersTV.setWidth(homeTopLP.width);
		flopPlayersTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.FLOPPLAYER_IV.getValue());
				return true;
			}
		});
		flopPlayersTV.setId(MainActivity.ViewIDs.FLOPPLAYER_IV.getValue());
		centralrl.addView(flopPlayersTV, flopPlayersLP);
		
		TextView playersRankingTV = new TextView(ihm);
		RelativeLayout.LayoutParams playersRankingLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playersRankingLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.FLOPPLAYER_IV.getValue());
		playersRankingLP.topMargin= ihm.ScreenSize.x / 200;
		playersRankingTV.setGravity(Gravity.CENTER);
		playersRankingTV.setSingleLine(true);
		playersRankingTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		playersRankingTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		playersRankingTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		playersRankingTV.setText("Players ranking");
		playersRankingTV.setWidth(homeTopLP.width);
		playersRankingTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.PLAYERRANKING_IV.getValue());
				return true;
			}
		});
		playersRankingTV.setId(MainActivity.ViewIDs.PLAYERRANKING_IV.getValue());
		centralrl.addView(playersRankingTV, playersRankingLP);
		
		
		// The alliance rows follow the player rows in the same chain, starting below the rankings
		// row.
		TextView topAlliancesTV = new TextView(ihm);
		RelativeLayout.LayoutParams topAlliancesLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topAlliancesLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.PLAYERRANKING_IV.getValue());
		topAlliancesLP.topMargin= ihm.ScreenSize.x / 200;
		topAlliancesTV.setGravity(Gravity.CENTER);
		topAlliancesTV.setSingleLine(true);
		topAlliancesTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		topAlliancesTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		topAlliancesTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		topAlliancesTV.setText("Top alliances");
		topAlliancesTV.setWidth(homeTopLP.width);
		topAlliancesTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.TOPALLY_IV.getValue());
				return true;
			}
		});
		topAlliancesTV.setId(MainActivity.ViewIDs.TOPALLY_IV.getValue());
		centralrl.addView(topAlliancesTV, topAlliancesLP);
		
		TextView flopAlliancesTV = new TextView(ihm);
		RelativeLayout.LayoutParams flopAlliancesLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		flopAlliancesLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TOPALLY_IV.getValue());
		flopAlliancesLP.topMargin= ihm.ScreenSize.x / 200;
		flopAlliancesTV.setGravity(Gravity.CENTER);
		flopAlliancesTV.setSingleLine(true);
		flopAlliancesTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		flopAlliancesTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		flopAlliancesTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		flopAlliancesTV.setText("Flop alliances");
		flopAlliancesTV.setWidth(homeTopLP.width);
		flopAlliancesTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.FLOPALLY_IV.getValue());
				return true;
			}
		});
		flopAlliancesTV.setId(MainActivity.ViewIDs.FLOPALLY_IV.getValue());
		centralrl.addView(flopAlliancesTV, flopAlliancesLP);
		
		TextView alliancesRankingTV = new TextView(ihm);
		RelativeLayout.LayoutParams alliancesRankingLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		alliancesRankingLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.FLOPALLY_IV.getValue());
		alliancesRankingLP.topMargin= ihm.ScreenSize.x / 200;
		alliancesRankingTV.setGravity(Gravity.CENTER);
		alliancesRankingTV.setSingleLine(true);
		alliancesRankingTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		alliancesRankingTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		alliancesRankingTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		alliancesRankingTV.setText("Alliances ranking");
		alliancesRankingTV.setWidth(homeTopLP.width);
		alliancesRankingTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.ALLIANCERANKING_IV.getValue());
				return true;
			}
		});
		alliancesRankingTV.setId(MainActivity.ViewIDs.ALLIANCERANKING_IV.getValue());
		centralrl.addView(alliancesRankingTV, alliancesRankingLP);
		
		
		// This row continues the chain below the alliances ranking row.
		TextView worldwidePlayersTV = new TextView(ihm);
		RelativeLayout.LayoutParams worldwidePlayersLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		worldwidePlayersLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.ALLIANCERANKING_IV.getValue());
		worldwidePlayersLP.topMargin= ihm.ScreenSize.x / 200;
		worldwidePlayersTV.setGravity(Gravity.CENTER);
		worldwidePlayersTV.setSingleLine(true);
		worldwidePlayersTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		worldwidePlayersTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		worldwidePlayersTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		worldwidePlayersTV.setText("Worldwide players");
		worldwidePlayersTV.setWidth(homeTopLP.width);
		worldwidePlayersTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.WORLDWIDEPLAYER_IV.getValue());
				return true;
			}
		});
		worldwidePlayersTV.setId(MainActivity.ViewIDs.WORLDWIDEPLAYER_IV.getValue());
		centralrl.addView(worldwidePlayersTV, worldwidePlayersLP);
		
		TextView allianceMembersTV = new TextView(ihm);
		RelativeLayout.LayoutParams allianceMembersLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		allianceMembersLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.WORLDWIDEPLAYER_IV.getValue());
		allianceMembersLP.topMargin= ihm.ScreenSize.x / 200;
		allianceMembersTV.setGravity(Gravity.CENTER);
		allianceMembersTV.setSingleLine(true);
		allianceMembersTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		allianceMembersTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		allianceMembersTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		allianceMembersTV.setText("Alliance members");
		allianceMembersTV.setWidth(homeTopLP.width);
		allianceMembersTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.ALLIANCEMEMBERS_IV.getValue());
				return true;
			}
		});
		allianceMembersTV.setId(MainActivity.ViewIDs.ALLIANCEMEMBERS_IV.getValue());
		centralrl.addView(allianceMembersTV, allianceMembersLP);
		
		
		// This row continues the chain below the alliance members row.
		TextView topIslandsTV = new TextView(ihm);
		RelativeLayout.LayoutParams topIslandsLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topIslandsLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.ALLIANCEMEMBERS_IV.getValue());
		topIslandsLP.topMargin= ihm.ScreenSize.x / 200;
		topIslandsTV.setGravity(Gravity.CENTER);
		topIslandsTV.setSingleLine(true);
		topIslandsTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		topIslandsTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		topIslandsTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		topIslandsTV.setText("Top islands");
		topIslandsTV.setWidth(homeTopLP.width);
		topIslandsTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.TOPISLANDS_IV.getValue());
				return true;
			}
		});
		topIslandsTV.setId(MainActivity.ViewIDs.TOPISLANDS_IV.getValue());
		centralrl.addView(topIslandsTV, topIslandsLP);
		
		// This is the last text row; the footer image is anchored to its id.
		TextView playerDetailsTV = new TextView(ihm);
		RelativeLayout.LayoutParams playerDetailsLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playerDetailsLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TOPISLANDS_IV.getValue());
		playerDetailsLP.topMargin= ihm.ScreenSize.x / 200;
		playerDetailsTV.setGravity(Gravity.CENTER);
		playerDetailsTV.setSingleLine(true);
		playerDetailsTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize * 4/3);
		playerDetailsTV.setTextColor(Color.parseColor(MyColors.ELEMENTS_FONTS));
		playerDetailsTV.setBackgroundColor(Color.parseColor(MyColors.ELEMENTS_BG));
		playerDetailsTV.setText("Player details");
		playerDetailsTV.setWidth(homeTopLP.width);
		playerDetailsTV.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent evt) {
				ihm.onTouchButton(view, evt, MainActivity.ViewIDs.PLAYERDETAILS_IV.getValue());
				return true;
			}
		});
		playerDetailsTV.setId(MainActivity.ViewIDs.PLAYERDETAILS_IV.getValue());
		centralrl.addView(playerDetailsTV, playerDetailsLP);
		
		ImageView homeBottomIV = new ImageView(ihm);
		RelativeLayout.LayoutParams homeBottomLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		homeBottomLP.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.PLAYERDETAILS_IV.getValue());
		homeBottomLP.topMargin = ihm.ScreenSize.x / 200;
		// The footer is scaled to the banner's width and height, so the column's top and bottom
		// edges match.
		Bitmap homeBottomBitmap = ihm.GetResizedBitmap("home_bottom.png", homeTopLP.width, homeTopLP.height);
		homeBottomIV.setImageBitmap(homeBottomBitmap);
	    homeBottomIV.setId(MainActivity.ViewIDs.HOMEBOTTOM.getValue());
		centralrl.addView(homeBottomIV, homeBottomLP);
		
		
		RelativeLayout abreviaterl= new RelativeLayout(ihm);
		RelativeLayout.LayoutParams abreviaterllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		abreviaterllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The checkbox row sits under the centred block and is centred horizontally within the 75%
		// area.
		abreviaterllp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.CENTRAL_RL.getValue());
		abreviaterl.setId(MainActivity.ViewIDs.ABREVIATE_RL.getValue());
		res.addView(abreviaterl, abreviaterllp);
		
		CheckBox abreviateCB = new CheckBox(ihm);
		abreviateCB.setId(MainActivity.ViewIDs.ABREVIATE_CB.getValue());
		// The box is first checked, then unchecked if the flag is false, so it ends up showing the
		// current flag value.
		abreviateCB.setChecked(true);
		if(!MainActivity.AreScoreAbreviated)
			abreviateCB.setChecked(false);
		// The listener is attached after the initial state is set, so setting that state does not
		// write back to the flag.
		abreviateCB.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// The choice goes straight into the static flag, which the next build of this
				// screen reads to restore the box state.
				MainActivity.AreScoreAbreviated = isChecked;
			}
		});
		abreviaterl.addView(abreviateCB);
		
		TextView abreviateTV = new TextView(ihm);
		abreviateTV.setText("Shorten score values");
		abreviateTV.setId(MainActivity.ViewIDs.ABREVIATE_TV.getValue());
		abreviateTV.setTypeface(null, Typeface.BOLD); 
		abreviateTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ihm.TextSize);
		RelativeLayout.LayoutParams abreviatetvLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		abreviatetvLP.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.ABREVIATE_CB.getValue());
		// The label sits to the right of the checkbox with a left gap of screen width / 100, e.g.
		// 10 px at width 1080.
		abreviatetvLP.addRule(RelativeLayout.CENTER_VERTICAL, MainActivity.ViewIDs.ABREVIATE_CB.getValue());
		abreviatetvLP.leftMargin = ihm.ScreenSize.x / 100;
		abreviaterl.addView(abreviateTV, abreviatetvLP);
		
		// The caller is responsible for adding the returned layout to the background view.
		return res;
	}
}
