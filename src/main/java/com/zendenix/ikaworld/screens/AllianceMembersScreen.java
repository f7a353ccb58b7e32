/*
 * Builds the alliance-members screen and starts its search. GetLayout stores the activity in a
 * static field and marks the current screen. It adds the home and submit buttons to the background
 * layout. It returns a new container holding country and server spinners, a search box, a title
 * row and an empty scroll area. Submit depends on GetLayout having run: it reads the stored
 * activity, finds the server spinner and the search box by id and sends a POST request.
 */
package com.zendenix.ikaworld.screens;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.R;
import com.zendenix.ikaworld.screens.subelements.AllianceMembersTvs;
import com.zendenix.ikaworld.screens.subelements.CountrySpinner;
import com.zendenix.ikaworld.screens.subelements.HomeButton;
import com.zendenix.ikaworld.screens.subelements.ServerSpinner;
import com.zendenix.ikaworld.screens.subelements.SubmitButton;
import com.zendenix.ikaworld.websiteParser.PostParams;

import java.util.ArrayList;
import java.util.List;

public class AllianceMembersScreen
{
	/**
	 * Set by GetLayout and read by Submit; while it is null, Submit does nothing.
	 */
	private static MainActivity ihm;

	/**
	 * Query part of the latest Submit: "?land=" plus the selected country entry, then "&welt="
	 * plus the server number; it stays empty until Submit runs.
	 */
	public static String CurUrlParams = "";

	public static RelativeLayout GetLayout(MainActivity pihm)
	{
		ihm = pihm;
		ihm.currentScreen = MainActivity.CurrentScreen.ALLIANCE_MEMBERS;

		// ----------------------------------- MAIN LAYOUT ---------------------------------------

		RelativeLayout rl = (RelativeLayout) ihm.findViewById(R.id.RelativeLayoutBackground);

		// Update the home button
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.HOME))
			rl.addView(HomeButton.GetView(ihm));

		// Update the submit button
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SUBMIT))
			rl.addView(SubmitButton.GetView(ihm));

		RelativeLayout res = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams reslp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchored below the title and above the submit bar; the width is then forced to the full
		// screen width, overriding WRAP_CONTENT.
		reslp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TITLE.getValue());
		reslp.addRule(RelativeLayout.ABOVE, MainActivity.ViewIDs.SUBMIT_RL.getValue());
		reslp.width = ihm.ScreenSize.x;
		res.setId(MainActivity.ViewIDs.DISPLAYED_SCREEN.getValue());
		res.setLayoutParams(reslp);

		// ----------------------------------- SPINNERS RELATIVELAYOUT ---------------------------------------
		
		RelativeLayout spinnersrl = new RelativeLayout(ihm);
		RelativeLayout.LayoutParams spinnersrllp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		spinnersrllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		spinnersrl.setLayoutParams(spinnersrllp);
		// A widget is added only when DoesViewAlreadyExist returns false for its id; the spinners
		// themselves are built by CountrySpinner and ServerSpinner.
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.COUNTRY_SPINNER))
			spinnersrl.addView(CountrySpinner.GetSpinner(ihm));
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SERVER_SPINNER))
			spinnersrl.addView(ServerSpinner.GetSpinner(ihm));
		
		spinnersrl.setId(MainActivity.ViewIDs.SPINNERS_LAYOUT.getValue());		
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SPINNERS_LAYOUT))
			res.addView(spinnersrl);
		
		//EditText pour l'alliance
		EditText etsearch = new EditText(ihm);
		RelativeLayout.LayoutParams etsearchlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RIGHT_OF resolves only against a sibling, so this rule needs the server spinner to be
		// inside spinnersrl as well.
		etsearchlp.addRule(RelativeLayout.RIGHT_OF, MainActivity.ViewIDs.SERVER_SPINNER.getValue());
		// One third of the screen width, for example 360 pixels on a screen 1080 pixels wide.
		etsearch.setWidth(ihm.ScreenSize.x / 3);
		etsearch.setSingleLine(true);
		// Touching the box clears the results area; returning false leaves the touch unconsumed,
		// so the EditText still gets focus and opens the keyboard as usual.
		etsearch.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				ihm.EmptyScrollView();
				return false;
			}
		});
		etsearch.setId(MainActivity.ViewIDs.SEARCH_ET.getValue());
		// Added together with etsearchlp so that the RIGHT_OF rule takes effect.
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SEARCH_ET))
			spinnersrl.addView(etsearch, etsearchlp);
		
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.TITLE_MAINRL))
			res.addView(AllianceMembersTvs.GetTitleView(ihm));

		// Création du ScrollView
		ScrollView sv = new ScrollView(ihm);
		RelativeLayout.LayoutParams svlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Placed below the title row, which is a sibling inside res.
		svlp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TITLE_MAINRL.getValue());
		sv.setLayoutParams(svlp);
		sv.setId(MainActivity.ViewIDs.SCROLLVIEW.getValue());
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SCROLLVIEW))
			res.addView(sv);

		// Création du RelativeLayout qui contiendra les infos et se trouvera dans le ScrollView
		RelativeLayout svrl = new RelativeLayout(ihm);
		// A ScrollView accepts only one direct child, so any rows have to go inside this inner
		// layout.
		svrl.setId(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SCROLLVIEW_MAINRL))
			sv.addView(svrl);

		// ----------------------------------- RENVOI DES ELEMENTS ---------------------------------------

		return res;
	}

	// Permet de générer l'URL et de lancer la téléchargement de la page demandée
	public static void Submit()
	{
		// Calling Submit before any GetLayout does nothing.
		if (ihm != null)
		{
			// Old results are cleared before the new request starts.
			ihm.EmptyScrollView();

			// Récupération des paramètres du spinner de pays
			String land = ihm.countrySpinnerContent.get(CountrySpinner.Selection);

			// Récupération du serveur
			int welt = 0;
			// The server number is the 1-based spinner position, so the third entry gives welt=3;
			// it stays 0 if the spinner is not found.
			Spinner weltsp = (Spinner) ihm.findViewById(MainActivity.ViewIDs.SERVER_SPINNER.getValue());
			if (weltsp != null)
				welt = weltsp.getSelectedItemPosition() + 1;
			
			// Récupération de l'alliance 
			String alliance = "";
			EditText allianceet = (EditText) ihm.findViewById(MainActivity.ViewIDs.SEARCH_ET.getValue());
			// Spaces become "+", so "Red Team" is sent as "Red+Team"; the tag travels as a POST
			// field, not in the URL.
			if (allianceet != null)
				alliance = allianceet.getText().toString().replace(" ", "+");
			
			CurUrlParams = "?land=" + land + "&welt=" + welt;
			
			// Création de la liste des paramètres
			List<PostParams> lpp = new ArrayList<PostParams>();
			// A single POST field named txt[alliance_tag] carries the search text; an empty or
			// missing box sends an empty value.
			lpp.add(new PostParams("txt[alliance_tag]", alliance));

			// Création de l'URL dans le bon ordre
			String s = ihm.ALLIANCEMEMBERS_URL;

			// On lance la tâche pour charger les données depuis la page s
			ihm.SubmitWithPost(s + "?land=" + land + "&welt=" + welt, lpp, MainActivity.DownloadPurpose.ALLIANCE_MEMBERS);

			// The search box is looked up again by id, and focus is cleared only after the request
			// has been launched.
			EditText et = (EditText) ihm.findViewById(MainActivity.ViewIDs.SEARCH_ET.getValue());
			if (et != null)
				et.clearFocus();

			// Requests a garbage collection after starting the download; the JVM may ignore the
			// request.
			System.gc();
		}
	}
}
