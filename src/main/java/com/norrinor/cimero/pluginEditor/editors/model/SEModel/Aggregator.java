package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/**
 * Aggregator.
 */
public class Aggregator
    extends ServiceEngineModel
{
    /**
     * attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     * nom par defaut.
     */
    private static final String DEFAULTNAME = "myAggregator";
    /**
     * id du plugin qui donne l'aggregator.
     */
    private static final String ID = "AGGREGATOR";
    
    /*
     * constructeur parametre par defaut.
     */
    public Aggregator()
    {
        super(Aggregator.DEFAULTNAME, 1, 5);
        this.setProperty(NAME, Aggregator.DEFAULTNAME);
        this.setProperty(Aggregator.NAMEDEST, "");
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
        boolean returnResult = true;

        if (this.getName().compareTo("") == 0) {
            msg += "\n1 - Name => the transformer name cannot be null";
            returnResult = false;
        }
        // The destination is required in every case, not only in output mode.
        if (this.getNameFirstDestination().compareTo("") == 0) {
            msg += "\n2 - Destination service => the destination of"
                + " this element cannot be null!";
            returnResult = false;
        }

        if (!returnResult) {
            // This drops the leading newline of the first message. It is reached only when a check
            // failed, so msg is never empty here.
            msg = msg.substring(1);
            msg = "ELEMENT NAME : " + this.getName()
                + " \n" + msg;
            if (showLog) CimeroLog.warningLog(msg);
        }
        return(returnResult);
    }

    /**
     * definit la valeur d'une propriete.
     * @param id identifiant de la propriete
     * @param value nouvelle valeur
     */
    public final void setPropertyValue(final Object id, final Object value)
    {
        // This is a reference comparison, so only the NAMEDEST constant itself matches. The value
        // is the selected index into the list of objects with input connections. It must parse as
        // an int and lie within that list.
        if (id == Aggregator.NAMEDEST) {
            int selecNum = Integer.parseInt(value.toString());
            String[] lstStr = this.getLstObjectDrawWithInputConnection();
            if (!this.refreshDestinationConnection(lstStr[selecNum])) {
                CimeroLog.errorLog(
                    "problem when created connection", new Exception());
            }
        }
        super.setPropertyValue(id, value);
    }
    
    /**
     * renvoi la valeur d'une propriete.
     * @param id identifiant de la propriete
     * @return valeur de la propriete
     */
    public final Object getPropertyValue(final Object id)
    {
        if (Aggregator.NAMEDEST.equals(id)) {
            String destinationName = this.getNameFirstDestination();
            String[] lstStr = this.getLstObjectDrawWithInputConnection();
            for (int i = 0; i < lstStr.length; i++) {
                if (lstStr[i].compareTo(destinationName) == 0) {
                    return (i);
                }
            }
            // When there is no match, index 0 is returned, so the combo shows its first entry.
            return (0);
        }
        // Other ids are read straight from the property map, so they must be Strings.
        return(super.getProperty((String) id));
    }
    
    /**
     * ne fait rien.
     * @param id identifiant de la propriete
     */
    public void resetPropertyValue(final Object id)
    {
    }
    
    /**
     * cree les descripteurs.
     */
    protected final void createDescriptor()
    {
        int indice = 1;
        // The order of this list sets the indices that getPropertyValue returns and
        // setPropertyValue expects.
        String[] lstStr = this.getLstObjectDrawWithInputConnection();

        this.addTextDescriptor(
            NAME,
            (indice++) + " - name");
        this.addComboBoxDescriptor(
            Aggregator.NAMEDEST,
            (indice++) + " - select the destination service",
            lstStr);
    }
    
    /**
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(Aggregator.ID);
    }
}
