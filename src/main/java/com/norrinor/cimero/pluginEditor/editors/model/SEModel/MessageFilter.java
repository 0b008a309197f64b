package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

/**
 * Filtre de message.
 */
public class MessageFilter
    extends DestinationEngineModel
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
     * constructeur parametre par defaut.
     */
    public MessageFilter()
    {
        super(MessageFilter.DEFAULTNAME, "message filter", MessageFilter.XPATHRULE, "XPath rule filtering the message");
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
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(MessageFilter.ID);
    }
}
