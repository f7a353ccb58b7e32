/*
 * Prints a diagnostic snapshot to standard output: how many views sit under the background layout,
 * the used VM heap and the allocated native heap, both in kilobytes. The view count recurses only
 * through RelativeLayout and ScrollView containers.
 */
package com.zendenix.DebugManager;

import android.os.Debug;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.zendenix.ikaworld.MainActivity;
import com.zendenix.ikaworld.R;

public class DebugManager {
    public static void DisplayMonitoring(MainActivity ihm){
        RelativeLayout rl = (RelativeLayout)ihm.findViewById(R.id.RelativeLayoutBackground);

        System.out.println(">>> Total child views of RelativeLayoutBackground : " + getNbChildRecursive(rl));
        // Used VM memory is total heap minus free heap, integer-divided by 1024, so 3,000 bytes
        // print as 2KB.
        System.out.println(">>> Allocated VM memory : " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 + "KB");
        System.out.println(">>> Native allocated memory : " + Debug.getNativeHeapAllocatedSize() / 1024 + "KB");
    }

    /**
     * Counts v itself plus its descendants, so a null view or a leaf gives 1; children of other
     * container types such as LinearLayout are not visited.
     */
    private static int getNbChildRecursive(View v) {
        int res = 1;
        if (v instanceof RelativeLayout) {
            for (int i = 0; i < ((RelativeLayout) v).getChildCount(); i++) {
                res += getNbChildRecursive(((RelativeLayout) v).getChildAt(i));
            }
        } else if (v instanceof ScrollView) {
            for (int i = 0; i < ((ScrollView) v).getChildCount(); i++) {
                res += getNbChildRecursive(((ScrollView) v).getChildAt(i));
            }
        }
        return res;
    }
}
