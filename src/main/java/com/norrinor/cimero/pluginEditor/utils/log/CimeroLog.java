package com.norrinor.cimero.pluginEditor.utils.log;

import cimeroEditor.CimeroEditorPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Journal du plug-in : les messages vont dans le log d'Eclipse (vue Error Log) quand le plug-in
 * tourne, sinon sur la sortie d'erreur.
 */
public final class CimeroLog {

    private CimeroLog() {
    }

    public static void errorLog(String msg, Exception e) {
        log(IStatus.ERROR, msg, e);
    }

    public static void warningLog(String msg) {
        log(IStatus.WARNING, msg, null);
    }

    public static void warningLog(String msg, Exception e) {
        log(IStatus.WARNING, msg, e);
    }

    public static void infoLog(String msg) {
        log(IStatus.INFO, msg, null);
    }

    private static void log(int severity, String msg, Exception e) {
        CimeroEditorPlugin plugin = CimeroEditorPlugin.getDefault();
        if (plugin != null) {
            plugin.getLog().log(new Status(severity, CimeroEditorPlugin.PLUGIN_ID, msg, e));
        } else {
            System.err.println(msg);
            if (e != null) {
                e.printStackTrace();
            }
        }
    }
}
