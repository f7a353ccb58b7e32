/*
 * Shows a player search form and posts the search. GetLayout adds home and submit buttons to the
 * background if missing, then builds a root layout holding a row of country spinner, server
 * spinner and name field above a scroll view with an inner layout. Each piece is added only when
 * no view with its id exists yet. SubmitP1 depends on GetLayout having stored the activity; it
 * reads the current selections, builds a query string and posts the player name.
 */
package com.zendenix.ikaworld.screens;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.R;
import com.zendenix.ikaworld.screens.subelements.CountrySpinner;
import com.zendenix.ikaworld.screens.subelements.HomeButton;
import com.zendenix.ikaworld.screens.subelements.ServerSpinner;
import com.zendenix.ikaworld.screens.subelements.SubmitButton;
import com.zendenix.ikaworld.websiteParser.PostParams;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetailsScreen {
	private static MainActivity ihm = null;
	/**
	 * Holds the query string from the latest SubmitP1 call, e.g. "?land=fr&welt=3"; it stays empty
	 * until the first submission.
	 */
	public static String CurUrlParams = "";
	
	public static RelativeLayout GetLayout(MainActivity m)
	{
		ihm = m;

		ihm.currentScreen = MainActivity.CurrentScreen.PLAYER_DETAILS;
		RelativeLayout rl = (RelativeLayout)ihm.findViewById(R.id.RelativeLayoutBackground);
		if(!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.HOME))
			rl.addView(HomeButton.GetView(ihm));
		if(!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SUBMIT))
			rl.addView(SubmitButton.GetView(ihm));
		
		RelativeLayout res = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams reslp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		reslp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TITLE.getValue());
		// Anchoring ABOVE the submit container and BELOW the title lets the screen fill the space
		// between them.
		reslp.addRule(RelativeLayout.ABOVE, MainActivity.ViewIDs.SUBMIT_RL.getValue());
		reslp.width = ihm.ScreenSize.x;	
		res.setId(MainActivity.ViewIDs.DISPLAYED_SCREEN.getValue());
		res.setLayoutParams(reslp);
		

		RelativeLayout spinnersrl= new RelativeLayout(ihm);
		RelativeLayout.LayoutParams spinnersrllp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		spinnersrllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		spinnersrl.setLayoutParams(spinnersrllp);
		if(!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.COUNTRY_SPINNER))
			spinnersrl.addView(CountrySpinner.GetSpinner(ihm));
		if(!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SERVER_SPINNER))
			spinnersrl.addView(ServerSpinner.GetSpinner(ihm));
		
		spinnersrl.setId(MainActivity.ViewIDs.SPINNERS_LAYOUT.getValue());
		if(!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SPINNERS_LAYOUT))
			res.addView(spinnersrl);
		
		EditText etsearch = new EditText(ihm);
		RelativeLayout.LayoutParams etsearchlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// RIGHT_OF only resolves against a sibling, so the field sits beside the server spinner
		// only when that spinner was added to this same row.
		etsearchlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.SERVER_SPINNER.getValue());
		etsearch.setWidth(ihm.ScreenSize.x / 3);
		etsearch.setSingleLine(true);
		etsearch.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the field clears earlier results; returning false lets the EditText
				// still handle the touch and take focus.
				ihm.EmptyScrollView();
				return false;
			}});
		etsearch.setId(MainActivity.ViewIDs.SEARCH_ET.getValue());
		if(!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SEARCH_ET))
			spinnersrl.addView(etsearch, etsearchlp);
		
		ScrollView sv = new ScrollView(ihm);
		RelativeLayout.LayoutParams svlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		svlp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.SPINNERS_LAYOUT.getValue());
		sv.setLayoutParams(svlp);
		sv.setId(MainActivity.ViewIDs.SCROLLVIEW.getValue());
		if(!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SCROLLVIEW))
			res.addView(sv);
		
		RelativeLayout svrl = new RelativeLayout(ihm);
		svrl.setId(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
		if(!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SCROLLVIEW_MAINRL))
			sv.addView(svrl);
		
		return res;
	}
	
	public static void SubmitP1()
	{
		// Returns without action if GetLayout has never run, because the activity reference is
		// still null.
		if(ihm == null)
			return;
		ihm.EmptyScrollView();
		String land = ihm.countrySpinnerContent.get(CountrySpinner.Selection);
		int welt = 0;
		Spinner weltsp = (Spinner)ihm.findViewById(MainActivity.ViewIDs.SERVER_SPINNER.getValue());
		if(weltsp != null)
			welt = weltsp.getSelectedItemPosition()+ 1;
		String name = "";
		EditText nameet = (EditText)ihm.findViewById(MainActivity.ViewIDs.SEARCH_ET.getValue());
		if(nameet != null)
			name = nameet.getText().toString().replace(" ", "+");

		CurUrlParams = "?land="+ land +"&welt=" + welt;
		List<PostParams> lpp = new ArrayList<PostParams>();
		lpp.add(new PostParams("txt[player_name]", name));
		// The name goes in the POST body under txt[player_name], while country and server travel
		// in the URL query.
		ihm.SubmitWithPost(ihm.PLAYERSEARCH_URL + CurUrlParams, lpp, MainActivity.DownloadPurpose.PLAYER_DETAILS);
		
		EditText et = (EditText)ihm.findViewById(MainActivity.ViewIDs.SEARCH_ET.getValue());
		if(et != null)
			et.clearFocus();
		// Only asks the JVM to collect garbage; there is no guarantee that it runs.
		System.gc();
	}	
}
