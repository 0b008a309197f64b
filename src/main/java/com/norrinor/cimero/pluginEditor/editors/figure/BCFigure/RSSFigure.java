/*
 * Builds the RSS component's figure from its valid, error and icon images in icons.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

/**
 * Figure du composant RSS.
 */
public class RSSFigure extends INOUTFigure {

    public RSSFigure() {
        super("icons/rss.gif", "icons/rss_error.gif", "icons/rss_icon.gif");
    }
}
