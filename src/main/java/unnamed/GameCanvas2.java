/*
 * Runs the single game canvas and its loop thread, and holds the state the screens share in static
 * fields. Key events become slots in keyHeld and keyCounts, and taps go to the top layer, while
 * the loop thread updates that layer, counts notices down and repaints. Painting stacks three
 * layers: screen, then dialog, then the loading dialog. init must run before anything that uses
 * the instance, as slotOf and showMessage do.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.asao.smsgame.main.GameMIDlet;
import com.asao.smsgame.main.MenuAction;

/**
 * The full-screen game canvas and its loop: one update of the top screen and one repaint every
 * 40 ms.
 */
public final class GameCanvas2 extends Canvas implements Runnable {
    private static final int TICK_MS = 40;
    /**
     * About three seconds of ticks for a notice.
     */
    private static final int NOTICE_TICKS = 75;

    /**
     * Canvas width and height, stored by the splash.
     */
    public static int canvasWidth;
    public static int canvasHeight;
    /**
     * Key slots: 0-9 digits, 10 '*', 11 '#', 12 up, 13 down, 14 left, 15 right, 16 fire, 17 left
     * soft key, 18 right soft key.
     */
    public static boolean[] keyHeld = new boolean[21];
    /**
     * Same slots as keyHeld; keyPressed sets a slot's count to 1 and keyReleased sets it back to
     * 0.
     */
    public static int[] keyCounts = new int[21];

    public static boolean giftRound = false;
    public static int giftType;
    public static String giftCode;
    /**
     * A level or the gift round is on, so a gift SMS is not shown.
     */
    public static boolean gameRunning = false;
    /**
     * Drawn above both screen and dialog; startGiftRound sets it and the next setScreen clears it.
     */
    public static OptionDialog loadingDialog;
    /**
     * Set by showMainMenu; nothing in this class clears it.
     */
    public static boolean menuShown = false;
    public static int noticeTicks = 0;
    /**
     * Games started, kept in the record store.
     */
    public static int gamesStarted = 0;

    /**
     * Made by init; slotOf and showMessage read it, so key events and messages need init to have
     * run.
     */
    private static GameCanvas2 instance;
    /**
     * Volatile because these are written from event and other threads while the loop thread and
     * paint read them.
     */
    static volatile BaseScreen screen;
    static volatile BaseScreen dialog;

    /**
     * Private, so init is the way the canvas is made; full-screen mode gives paint the whole
     * display.
     */
    private GameCanvas2() {
        setFullScreenMode(true);
    }

    public static GameCanvas2 getInstance() {
        return instance;
    }

    /**
     * Fonts are set up before the sound screen is made, and the loop thread starts last, after the
     * canvas is current.
     */
    public static void init() {
        instance = new GameCanvas2();
        TextRenderer.initialize();
        setScreen(new SoundSettingsScreen());
        GameMIDlet.display.setCurrent(instance);
        new Thread(instance).start();
    }

