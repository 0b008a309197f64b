package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/**
 * Transformeur XSLT.
 */
public class Transformeur
    extends ServiceEngineModel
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
     *  nom de la propriete du service destinataire.
     */
    private static final String NAMEDEST = "destination service";

    /**
     * constructeur parametre par defaut.
     */
    public Transformeur()
    {
        super(Transformeur.DEFAULTNAME, 1, 5);
        this.setProperty("name", Transformeur.DEFAULTNAME);
        this.setProperty(Transformeur.XSLFILE, "");
        this.setProperty(Transformeur.NAMEDEST, "");
        this.setStandard(true);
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
     * verifie si l'element est coherent et complet.
     * @param showLog vrai pour journaliser les erreurs
     * @return vrai si l'element est valide
     */
    public final boolean isValide(final boolean showLog)
    {
        String msg = "";
        boolean returnResult = true;

        if (this.getName().compareTo("") == 0) {
            msg += "\n1 - Name => the transformer name cannot be null";
            returnResult = false;
        }
        if (this.getXslFile().compareTo("") == 0) {
            msg += "\n2 - XSL file => set the XSL file";
            returnResult = false;
        }
        if (this.getNameFirstDestination().compareTo("") == 0) {
            msg += "\n3 - Destination service => the destination of this "
                + "element cannot be null!";
            returnResult = false;
        }

        if (!returnResult) {
            msg = "ELEMENT NAME : " + this.getName() + "\n"
                + msg.substring(1);
            if (showLog) CimeroLog.warningLog(msg);
        }
        return(returnResult);
    }

    /**
     * cree les descripteurs.
     */
    protected final void createDescriptor()
    {
        int indice = 1;

        this.addTextDescriptor(
            "name",
            (indice++) + " - name");
        this.addTextDescriptor(
            Transformeur.XSLFILE,
            (indice++) + " - XSL file");
        this.addComboBoxDescriptor(
            Transformeur.NAMEDEST,
            (indice++) + " - select the destination service",
            this.getLstObjectDrawWithInputConnection());
    }

    /**
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(Transformeur.ID);
    }

    /**
     * renvoi la valeur d'une propriete.
     * @param id identifiant de la propriete
     * @return valeur de la propriete
     */
    public final Object getPropertyValue(final Object id)
    {
        if (Transformeur.NAMEDEST.equals(id)) {
            String[] lstStr = this.getLstObjectDrawWithInputConnection();
            for (int i = 0; i < lstStr.length; i++) {
                if (lstStr[i].compareTo(this.getNameFirstDestination()) == 0) {
                    return(i);
                }
            }
            return(0);
        }
        return(super.getPropertyValue(id));
    }

    /**
     * definit la valeur d'une propriete.
     * @param id identifiant de la propriete
     * @param value nouvelle valeur
     */
    public final void setPropertyValue(final Object id, final Object value)
    {
        if (id == Transformeur.NAMEDEST) {
            String[] lstStr = this.getLstObjectDrawWithInputConnection();
            if (!this.refreshDestinationConnection(lstStr[Integer.parseInt(value.toString())])) {
                CimeroLog.errorLog("problem when created connection",
                    new Exception());
            }
        }
        super.setPropertyValue(id, value);
    }

    /**
     * ne fait rien.
     * @param id identifiant de la propriete
     */
    public final void resetPropertyValue(final Object id)
    {
    }
}
