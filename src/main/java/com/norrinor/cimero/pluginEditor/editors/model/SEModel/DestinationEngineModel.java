package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/**
 * service engine a une propriete texte et un service destinataire choisi par son indice.
 */
public abstract class DestinationEngineModel
    extends ServiceEngineModel
{
    /**
     *  attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     *  nom du composant dans les messages.
     */
    private final String kind;
    /**
     *  nom de la propriete texte.
     */
    private final String textId;
    /**
     *  libelle du descripteur de la propriete texte.
     */
    private final String textLabel;

    /**
     * constructeur parametre par defaut.
     * @param name nom par defaut
     * @param kindP nom du composant dans les messages
     * @param textIdP nom de la propriete texte
     * @param textLabelP libelle du descripteur de la propriete texte
     */
    public DestinationEngineModel(final String name, final String kindP,
        final String textIdP, final String textLabelP)
    {
        super(name, 1, 5);
        this.kind = kindP;
        this.textId = textIdP;
        this.textLabel = textLabelP;
        this.setProperty(NAME, name);
        this.setProperty(textIdP, "");
        this.setProperty(ServiceEngineModel.NAMEDEST, "");
        this.setStandard(true);
    }

    /**
     * verifie si l'element est coherent et complet.
     * @param showLog vrai pour journaliser les erreurs
     * @return vrai si l'element est valide
     */
    public final boolean isValide(final boolean showLog)
    {
        String msg = "";

        if (this.getName().compareTo("") == 0) {
            msg += "\n1 - Name => the " + this.kind + " name cannot be null";
        }
        if (((String) this.getProperty(this.textId)).compareTo("") == 0) {
            msg += "\n2 - " + this.textId + " => set the " + this.textId;
        }
        if (this.getNameFirstDestination().compareTo("") == 0) {
            msg += "\n3 - Destination service => the destination of this "
                + "element cannot be null!";
        }

        if (msg.length() == 0) {
            return(true);
        }
        msg = "ELEMENT NAME : " + this.getName() + "\n" + msg.substring(1);
        if (showLog) CimeroLog.warningLog(msg);
        return(false);
    }

    /**
     * cree les descripteurs.
     */
    protected final void createDescriptor()
    {
        this.addTextDescriptor(NAME, "1 - name");
        this.addTextDescriptor(this.textId, "2 - " + this.textLabel);
        this.addComboBoxDescriptor(
            ServiceEngineModel.NAMEDEST,
            "3 - select the destination service",
            this.getLstObjectDrawWithInputConnection());
    }

    /**
     * renvoi la valeur d'une propriete.
     * @param id identifiant de la propriete
     * @return valeur de la propriete
     */
    public final Object getPropertyValue(final Object id)
    {
        if (ServiceEngineModel.NAMEDEST.equals(id)) {
            return(this.getSelectedIndex(this.getNameFirstDestination()));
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
        if (id == ServiceEngineModel.NAMEDEST) {
            if (!this.refreshDestinationConnection(this.getSelectedName(value))) {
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
