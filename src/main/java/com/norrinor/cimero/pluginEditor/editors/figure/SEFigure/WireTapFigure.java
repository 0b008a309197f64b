/*
 * WireTap figure, whose constructor passes SECimeroFigure the wiretap GIF paths with the error
 * image second.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.SEFigure;

/**
 * Figure du composant WireTap.
 */
public class WireTapFigure extends SECimeroFigure {

    public WireTapFigure() {
        super("icons/wiretap.gif", "icons/wiretap_error.gif", "icons/wiretap_icon.gif");
    }
}
