package com.norrinor.cimero.pluginEditor.editors.figure.SEFigure;

import cimeroEditor.CimeroEditorPlugin;

import com.norrinor.cimero.pluginEditor.editors.figure.GeneriqueCimeroFigure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public abstract class SECimeroFigure extends GeneriqueCimeroFigure {

    /** la largeur de l'icone ainsi que sa hauteur */
    private static final int WIDTH_ICONE = 150;
    private static final int HEIGHT_ICONE = 10;


    private static final int RECTSIZE = 15;

    private Image monImage;

    private ImageInnerClass monInnerClass;

    private ImageInnerClass monInnerClassError;

    private String pathToFigure = "";

    private String pathToErrorFigure = "";

    private String pathToIcon = "";

    public SECimeroFigure(String figure, String errorFigure, String icon) {
        // on cree la figure
        monInnerClass = new ImageInnerClass(figure);
        // la dimension de la figure est celle de l'image valide
        monImage = CimeroEditorPlugin.getImage(figure);

        // on l'ajoute
        add(monInnerClass);

        // on cree le composant pour la partie invalide de cimero
        monInnerClassError = new ImageInnerClass(errorFigure);

        addDefaultInput();
        addDefaultOutput();

        setPathToFigure(figure);
        setPathToErrorFigure(errorFigure);
        setPathToIcon(icon);
    }

    /**
     * change l'etat du diagramme, c'est important de connaitre l'etat pour pouvoir faire les bonnes connexions
     */
    @Override
    public final void setValideDraw(boolean valide) {
        super.setValideDraw(valide);

        // on teste si le model est valide ou non
        if (valide == true) {
            // on est dans le cas valide
            LayoutManager layout = getLayoutManager();
            try {
                // on enleve l'etat invalide
                layout.remove(monInnerClassError);
                remove(monInnerClassError);
            } catch (Exception e) {
                // on n'a rien
                add(monInnerClass);
            }

            // on peut ajouter la partie cimero valide
            add(monInnerClass);
        }
        else {
            // on est dans le cas d'un cimero invalide
            LayoutManager layout = getLayoutManager();
            try {
                // on enleve l'etat valide
                layout.remove(monInnerClass);
                remove(monInnerClass);
            } catch (Exception e) {
                // on n'a rien
                add(monInnerClassError);
            }

            // on peut ajouter la partie cimero invalide
            add(monInnerClassError);
        }
    }

    /**
     * Fonction qui replace les elements de carres pour que cela soit plus jolie!
     */
    @Override
    public final void validate() {
        LayoutManager layout = getLayoutManager();
        if(isValideDraw()) {
            layout.setConstraint(monInnerClass, new Rectangle(RECTSIZE, 0, -1, -1));
        } else {
            layout.setConstraint(monInnerClassError, new Rectangle(RECTSIZE, 0, -1, -1));
        }
        super.validate();
    }

    /**
     * permet de recuperer la dimension de la figure (la grande)
     * @return la dimension de la figure
     */
    @Override
    public final Dimension getFigureDimension() {
        if(monImage != null) {
            return new Dimension(monImage.getBounds().width + (2* RECTSIZE), monImage.getBounds().height);
        }
        else {
            return new Dimension(WIDTH_ICONE, HEIGHT_ICONE);
        }
    }

    /**
     * classe interne qui permet de faire la figure
     *
     */
    public class ImageInnerClass extends Figure
    {

        private String iconePath = "";

        /**
         * constructeur de la classe fille
         */
        public ImageInnerClass(String iconepath) {
            // on cree et on applique le layoutManager
            FlowLayout layout = new FlowLayout();
            setLayoutManager(layout);

            // on recuper le path de l'image
            iconePath = iconepath;

            // on charge, enfin, on charge l'image (partagee, liberee avec le display)
            Image image = CimeroEditorPlugin.getImage(iconePath);

            // on cree le contour
            ImageFigure img = new ImageFigure(image);

            // on ajoute le carre
            add(img);
        }
    }

    /**
     * @return the pathToErrorFigure
     */
    @Override
    public final String getPathToErrorFigure() {
        return pathToErrorFigure;
    }

    /**
     * @param pathToErrorFigureP the pathToErrorFigure to set
     */
    @Override
    public final void setPathToErrorFigure(String pathToErrorFigureP) {
        pathToErrorFigure = pathToErrorFigureP;
    }

    /**
     * @return the pathToFigure
     */
    @Override
    public final String getPathToFigure() {
        return pathToFigure;
    }

    /**
     * @param pathToFigureParam the pathToFigure to set
     */
    @Override
    public final void setPathToFigure(String pathToFigureParam) {
        pathToFigure = pathToFigureParam;
    }

    /**
     * @return the pathToIcon
     */
    @Override
    public final String getPathToIcon() {
        return pathToIcon;
    }

    /**
     * @param pathToIconParam the pathToIcon to set
     */
    @Override
    public final void setPathToIcon(String pathToIconParam) {
        pathToIcon = pathToIconParam;
    }
}
