package com.asao.smsgame.main;

/**
 * What a soft key, a menu row or a dialog choice runs.
 */
public abstract class MenuAction {
    /**
     * Takes no arguments, so any state an action needs lives in its own fields.
     */
    public abstract void execute();
}
