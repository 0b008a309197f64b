/*
 * Pipeline figure whose only work is passing its three icon paths to SECimeroFigure, in order.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.SEFigure;

/**
 * Figure du composant Pipeline.
 */
public class PipelineFigure extends SECimeroFigure {

    public PipelineFigure() {
        super("icons/pipeline.gif", "icons/pipeline_error.gif", "icons/pipeline_icon.gif");
    }
}
