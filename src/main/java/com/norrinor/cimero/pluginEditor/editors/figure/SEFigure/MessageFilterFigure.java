/*
 * Builds the message filter figure by handing SECimeroFigure its plain, error and small-icon GIF
 * paths.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.SEFigure;

/**
 * Figure du composant MessageFilter.
 */
public class MessageFilterFigure extends SECimeroFigure {

    public MessageFilterFigure() {
        super("icons/messagefilter.gif", "icons/messagefilter_error.gif", "icons/messagefilter_icon.gif");
    }
}
