package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/**
 * Routeur : envoie le message a sa destination si la condition XPath est vraie, sinon a
 * la destination "otherwise". La connexion sortante 0 va a la destination, la connexion 1 a l'autre.
 */
public class Routeur
    extends ServiceEngineModel
{
    /**
     *  attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     *  nom par defaut.
     */
    private static final String DEFAULTNAME = "myRouter";
    /**
     *  id du plugin du routeur.
     */
    private static final String ID = "ROUTER";
    /**
     *  nom de la propriete de la condition XPath.
     */
    private static final String XPATHCONDITION = "XPath condition";
    /**
     *  nom de la propriete du service destinataire sinon.
     */
    private static final String OTHERWISE = "otherwise service";

    /**
     * constructeur parametre par defaut.
     */
    public Routeur()
    {
        super(Routeur.DEFAULTNAME, 2, 5);
        this.setProperty(NAME, Routeur.DEFAULTNAME);
        this.setProperty(Routeur.XPATHCONDITION, "");
        this.setProperty(Routeur.NAMEDEST, "");
        this.setProperty(Routeur.OTHERWISE, "");
        this.setStandard(true);
    }

    /**
     * renvoi la condition XPath.
     * @return la condition XPath
     */
    public final String getXPathCondition()
    {
        return((String) this.getProperty(Routeur.XPATHCONDITION));
    }

    /**
     * remplace la condition XPath.
     * @param conditionParam nouvelle condition XPath
     */
    public final void setXPathCondition(final String conditionParam)
    {
        this.setProperty(Routeur.XPATHCONDITION, conditionParam);
    }

    /**
     * renvoi le nom de la destination quand la condition est fausse.
     * @return le nom de la cible de la connexion sortante 1, "" s'il n'y en a pas
     */
    public final String getOtherwiseName()
    {
        return(this.getOutputName(1));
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
            msg += "\n1 - Name => the router name cannot be null";
            returnResult = false;
        }
        if (this.getXPathCondition().compareTo("") == 0) {
            msg += "\n2 - XPath condition => set the XPath condition";
            returnResult = false;
        }
        if (this.getOutputName(0).compareTo("") == 0) {
            msg += "\n3 - Destination service => the destination of this "
                + "element cannot be null!";
            returnResult = false;
        }
        if (this.getOtherwiseName().compareTo("") == 0) {
            msg += "\n4 - Otherwise service => the otherwise destination of this "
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
        String[] lstStr = this.getLstObjectDrawWithInputConnection();

        this.addTextDescriptor(
            NAME,
            (indice++) + " - name");
        this.addTextDescriptor(
            Routeur.XPATHCONDITION,
            (indice++) + " - XPath condition");
        this.addComboBoxDescriptor(
            Routeur.NAMEDEST,
            (indice++) + " - destination service when the condition is true",
            lstStr);
        this.addComboBoxDescriptor(
            Routeur.OTHERWISE,
            (indice++) + " - destination service otherwise",
            lstStr);
    }

    /**
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(Routeur.ID);
    }

    /**
     * renvoi la valeur d'une propriete.
     * pour les deux destinations, renvoi l'indice de selection.
     * @param id identifiant de la propriete
     * @return valeur de la propriete
     */
    public final Object getPropertyValue(final Object id)
    {
        if (Routeur.NAMEDEST.equals(id) || Routeur.OTHERWISE.equals(id)) {
            return(this.getSelectedIndex(this.getOutputName(Routeur.NAMEDEST.equals(id) ? 0 : 1)));
        }
        return(super.getPropertyValue(id));
    }

    /**
     * definit la valeur d'une propriete.
     * les deux destinations sont choisies par leur indice.
     * @param id identifiant de la propriete
     * @param value nouvelle valeur
     */
    public final void setPropertyValue(final Object id, final Object value)
    {
        if (id == Routeur.NAMEDEST || id == Routeur.OTHERWISE) {
            this.refreshOutputConnection(id == Routeur.NAMEDEST ? 0 : 1,
                this.getSelectedName(value));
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
