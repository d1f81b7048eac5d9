/*
 * Asserts nothing, so it passes whatever the screen holds. The output is the title line, then one
 * "- title: subtitle" line per adapter entry.
 */
package com.ralmevel;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric creates MainActivity as the phone would, and this prints what the main
 * screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ListView list = activity.findViewById(R.id.lv_listado);
        for (int i = 0; i < list.getCount(); i++) {
            // Asks the adapter for a fresh row per position instead of using getChildAt, so rows
            // outside the visible area print too. The null convertView makes it build a new view
            // each time.
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println("- " + ((TextView) row.findViewById(R.id.txtv_titulo)).getText()
                    + ": " + ((TextView) row.findViewById(R.id.txtv_subtitulo)).getText());
        }
    }
}
