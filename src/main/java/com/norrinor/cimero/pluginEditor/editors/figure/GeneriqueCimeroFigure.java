package com.norrinor.cimero.pluginEditor.editors.figure;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Figure generique de tous les composants cimero : un carre d'entree a gauche, un carre de sortie a droite
 * et le nom du composant dessine sur la figure.
 */
public abstract class GeneriqueCimeroFigure extends Figure {

    /** taille des carres d'entree et de sortie */
    private static final int RECTSIZE = 15;

    private boolean valideDraw = true;

    private String name = "";

    private IFigure inputFigure;

    private IFigure outputFigure;

    private ConnectionAnchor inputAnchor;

    private ConnectionAnchor outputAnchor;

    public GeneriqueCimeroFigure() {
        setLayoutManager(new XYLayout());
    }

    /**
     * @param valide vrai pour dessiner la figure valide, faux pour la figure d'erreur
     */
    public void setValideDraw(boolean valide) {
        valideDraw = valide;
    }

    /**
     * @return vrai si la figure valide est dessinee
     */
    public boolean isValideDraw() {
        return valideDraw;
    }

    /**
     * @return la dimension de la figure, carres compris
     */
    public abstract Dimension getFigureDimension();

    public abstract String getPathToFigure();

    public abstract void setPathToFigure(String pathToFigureParam);

    public abstract String getPathToErrorFigure();

    public abstract void setPathToErrorFigure(String pathToErrorFigureP);

    public abstract String getPathToIcon();

    public abstract void setPathToIcon(String pathToIconParam);

    /**
     * ajoute le carre d'entree, a gauche
     */
    public final void addDefaultInput() {
        inputFigure = createSquare(0);
        inputAnchor = new ChopboxAnchor(inputFigure);
    }

    /**
     * ajoute le carre de sortie, a droite
     */
    public final void addDefaultOutput() {
        outputFigure = createSquare(getFigureDimension().width - RECTSIZE);
        outputAnchor = new ChopboxAnchor(outputFigure);
    }

    private IFigure createSquare(int x) {
        RectangleFigure square = new RectangleFigure();
        square.setBackgroundColor(ColorConstants.lightGray);
        add(square, new Rectangle(x, (getFigureDimension().height - RECTSIZE) / 2, RECTSIZE, RECTSIZE));
        return square;
    }

    /**
     * @return le carre d'entree
     */
    protected final IFigure getInputFigure() {
        return inputFigure;
    }

    /**
     * @return le carre de sortie
     */
    protected final IFigure getOutputFigure() {
        return outputFigure;
    }

    /**
     * @param type "input" ou "output"
     * @return l'ancre du carre correspondant, null sinon
     */
    public ConnectionAnchor getConnectionAnchor(String type) {
        if ("input".equals(type)) {
            return inputAnchor;
        }
        return "output".equals(type) ? outputAnchor : null;
    }

    public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
        return outputAnchor;
    }

    public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
        return inputAnchor;
    }

    /**
     * @param nameParam le nom du composant, affiche sur la figure
     */
    public void setName(String nameParam) {
        name = nameParam;
        repaint();
    }

    /**
     * dessine le nom par-dessus les images
     */
    @Override
    protected void paintClientArea(Graphics graphics) {
        super.paintClientArea(graphics);
        Dimension text = FigureUtilities.getTextExtents(name, graphics.getFont());
        Rectangle r = getBounds();
        graphics.drawText(name, r.x + (r.width - text.width) / 2, r.y + (r.height - text.height) / 2);
    }
}
