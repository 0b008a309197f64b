/*
 * Builds the ScreenOutput component's figure from its valid, error and icon images found in icons.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

/**
 * Figure du composant ScreenOutput.
 */
public class ScreenOutputFigure extends INOUTFigure {

    public ScreenOutputFigure() {
        super("icons/screenoutput.gif", "icons/screenoutput_error.gif", "icons/screenoutput_icon.gif");
    }
}
