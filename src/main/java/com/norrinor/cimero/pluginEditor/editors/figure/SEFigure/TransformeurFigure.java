/*
 * Builds the transformeur figure from its plain, error and small-icon GIFs via the SECimeroFigure
 * constructor.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.SEFigure;

/**
 * Figure du composant Transformeur.
 */
public class TransformeurFigure extends SECimeroFigure {

    public TransformeurFigure() {
        super("icons/transformeur.gif", "icons/transformeur_error.gif", "icons/transformeur_icon.gif");
    }
}
