/*
 * Starts the game as a MIDlet and keeps its one instance and the Display in statics for other
 * classes. The first startApp shows the splash, and later ones put the game canvas back once it
 * exists. After the splash, onSplashFinished loads saved data and opens an SMS server connection
 * for SmsListener.
 */
package com.asao.smsgame.main;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;

import unnamed.GameCanvas2;
import unnamed.SaveManager;
import unnamed.SmsListener;
import unnamed.SplashScreen;

public final class GameMIDlet extends MIDlet {
    /**
     * Port the gift SMS arrive on.
     */
    private static final String SMS_PORT = "6636";
    /**
     * Set on every startApp; GameCanvas2.init reads it, so it must run after the first start.
     */
    public static Display display;
    private static GameMIDlet instance;
    private boolean started = false;

    public GameMIDlet() {
        instance = this;
    }

    public static GameMIDlet getInstance() {
        return instance;
    }

    protected final void startApp() {
        display = Display.getDisplay(this);
        // A resume before the canvas exists leaves the current displayable as it is.
        if (!started) {
            started = true;
            display.setCurrent(new SplashScreen());
        } else if (GameCanvas2.getInstance() != null) {
            display.setCurrent(GameCanvas2.getInstance());
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    /**
     * Runs once the splash is over, before the game canvas is made.
     */
    public static void onSplashFinished() {
        SaveManager.load();
        try {
            // With no host, the URL opens a server connection that receives on the port; if it
            // fails, the trace is printed and the game goes on without one.
            SmsListener.setConnection((MessageConnection) Connector.open("sms://:" + SMS_PORT));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void openUrl(String url) {
        try {
            platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void exitGame() {
        // destroyApp is called by hand because notifyDestroyed does not call it.
        destroyApp(true);
        notifyDestroyed();
    }
}
