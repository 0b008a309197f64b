package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/**
 * Filtre de message.
 */
public class MessageFilter
    extends ServiceEngineModel
{
    /**
     *  attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     *  nom par defaut.
     */
    private static final String DEFAULTNAME = "myMessageFilter";
    /**
     *  id du plugin du filtre de message.
     */
    private static final String ID = "MESSAGEFILTER";
    /**
     *  nom de la propriete de la regle XPath.
     */
    private static final String XPATHRULE = "XPath rule";
    /**
     *  nom de la propriete du service destinataire.
     */
    private static final String NAMEDEST = "destination service";

    /**
     * constructeur parametre par defaut.
     */
    public MessageFilter()
    {
        super(MessageFilter.DEFAULTNAME, 1, 5);
        this.setProperty("name", MessageFilter.DEFAULTNAME);
        this.setProperty(MessageFilter.XPATHRULE, "");
        this.setProperty(MessageFilter.NAMEDEST, "");
        this.setStandard(true);
    }

    /**
     * renvoi la regle XPath.
     * @return la regle XPath
     */
    public final String getXPathRule()
    {
        return((String) this.getProperty(MessageFilter.XPATHRULE));
    }

    /**
     * remplace la regle XPath.
     * @param xPathRuleParam nouvelle regle XPath
     */
    public final void setXPathRule(final String xPathRuleParam)
    {
        this.setProperty(MessageFilter.XPATHRULE, xPathRuleParam);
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
            msg += "\n1 - Name => the message filter name cannot be null";
            returnResult = false;
        }
        if (this.getXPathRule().compareTo("") == 0) {
            msg += "\n2 - XPath rule => set the XPath rule";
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
            MessageFilter.XPATHRULE,
            (indice++) + " - XPath rule filtering the message");
        this.addComboBoxDescriptor(
            MessageFilter.NAMEDEST,
            (indice++) + " - select the destination service",
            this.getLstObjectDrawWithInputConnection());
    }

    /**
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(MessageFilter.ID);
    }

    /**
     * renvoi la valeur d'une propriete.
     * @param id identifiant de la propriete
     * @return valeur de la propriete
     */
    public final Object getPropertyValue(final Object id)
    {
        if (MessageFilter.NAMEDEST.equals(id)) {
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
        if (id == MessageFilter.NAMEDEST) {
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
