/*
 * Native form for entering a name, with one save command. Any command on the form runs the action
 * given to setSaveAction and then shows the game canvas again, so setSaveAction must be called
 * before the form is shown.
 */
package unnamed;

import com.asao.smsgame.main.GameMIDlet;
import com.asao.smsgame.main.MenuAction;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class NameInputForm extends Form implements CommandListener {

    /**
     * Accepts up to 100 characters of any kind of input.
     */
    private TextField tfName = new TextField("Ten", "", 100, TextField.ANY);
    private Command cmdSave = new Command("Luu", Command.BACK, 1);
    private MenuAction saveAction;

    public NameInputForm() {
        super("Nhap ten");
        append(tfName);
        addCommand(cmdSave);
        setCommandListener(this);
    }

    /**
     * Returns the trimmed text, or a fixed "no name" placeholder when the field is empty or holds
     * only whitespace.
     */
    public final String getName() {
        if (tfName.getString().trim().equals("")) {
            return "Không tên";
        } else {
            return tfName.getString().trim();
        }
    }

    public final void setSaveAction(MenuAction action) {
        saveAction = action;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // The save action runs before the display switches back to the canvas.
        saveAction.execute();
        GameMIDlet.display.setCurrent(GameCanvas2.getInstance()); //Return to canvas
    }
}
