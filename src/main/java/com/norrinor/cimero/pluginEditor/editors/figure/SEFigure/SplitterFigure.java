/*
 * Splitter figure, defined wholly by the three GIF paths it passes by position to SECimeroFigure.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.SEFigure;

/**
 * Figure du composant Splitter.
 */
public class SplitterFigure extends SECimeroFigure {

    public SplitterFigure() {
        super("icons/splitter.gif", "icons/splitter_error.gif", "icons/splitter_icon.gif");
    }
}
