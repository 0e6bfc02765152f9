package com.madrapps.pikolo.listeners;

/**
 * Stand-in for the pikolo colour picker's listener: told the colour that a touch picked.
 */
public abstract class SimpleColorSelectionListener {
    public abstract void onColorSelected(int color);
}
