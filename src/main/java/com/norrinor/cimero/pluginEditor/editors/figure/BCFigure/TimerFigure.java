/*
 * Builds the Timer component's figure from its valid, error and icon images in icons.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

/**
 * Figure du composant Timer.
 */
public class TimerFigure extends INOUTFigure {

    public TimerFigure() {
        super("icons/timer.gif", "icons/timer_error.gif", "icons/timer_icon.gif");
    }
}
