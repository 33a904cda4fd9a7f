/*
 * Pairs a menu label with the MenuAction that runs when that entry is chosen.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

public final class MenuEntry {
    public String label = "";
    public MenuAction command = null;

    public MenuEntry(String l, MenuAction c) {
        this.label = l;
        this.command = c;
    }
}
