package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

/**
 * Transformeur XSLT.
 */
public class Transformeur
    extends DestinationEngineModel
{
    /**
     *  attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     *  nom par defaut.
     */
    private static final String DEFAULTNAME = "myTransformer";
    /**
     *  id du plugin du transformeur.
     */
    private static final String ID = "TRANSFORMER";
    /**
     *  nom de la propriete du fichier XSL.
     */
    private static final String XSLFILE = "XSL file";

    /**
     * constructeur parametre par defaut.
     */
    public Transformeur()
    {
        super(Transformeur.DEFAULTNAME, "transformer", Transformeur.XSLFILE, "XSL file");
    }

    /**
     * renvoi le fichier XSL.
     * @return le fichier XSL
     */
    public final String getXslFile()
    {
        return((String) this.getProperty(Transformeur.XSLFILE));
    }

    /**
     * remplace le fichier XSL.
     * @param xslFileParam nouveau fichier XSL
     */
    public final void setXslFile(final String xslFileParam)
    {
        this.setProperty(Transformeur.XSLFILE, xslFileParam);
    }

    /**
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(Transformeur.ID);
    }
}
