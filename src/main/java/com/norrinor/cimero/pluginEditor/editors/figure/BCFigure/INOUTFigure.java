package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

/**
 * Figure d'un binding component IN/OUT : le carre d'entree n'est visible qu'en mode entrant,
 * celui de sortie qu'en mode sortant.
 */
public abstract class INOUTFigure extends BCCimeroFigure {

    public INOUTFigure(String figure, String errorFigure, String icon) {
        super(figure, errorFigure, icon);
    }

    /**
     * @param input vrai si le binding est en mode entrant
     * @param output vrai si le binding est en mode sortant
     */
    public final void refreshPort(boolean input, boolean output) {
        getInputFigure().setVisible(input);
        getOutputFigure().setVisible(output);
    }
}
