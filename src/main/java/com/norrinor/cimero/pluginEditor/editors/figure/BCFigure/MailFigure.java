/*
 * Builds the Mail component's figure from its valid, error and icon images in icons.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

/**
 * Figure du composant Mail.
 */
public class MailFigure extends INOUTFigure {

    public MailFigure() {
        super("icons/mail.gif", "icons/mail_error.gif", "icons/mail_icon.gif");
    }
}
