package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

/** FTP.
 * extension de la classe binding component qui represente un serveur FTP.
 */
public class FTP
	extends DestinationBindingModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myFTP";
	/** nom de la propriete du serveur FTP.
	 */
	private static final String HOST = "FTP host";
	/** nom de la propriete de l'utilisateur.
	 */
	private static final String USER = "user";
	/** nom de la propriete du mot de passe.
	 */
	private static final String PASSWORD = "password";
	/** nom de la propriete du repertoire.
	 */
	private static final String DIRECTORY = "directory";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "FTP";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 */
	public FTP()
	{
		super(FTP.DEFAULTNAME);
		this.setProperty(FTP.HOST, "");
		this.setProperty(FTP.USER, "");
		this.setProperty(FTP.PASSWORD, "");
		this.setProperty(FTP.DIRECTORY, "");
	}

	/** @return les messages des proprietes obligatoires vides */
	protected final String getErrors()
	{
		return(this.required(this.getHost(), "Host => the FTP host")
			+ this.required(this.getUser(), "User => the FTP user")
			+ this.required(this.getPassword(), "Password => the FTP password"));
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor(NAME, (indice++) + " - name : ");
		this.addTextDescriptor(FTP.HOST, (indice++) + " - FTP host : ");
		this.addTextDescriptor(FTP.USER, (indice++) + " - user : ");
		this.addTextDescriptor(FTP.PASSWORD, (indice++) + " - password : ");
		this.addTextDescriptor(FTP.DIRECTORY, (indice++) + " - directory : ");
		this.addModeDescriptors(indice);
	}

	/** @return le serveur FTP */
	public final String getHost()
	{
		return((String) this.getProperty(FTP.HOST));
	}

	/** @param host le serveur FTP */
	public final void setHost(final String host)
	{
		this.setProperty(FTP.HOST, host);
	}

	/** @return l'utilisateur */
	public final String getUser()
	{
		return((String) this.getProperty(FTP.USER));
	}

	/** @param user l'utilisateur */
	public final void setUser(final String user)
	{
		this.setProperty(FTP.USER, user);
	}

	/** @return le mot de passe */
	public final String getPassword()
	{
		return((String) this.getProperty(FTP.PASSWORD));
	}

	/** @param password le mot de passe */
	public final void setPassword(final String password)
	{
		this.setProperty(FTP.PASSWORD, password);
	}

	/** @return le repertoire */
	public final String getDirectory()
	{
		return((String) this.getProperty(FTP.DIRECTORY));
	}

	/** @param directory le repertoire */
	public final void setDirectory(final String directory)
	{
		this.setProperty(FTP.DIRECTORY, directory);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(FTP.ID);
	}
}
