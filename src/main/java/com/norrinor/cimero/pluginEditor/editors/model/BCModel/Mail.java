package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

/** Mail.
 * extension de la classe binding component qui represente l'envoi de mail.
 */
public class Mail
	extends DestinationBindingModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myMail";
	/** nom de la propriete du serveur de mail.
	 */
	private static final String HOST = "mail server host";
	/** nom de la propriete de l'adresse mail.
	 */
	private static final String ADDRESS = "mail address";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "MAIL";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 * le composant ne fait qu'envoyer des mails : il demarre en mode entrant.
	 */
	public Mail()
	{
		super(Mail.DEFAULTNAME);
		this.setProperty(Mail.HOST, "");
		this.setProperty(Mail.ADDRESS, "");
		if(this.setOutput(false)) {
			this.setInput(true);
		}
	}

	/** @return les messages des proprietes obligatoires vides */
	protected final String getErrors()
	{
		return(this.required(this.getHost(), "Host => the mail server host")
			+ this.required(this.getAddress(), "Address => the mail address"));
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor(NAME, (indice++) + " - name : ");
		this.addTextDescriptor(Mail.HOST, (indice++) + " - mail server host : ");
		this.addTextDescriptor(Mail.ADDRESS, (indice++) + " - mail address : ");
		this.addModeDescriptors(indice);
	}

	/** @return le serveur de mail */
	public final String getHost()
	{
		return((String) this.getProperty(Mail.HOST));
	}

	/** @param host le serveur de mail */
	public final void setHost(final String host)
	{
		this.setProperty(Mail.HOST, host);
	}

	/** @return l'adresse mail */
	public final String getAddress()
	{
		return((String) this.getProperty(Mail.ADDRESS));
	}

	/** @param address l'adresse mail */
	public final void setAddress(final String address)
	{
		this.setProperty(Mail.ADDRESS, address);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(Mail.ID);
	}
}
