package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

/** RSS.
 * extension de la classe binding component qui represente un flux RSS.
 */
public class RSS
	extends DestinationBindingModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myRSS";
	/** nom de la propriete de l'URL du flux.
	 */
	private static final String URL = "feed URL";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "RSS";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 */
	public RSS()
	{
		super(RSS.DEFAULTNAME);
		this.setProperty(RSS.URL, "");
	}

	/** @return les messages des proprietes obligatoires vides */
	protected final String getErrors()
	{
		return(this.required(this.getUrl(), "URL => the feed URL"));
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor(NAME, (indice++) + " - name : ");
		this.addTextDescriptor(RSS.URL, (indice++) + " - feed URL : ");
		this.addModeDescriptors(indice);
	}

	/** @return l'URL du flux */
	public final String getUrl()
	{
		return((String) this.getProperty(RSS.URL));
	}

	/** @param url l'URL du flux */
	public final void setUrl(final String url)
	{
		this.setProperty(RSS.URL, url);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(RSS.ID);
	}
}
