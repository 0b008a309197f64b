package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/**
 * Enricher.
 */
public class Pipeline
    extends ServiceEngineModel
{
    /**
     *  attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     *  nom par defaut.
     */
    private static final String DEFAULTNAME = "myEnricher";
    /**
     *  id du plugin du enricher.
     */
    private static final String ID = "ENRICHER";
    /**
     *  nom de la propriete location URI.
     */
    private static final String LOCATIONURI = "Location URI";
    /**
     *  nom de la propriete soap request.
     */
    private static final String SOAPREQUEST = "Soap request";

    /**
     * constructeur de la classe.
     * parametre le plugin a partir des informations par défaut.
     * 
     */
    public Pipeline()
    {
        super(Pipeline.DEFAULTNAME, 1, 5);
        this.setProperty(NAME, Pipeline.DEFAULTNAME);
        this.setProperty(Pipeline.LOCATIONURI, "");
        this.setProperty(Pipeline.NAMEDEST, "");
        // This is a combo index. 0 selects "true", which isSoapRequest reads as a SOAP request.
        this.setProperty(Pipeline.SOAPREQUEST, 0);
        this.setStandard(true);
    }

    /**
     * renvoi la location URI.
     * @return la location URI
     */
    public final String getLocationURI()
    {
        return((String) this.getProperty(Pipeline.LOCATIONURI));
    }

    /**
     * remplace la location URI.
     * @param locationURIParam nouvelle location URI
     */
    public final void setLocationURI(final String locationURIParam)
    {
        this.setProperty(Pipeline.LOCATIONURI, locationURIParam);
    }

    /**
     * renvoi si la requete est une requete soap.
     * @return vrai si soap
     */
    public final boolean isSoapRequest()
    {
        // The property must hold an Integer. Any value other than 0 counts as not SOAP.
        if (((Integer) this.getProperty(Pipeline.SOAPREQUEST)).intValue() == 0)
        {
            return(true);
        }
        else {
            return(false);
        }
    }

    /**
     * definit si la requete est une requete soap.
     * @param soapRequestP vrai pour une requete soap
     */
    public final void setSoapRequest(final boolean soapRequestP)
    {
        // true is stored as 0 and false as 1, matching the order of the combo entries.
        this.setProperty(Pipeline.SOAPREQUEST, soapRequestP ? 0 : 1);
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
            msg += "\n1 - Name => the enricher name cannot be null";
            returnResult = false;
        }
        // The location URI starts empty, so the element stays invalid until it is set.
        if (this.getLocationURI().compareTo("") == 0) {
            msg += "\n2 - location URI => set the location URI";
            returnResult = false;
        }
        if (this.getNameFirstDestination().compareTo("") == 0) {
            msg += "\n4 - Destination service => the destination of this "
                + "element cannot be null!";
            returnResult = false;
        }

        if (!returnResult) {
            // This removes the leading newline of the first message, e.g. "\n1 - Name => ..."
            // becomes "1 - Name => ...".
            msg = msg.substring(1);
            msg = "ELEMENT NAME : " + this.getName() + "\n"
                + msg;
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
            NAME,
            (indice++) + " - name");
        this.addTextDescriptor(
            Pipeline.LOCATIONURI,
            (indice++) + " - select the location URI of the WS");
        this.addComboBoxDescriptor(
            Pipeline.SOAPREQUEST,
            (indice++) + " - soap request ? :",
            new String[] { "true", "false" });

        // Only objects with input connections are offered. The order of this list fixes the
        // indices used by getPropertyValue and setPropertyValue.
        String[] lstStr = this.getLstObjectDrawWithInputConnection();
        this.addComboBoxDescriptor(
            Pipeline.NAMEDEST,
            (indice++) + " - select the destination service",
            lstStr);
    }

    /**
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(Pipeline.ID);
    }

    /**
     * renvoi la valeur d'une propriete.
     * @param id identifiant de la propriete
     * @return valeur de la propriete
     */
    public final Object getPropertyValue(final Object id)
    {
        // This returns the position of the current first destination in the list. If it is not
        // listed, it returns 0, so the combo shows its first entry.
        if (Pipeline.NAMEDEST.equals(id)) {
            String destinationName = this.getNameFirstDestination();
            String[] lstStr = this.getLstObjectDrawWithInputConnection();
            for (int i = 0; i < lstStr.length; i++) {
                if (lstStr[i].compareTo(destinationName) == 0) {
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
        if (id == Pipeline.NAMEDEST) {
            // The value is a combo index. It must parse as an int and stay within this freshly
            // rebuilt list, which has to match the one shown.
            int selecNum = Integer.parseInt(value.toString());
            String[] lstStr = this.getLstObjectDrawWithInputConnection();
            if (!this.refreshDestinationConnection(lstStr[selecNum])) {
                CimeroLog.errorLog("problem when created connection",
                    new Exception());
            }
        }
        // The raw index is also stored by the superclass.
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
