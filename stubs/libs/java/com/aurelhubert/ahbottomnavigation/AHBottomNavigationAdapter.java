// Stand-in for AHBottomNavigationAdapter (com.aurelhubert.ahbottomnavigation) - stand-in: not the library's code.
// Inflates a menu resource and fills an AHBottomNavigation with one item per menu item.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class AHBottomNavigationAdapter {

    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        menu = new PopupMenu(activity, new View(activity)).getMenu();
        new MenuInflater(activity).inflate(menuRes, menu);
    }

    /**
     * One item (icon + title) per visible menu item. The colours are
     * one per item for a coloured bar, a mode no caller turns on, so they are not used.
     */
    public void setupWithBottomNavigation(AHBottomNavigation bottomNavigation, int[] colors) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                bottomNavigation.addItem(item.getTitle(), item.getIcon());
            }
        }
    }
}
