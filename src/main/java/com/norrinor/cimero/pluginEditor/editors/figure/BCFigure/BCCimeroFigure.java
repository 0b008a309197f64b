/*
 * Draws a binding component as one image between an input square and an output square, swapping a
 * valid image for an error image. The constructor loads both images from the plug-in's shared
 * image registry and lays out the valid one first, because the inherited square builders size
 * themselves through getFigureDimension, which reads that image. The three paths passed in are
 * stored for the getters.
 */
package com.norrinor.cimero.pluginEditor.editors.figure.BCFigure;

import cimeroEditor.CimeroEditorPlugin;

import com.norrinor.cimero.pluginEditor.editors.figure.GeneriqueCimeroFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Figure d'un binding component : l'image valide ou l'image d'erreur entre les carres d'entree et de sortie.
 */
public abstract class BCCimeroFigure extends GeneriqueCimeroFigure {

    private static final int RECTSIZE = 15;

    private ImageFigure imageFigure;

    private ImageFigure errorImageFigure;

    private String pathToFigure = "";

    private String pathToErrorFigure = "";

    private String pathToIcon = "";

    /**
     * The valid image must be set and added before addDefaultInput and addDefaultOutput, which
     * place the squares from its preferred size. For example, a 60x40 image gives a 90x40 figure,
     * with the image at x 15, the input square at (0,12) and the output square at (75,12).
     */
    public BCCimeroFigure(String figure, String errorFigure, String icon) {
        imageFigure = new ImageFigure(CimeroEditorPlugin.getImage(figure));
        errorImageFigure = new ImageFigure(CimeroEditorPlugin.getImage(errorFigure));
        add(imageFigure, new Rectangle(RECTSIZE, 0, -1, -1));

        addDefaultInput();
        addDefaultOutput();

        setPathToFigure(figure);
        setPathToErrorFigure(errorFigure);
        setPathToIcon(icon);
    }

    /**
     * affiche l'image valide ou l'image d'erreur
     */
    @Override
    public final void setValideDraw(boolean valide) {
        super.setValideDraw(valide);
        // The parent checks make repeated calls with the same value harmless, and either image
        // goes to the same spot at x 15.
        IFigure hidden = valide ? errorImageFigure : imageFigure;
        IFigure shown = valide ? imageFigure : errorImageFigure;
        if (hidden.getParent() == this) {
            remove(hidden);
        }
        if (shown.getParent() != this) {
            add(shown, new Rectangle(RECTSIZE, 0, -1, -1));
        }
    }

    /**
     * @return la dimension de l'image plus les deux carres
     */
    @Override
    public final Dimension getFigureDimension() {
        Dimension size = imageFigure.getPreferredSize();
        return new Dimension(size.width + (2 * RECTSIZE), size.height);
    }

    @Override
    public final String getPathToErrorFigure() {
        return pathToErrorFigure;
    }

    @Override
    public final void setPathToErrorFigure(String pathToErrorFigureP) {
        pathToErrorFigure = pathToErrorFigureP;
    }

    @Override
    public final String getPathToFigure() {
        return pathToFigure;
    }

    @Override
    public final void setPathToFigure(String pathToFigureParam) {
        pathToFigure = pathToFigureParam;
    }

    @Override
    public final String getPathToIcon() {
        return pathToIcon;
    }

    @Override
    public final void setPathToIcon(String pathToIconParam) {
        pathToIcon = pathToIconParam;
    }
}
