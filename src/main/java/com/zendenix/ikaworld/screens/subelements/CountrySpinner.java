/*
 * Creates the country drop-down over ihm.countrySpinnerContent with index 14 preselected. On every
 * selection it stores the position in the static Selection field and requests that country's
 * server list through ihm.SubmitWithGet. The activity reference and Selection are static, so every
 * spinner built here shares them.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;

public class CountrySpinner {

	public static int Selection = 14;
	public static MainActivity ihm;

	public static Spinner GetSpinner(MainActivity pihm) {

		ihm = pihm;

		// RelativeLayouts parms
		android.widget.RelativeLayout.LayoutParams aslp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		final Spinner areaspinner = new Spinner(ihm);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(ihm,
				android.R.layout.simple_spinner_item,
				ihm.countrySpinnerContent);
		adapter2.setDropDownViewResource(android.R.layout.simple_list_item_1);
		areaspinner.setAdapter(adapter2);
		// Sets both Selection and the displayed item to index 14, the fifteenth entry, so they
		// agree before the user picks anything.
		Selection = 14;
		areaspinner.setSelection(14);
		areaspinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {

						// Finds the spinner by the COUNTRY_SPINNER id, so it must already be in
						// the activity's view tree when an item is selected.
						Spinner cspinner = (Spinner) ihm
								.findViewById(MainActivity.ViewIDs.COUNTRY_SPINNER
										.getValue());
						Selection = cspinner.getSelectedItemPosition();

						// Uses the chosen entry's text as the query value. Picking position 3, for
						// example, requests MAIN_URL + "/?land=" + countrySpinnerContent.get(3).
						String land = ihm.countrySpinnerContent.get(Selection);

						// Reload the server list for the chosen country
						ihm.SubmitWithGet(ihm.MAIN_URL + "/?land=" + land,
								MainActivity.DownloadPurpose.SERVER_SPINNER);
					}

					public void onNothingSelected(AdapterView<?> parentView) {
					}

				});
		areaspinner.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// Returns false so the touch still reaches the spinner after EmptyScrollView has
				// run.
				ihm.EmptyScrollView();
				return false;
			}
		});
		areaspinner.setId(MainActivity.ViewIDs.COUNTRY_SPINNER.getValue());
		// Spinner parms
		areaspinner.setLayoutParams(aslp);

		return areaspinner;
	}
}