    /**
     * Loops without end: each pass updates the top layer, ticks a notice down, paints, then sleeps
     * the rest of the 40 ms. A pass that took 15 ms sleeps 25 ms; one that took 50 ms sleeps 1 ms,
     * and the lost time is not made up.
     */
    public final void run() {
        while (true) {
            long start = System.currentTimeMillis();
            BaseScreen top = top();
            if (top != null) {
                top.update();
            }
            if (noticeTicks > 0) {
                noticeTicks--;
                // A notice closes itself when its count reaches zero; a count already at zero is
                // left alone.
                if (noticeTicks == 0) {
                    closeDialog();
                }
            }
            repaint();
            // serviceRepaints waits for paint to finish, so the frame is drawn before the sleep is
            // worked out.
            serviceRepaints();
            long wait = TICK_MS - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 0 ? wait : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    protected final void paint(Graphics g) {
        // Each volatile field is read once into a local, so a layer cleared by another thread
        // mid-paint cannot turn null after its check.
        BaseScreen s = screen;
        BaseScreen d = dialog;
        OptionDialog l = loadingDialog;
        if (s != null) {
            s.paint(g);
        }
        if (d != null) {
            d.paint(g);
        }
        if (l != null) {
            l.paint(g);
        }
    }

    /**
     * Digits and the two soft key codes are matched before game actions, so a digit that the
     * device also maps to a game action keeps its digit slot; KEY_NUM7 gives 7. A code that
     * matches nothing gives -1.
     */
    private static int slotOf(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        switch (keyCode) {
            case KEY_STAR:
                return 10;
            case KEY_POUND:
                return 11;
            case -6:
                return 17;
            case -7:
                return 18;
        }
        switch (instance.getGameAction(keyCode)) {
            case UP:
                return 12;
            case DOWN:
                return 13;
            case LEFT:
                return 14;
            case RIGHT:
                return 15;
            case FIRE:
                return 16;
        }
        return -1;
    }

    protected final void keyPressed(int keyCode) {
        int s = slotOf(keyCode);
        // Unmapped keys are dropped.
        if (s >= 0) {
            keyHeld[s] = true;
            keyCounts[s] = 1;
        }
    }

    protected final void keyReleased(int keyCode) {
        int s = slotOf(keyCode);
        if (s >= 0) {
            // Only the count is cleared; keyHeld is not cleared here.
            keyCounts[s] = 0;
        }
    }

    /**
     * The dialog when one is open, else the screen: the one that takes updates and taps.
     */
    private static BaseScreen top() {
        BaseScreen d = dialog;
        return d != null ? d : screen;
    }

    protected final void pointerPressed(int x, int y) {
        BaseScreen top = top();
        if (top != null) {
            top.onPointerPressed(x, y);
        }
    }

    protected final void pointerDragged(int x, int y) {
        BaseScreen top = top();
        if (top != null) {
            // Only the y coordinate is passed on.
            top.pointerDragged(y);
        }
    }

    public static void resetKeys() {
        for (int i = 0; i < keyHeld.length; i++) {
            keyHeld[i] = false;
            keyCounts[i] = 0;
        }
    }

    public static void setScreen(BaseScreen s) {
        // The screen is in place before its onShow runs, and s must not be null; clearing
        // loadingDialog ends the one that startGiftRound shows while its PlayScreen is built.
        screen = s;
        s.onShow();
        loadingDialog = null;
    }

    public static void showMainMenu() {
        setScreen(new MainMenu(new MenuAction[] {new LoadingAction(), new PromoDialogCommand(),
                new ChatInfoAction(), new OpenWebsiteAction()}));
        menuShown = true;
        gameRunning = false;
    }

    /**
     * onShow runs before the dialog is published, so the loop thread does not update a dialog that
     * has not been set up.
     */
    private static void openDialog(OptionDialog d) {
        // A new dialog replaces a notice, so the notice's timer must not close it.
        noticeTicks = 0;
        d.onShow();
        dialog = d;
    }

    public static void showDialog(String title, String text, String label, MenuAction action, int style) {
        openDialog(new OptionDialog(title, text, new String[] {label}, new MenuAction[] {action}, style));
    }

    public static void showDialogWithTwoChoices(String title, String text, String label1, MenuAction action1,
            String label2, MenuAction action2, int style) {
        openDialog(new OptionDialog(title, text, new String[] {label1, label2},
                new MenuAction[] {action1, action2}, style));
    }

    public static void closeDialog() {
        dialog = null;
    }

    public static void showMessage(String title, String text) {
        showDialog(title, text, "Đồng ý", new CloseCommand(instance), 1);
    }

    public static void showNotice(String title, String text) {
        // With no labels or actions there is nothing to press; the count is set after openDialog,
        // which zeroes it, and 75 ticks of 40 ms close the notice after 3000 ms.
        openDialog(new OptionDialog(title, text, null, null, 1));
        noticeTicks = NOTICE_TICKS;
    }

    public static void showRanking(boolean inserted) {
        // -1 marks no row, as for a ranking opened without a new score.
        int marked = -1;
        if (inserted) {
            // The table is saved before the inserted row's index is taken for highlighting.
            SaveManager.save();
            marked = SaveManager.getSelectedIndex();
        }
        setScreen(new RankingScreen(marked));
    }

    /**
     * Starts the gift round; code is sent back when it is won.
     */
    public static void startGiftRound(int type, String title, String code) {
        giftRound = true;
        giftType = type;
        giftCode = code;
        // Set so that a gift SMS arriving during the round is not shown.
        gameRunning = true;
        loadingDialog = new OptionDialog(title, "Đang nạp dữ liệu, vui lòng chờ ...", null, null, 1);
        // The repaint request lets the loading dialog show while the PlayScreen is built;
        // setScreen then removes it.
        instance.repaint();
        setScreen(new PlayScreen());
    }
}
