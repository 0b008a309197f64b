package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

/**
 * Splitter : decoupe le message.
 */
public class Splitter
    extends DestinationEngineModel
{
    /**
     *  attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     *  nom par defaut.
     */
    private static final String DEFAULTNAME = "mySplitter";
    /**
     *  id du plugin du splitter.
     */
    private static final String ID = "SPLITTER";
    /**
     *  nom de la propriete de la regle XPath.
     */
    private static final String XPATHRULE = "XPath rule";

    /**
     * constructeur parametre par defaut.
     */
    public Splitter()
    {
        super(Splitter.DEFAULTNAME, "splitter", Splitter.XPATHRULE, "XPath rule splitting the message");
    }

    /**
     * renvoi la regle XPath.
     * @return la regle XPath
     */
    public final String getXPathRule()
    {
        return((String) this.getProperty(Splitter.XPATHRULE));
    }

    /**
     * remplace la regle XPath.
     * @param xPathRuleParam nouvelle regle XPath
     */
    public final void setXPathRule(final String xPathRuleParam)
    {
        this.setProperty(Splitter.XPATHRULE, xPathRuleParam);
    }

    /**
     * definir l'id du composant.
     * @return identifiant du composant
     */
    public final String getComponentId()
    {
        return(Splitter.ID);
    }
}
