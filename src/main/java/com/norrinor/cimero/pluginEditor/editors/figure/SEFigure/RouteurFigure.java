/*
 * Routeur figure: the constructor gives SECimeroFigure the plain, error and icon GIFs for routers.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.SEFigure;

/**
 * Figure du composant Routeur.
 */
public class RouteurFigure extends SECimeroFigure {

    public RouteurFigure() {
        super("icons/routeur.gif", "icons/routeur_error.gif", "icons/routeur_icon.gif");
    }
}
