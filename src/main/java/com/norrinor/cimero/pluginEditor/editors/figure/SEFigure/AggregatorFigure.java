/*
 * Supplies the aggregator figure with its three GIF paths (plain, error, small icon) through
 * SECimeroFigure.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.SEFigure;

/**
 * Figure du composant Aggregator.
 */
public class AggregatorFigure extends SECimeroFigure {

    public AggregatorFigure() {
        super("icons/aggregator.gif", "icons/aggregator_error.gif", "icons/aggregator_icon.gif");
    }
}
