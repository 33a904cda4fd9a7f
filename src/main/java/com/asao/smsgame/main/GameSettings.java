package com.asao.smsgame.main;

public final class GameSettings {
    public static boolean animationEnabled = false;
    /**
     * When false, MusicManager.play starts nothing.
     */
    public static boolean soundEnabled = true;
    /**
     * 0 to 100, set on the sound screen.
     */
    public static int volume = 50;
}
