/*
 * Builds the alliance top-list screen and starts its download. GetLayout keeps the activity in a
 * static field, marks the current screen and clears the activity's searchResults. It then adds the
 * home and submit buttons and returns a full-width container with country, server and type
 * spinners, a title row and an empty scroll area. Submit later reads those spinners by id and
 * starts a GET request that carries every parameter in the URL.
 */
package com.zendenix.ikaworld.screens;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.R;
import com.zendenix.ikaworld.screens.subelements.AlliancesTop100Tvs;
import com.zendenix.ikaworld.screens.subelements.CountrySpinner;
import com.zendenix.ikaworld.screens.subelements.HomeButton;
import com.zendenix.ikaworld.screens.subelements.ServerSpinner;
import com.zendenix.ikaworld.screens.subelements.SubmitButton;
import com.zendenix.ikaworld.screens.subelements.TypeSpinner;

public class AlliancesTop100Screen
{
	/**
	 * Set by GetLayout; Submit does nothing while it is null.
	 */
	private static MainActivity ihm;

	public static RelativeLayout GetLayout(MainActivity pihm)
	{
		ihm = pihm;
		ihm.currentScreen = MainActivity.CurrentScreen.ALLIANCES_TOP100;
		// Whatever searchResults held is discarded each time this screen is built; the
		// alliance-members screen does not do this.
		ihm.searchResults.clear();
		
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
		// Anchored between the title and the submit bar, and stretched to the full screen width.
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
		// Each spinner is added only when DoesViewAlreadyExist returns false for its id;
		// TypeSpinner is the control this screen adds beyond the alliance-members screen.
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.COUNTRY_SPINNER))
			spinnersrl.addView(CountrySpinner.GetSpinner(ihm));
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SERVER_SPINNER))
			spinnersrl.addView(ServerSpinner.GetSpinner(ihm));
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.TYPE_SPINNER))
			spinnersrl.addView(TypeSpinner.GetSpinner(ihm));
		spinnersrl.setId(MainActivity.ViewIDs.SPINNERS_LAYOUT.getValue());		
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SPINNERS_LAYOUT))
			res.addView(spinnersrl);

		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.TITLE_MAINRL))
			res.addView(AlliancesTop100Tvs.GetTitleView(ihm));
		
		// Création du ScrollView
		ScrollView sv = new ScrollView(ihm);
		RelativeLayout.LayoutParams svlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The scroll area sits below the title row; RelativeLayout rules resolve against siblings,
		// and the title row is a sibling inside res.
		svlp.addRule(RelativeLayout.BELOW, MainActivity.ViewIDs.TITLE_MAINRL.getValue());
		sv.setLayoutParams(svlp);
		sv.setId(MainActivity.ViewIDs.SCROLLVIEW.getValue());
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SCROLLVIEW))
			res.addView(sv);

		// Création du RelativeLayout qui contiendra les infos et se trouvera dans le ScrollView
		RelativeLayout svrl = new RelativeLayout(ihm);
		// A ScrollView takes only one direct child, so rows can only be added inside this inner
		// layout.
		svrl.setId(MainActivity.ViewIDs.SCROLLVIEW_MAINRL.getValue());
		if (!ihm.DoesViewAlreadyExist(MainActivity.ViewIDs.SCROLLVIEW_MAINRL))
			sv.addView(svrl);

		return res;
	}

	// Permet de générer l'URL et de lancer la téléchargement de la page demandée
	public static void Submit()
	{
		if (ihm != null)
		{
			// Old rows are cleared before the new request starts.
			ihm.EmptyScrollView();

			// Récupération des paramètres du spinner de pays
			String land = ihm.countrySpinnerContent.get(CountrySpinner.Selection);

			// Récupération du serveur
			int welt = 0;
			// welt is the 1-based server spinner position, so the first entry gives 1; it stays 0
			// only if the spinner is not found.
			Spinner weltsp = (Spinner) ihm.findViewById(MainActivity.ViewIDs.SERVER_SPINNER.getValue());
			if (weltsp != null)
				welt = weltsp.getSelectedItemPosition() + 1;
			
			// Récupération du type de TOP
			String type = "0";
			// statistic_nr is the 0-based type spinner position, so the second entry gives "1"; it
			// defaults to "0" when the spinner is not found.
			Spinner typesp = (Spinner) ihm.findViewById(MainActivity.ViewIDs.TYPE_SPINNER.getValue());
			if (typesp != null)
				type = Integer.valueOf(typesp.getSelectedItemPosition()).toString();

			// Création de l'URL dans le bon ordre + lancement de la recherche
			String s = ihm.ALLIANCESTOP100_URL;
			// Example: with the third server and the second type selected, the URL ends with
			// "?land=", the selected country entry, then "&welt=3&statistic_nr=1".
			s += "?land=" + land + "&welt=" + welt + "&statistic_nr=" + type;

			// On lance la tâche pour charger les données depuis la page s
			ihm.SubmitWithGet(s, MainActivity.DownloadPurpose.ALLIANCES_TOP100);

			// Asks for a garbage collection after the request starts; the JVM is free to ignore
			// it.
			System.gc();
		}
	}
}
