package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/**
 * WireTap (Tracer) : envoie le message a sa destination et une copie a un service d'ecoute.
 * La connexion sortante 0 va a la destination, la connexion 1 au service d'ecoute.
 */
public class WireTap
    extends ServiceEngineModel
{
    /**
     *  attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     *  nom par defaut.
     */
    private static final String DEFAULTNAME = "myWireTap";
    /**
     *  id du plugin du wiretap.
     */
    private static final String ID = "WIRETAP";
    /**
     *  nom de la propriete du service d'ecoute.
     */
    private static final String LISTENER = "listener service";

    /**
     * constructeur parametre par defaut.
     */
    public WireTap()
    {
        super(WireTap.DEFAULTNAME, 2, 5);
        this.setProperty(NAME, WireTap.DEFAULTNAME);
        this.setProperty(WireTap.NAMEDEST, "");
        this.setProperty(WireTap.LISTENER, "");
        this.setStandard(true);
    }

    /**
     * renvoi le nom du service d'ecoute.
     * @return le nom de la cible de la connexion sortante 1, "" s'il n'y en a pas
     */
    public final String getListenerName()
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
            msg += "\n1 - Name => the wiretap name cannot be null";
            returnResult = false;
        }
        if (this.getOutputName(0).compareTo("") == 0) {
            msg += "\n2 - Destination service => the destination of this "
                + "element cannot be null!";
            returnResult = false;
        }
        if (this.getListenerName().compareTo("") == 0) {
            msg += "\n3 - Listener service => the listener of this "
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
        this.addComboBoxDescriptor(
            WireTap.NAMEDEST,
            (indice++) + " - select the destination service",
            lstStr);
        this.addComboBoxDescriptor(
            WireTap.LISTENER,
            (indice++) + " - select the listener service",
            lstStr);
    }

    /**
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(WireTap.ID);
    }

    /**
     * renvoi la valeur d'une propriete.
     * pour la destination et le service d'ecoute, renvoi l'indice de selection.
     * @param id identifiant de la propriete
     * @return valeur de la propriete
     */
    public final Object getPropertyValue(final Object id)
    {
        if (WireTap.NAMEDEST.equals(id) || WireTap.LISTENER.equals(id)) {
            return(this.getSelectedIndex(this.getOutputName(WireTap.NAMEDEST.equals(id) ? 0 : 1)));
        }
        return(super.getPropertyValue(id));
    }

    /**
     * definit la valeur d'une propriete.
     * la destination et le service d'ecoute sont choisis par leur indice.
     * @param id identifiant de la propriete
     * @param value nouvelle valeur
     */
    public final void setPropertyValue(final Object id, final Object value)
    {
        if (id == WireTap.NAMEDEST || id == WireTap.LISTENER) {
            this.refreshOutputConnection(id == WireTap.NAMEDEST ? 0 : 1,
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
