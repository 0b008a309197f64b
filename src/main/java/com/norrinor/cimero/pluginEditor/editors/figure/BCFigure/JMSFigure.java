/*
 * Builds the JMS component's figure from its valid, error and icon images in icons.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

/**
 * Figure du composant JMS.
 */
public class JMSFigure extends INOUTFigure {

    public JMSFigure() {
        super("icons/jms.gif", "icons/jms_error.gif", "icons/jms_icon.gif");
    }
}
