/*
 * Builds the FTP component's figure from its valid, error and icon images in icons.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

/**
 * Figure du composant FTP.
 */
public class FTPFigure extends INOUTFigure {

    public FTPFigure() {
        super("icons/ftp.gif", "icons/ftp_error.gif", "icons/ftp_icon.gif");
    }
}
