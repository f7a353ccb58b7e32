/*
 * Creates the spinner for choosing a type, fills it from the activity's typeSpinnerContent and
 * positions it next to other spinners according to the current screen. The activity is kept in a
 * static field so the touch listener can clear the activity's scroll view whenever the spinner is
 * touched.
 */
package com.zendenix.ikaworld.screens.subelements;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.zendenix.ikaworld.MainActivity;

public class TypeSpinner {

    /**
     * Overwritten on each call and read by the listener only at touch time, so every spinner built
     * here acts on the activity passed most recently.
     */
    private static MainActivity ihm;
    public static Spinner GetSpinner(MainActivity mainActivity)
    {
        ihm = mainActivity;
        RelativeLayout.LayoutParams aslp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // On every screen except the two top-100 screens, the spinner goes below the country
        // spinner.
        if (ihm.currentScreen != MainActivity.CurrentScreen.PLAYERS_TOP100 && ihm.currentScreen != MainActivity.CurrentScreen.ALLIANCES_TOP100)
        {
            aslp.addRule(RelativeLayout.BELOW,MainActivity.ViewIDs.COUNTRY_SPINNER.getValue());
        }
        // Default horizontal anchor. A later addRule with RIGHT_OF replaces this anchor rather
        // than adding a second one.
        aslp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.DATE_SPINNER.getValue());
        if (ihm.currentScreen == MainActivity.CurrentScreen.WORLDWIDE_PLAYERS)
        {
            // On WORLDWIDE_PLAYERS this replaces the date-spinner anchor, so the spinner sits
            // right of the countries spinner.
            aslp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.COUNTRIES_SPINNER.getValue());
        }
        else if (ihm.currentScreen == MainActivity.CurrentScreen.PLAYERS_TOP100 || ihm.currentScreen == MainActivity.CurrentScreen.ALLIANCES_TOP100)
        {
            aslp.addRule(RelativeLayout.RIGHT_OF,MainActivity.ViewIDs.SERVER_SPINNER.getValue());
        }

        Spinner areaspinner = new Spinner (ihm);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<> (ihm,android.R.layout.simple_spinner_item,ihm.typeSpinnerContent);
        adapter2.setDropDownViewResource(android.R.layout.simple_list_item_1);
        areaspinner.setAdapter (adapter2);
        // Starts on the first entry of typeSpinnerContent.
        areaspinner.setSelection(0);
        areaspinner.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for every touch event, including down and up, so it can be called more than
                // once per tap.
                ihm.EmptyScrollView();
                // Returning false leaves the event unconsumed, so the spinner still opens its
                // dropdown.
                return false;
            }
        });
        areaspinner.setId(MainActivity.ViewIDs.TYPE_SPINNER.getValue());
        areaspinner.setLayoutParams(aslp);

        return areaspinner;
    }
}
