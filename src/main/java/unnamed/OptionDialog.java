/*
 * Message box whose soft keys come from two parallel arrays: index 0 becomes the left key, index 1
 * the right key and index 2 the centre key. Keys beyond the length of options stay unset, and
 * commands must be at least as long as options.
 */
package unnamed;

import com.asao.smsgame.main.MenuAction;

public final class OptionDialog extends MessageBox {

   

    public OptionDialog(String title, String text, String[] options, MenuAction[] commands, int style) {
        super(title, text, 1);


        if (options != null && options.length > 0) {
            leftCommand = new MenuEntry(options[0], commands[0]);
        }

        if (options != null && options.length > 1) {
            rightCommand = new MenuEntry(options[1], commands[1]);
        }

        if (options != null && options.length > 2) {
            centerCommand = new MenuEntry(options[2], commands[2]);
        }
    }
}
