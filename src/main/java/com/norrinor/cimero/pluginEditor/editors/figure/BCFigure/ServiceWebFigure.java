/*
 * Builds the ServiceWeb component's figure from its valid, error and icon images found in icons.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

/**
 * Figure du composant ServiceWeb.
 */
public class ServiceWebFigure extends INOUTFigure {

    public ServiceWebFigure() {
        super("icons/serviceweb.gif", "icons/serviceweb_error.gif", "icons/serviceweb_icon.gif");
    }
}
