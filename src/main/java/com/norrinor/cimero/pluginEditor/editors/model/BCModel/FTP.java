package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/** FTP.
 * extension de la classe binding component qui represente un serveur FTP.
 */
public class FTP
	extends BindingComponentModel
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
	/** Nom de la proprieter du service destinataire.
	 */
	private static final String NAMEDEST = "destination service";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "FTP";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 */
	public FTP()
	{
		super(FTP.DEFAULTNAME);
		this.setProperty("name", FTP.DEFAULTNAME);
		this.setProperty(FTP.NAMEDEST, "");
		this.setProperty(FTP.HOST, "");
		this.setProperty(FTP.USER, "");
		this.setProperty(FTP.PASSWORD, "");
		this.setProperty(FTP.DIRECTORY, "");
		this.setProperty(BindingComponentModel.INOUT, "");
		this.setStandard(true);
	}

	/** verifier si l'element est coherant et complet. */
	public final boolean isValide(final boolean showLog)
	{
		String msg = "";
		boolean returnResult = true;

		if(this.getName().compareTo("") == 0) {
			msg += "\n- Name => the element name cannot be null";
			returnResult = false;
		}
		if(this.getHost().compareTo("") == 0) {
			msg += "\n- Host => the FTP host is required !";
			returnResult = false;
		}
		if(this.getUser().compareTo("") == 0) {
			msg += "\n- User => the FTP user is required !";
			returnResult = false;
		}
		if(this.getPassword().compareTo("") == 0) {
			msg += "\n- Password => the FTP password is required !";
			returnResult = false;
		}
		if(this.isOutput() && (this.getNameFirstDestination().compareTo("") == 0)) {
			msg += "\n- destination => the destination service cannot be null";
			returnResult = false;
		}
		if(!returnResult) {
			msg = "ELEMENT NAME : " + this.getName() + "\n" + msg.substring(1);
			if(showLog) CimeroLog.warningLog(msg);
		}
		return(returnResult);
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor("name", (indice++) + " - name : ");
		this.addTextDescriptor(FTP.HOST, (indice++) + " - FTP host : ");
		this.addTextDescriptor(FTP.USER, (indice++) + " - user : ");
		this.addTextDescriptor(FTP.PASSWORD, (indice++) + " - password : ");
		this.addTextDescriptor(FTP.DIRECTORY, (indice++) + " - directory : ");
		this.addComboBoxDescriptor(
				BindingComponentModel.INOUT, (indice++) + " - mode",
				new String[] { "IN", "OUT" });
		if(!this.isInput()) {
			this.addComboBoxDescriptor(FTP.NAMEDEST, (indice++) + " - destination name :",
				this.getLstObjectDrawWithInputConnection());
		}
	}

	/** definit la valeur d'une propriete.
	 * le mode MEP est inverse, le service destinataire est choisi par son indice.
	 * @param id identifiant de la propriete
	 * @param value nouvelle valeur
	 */
	public final void setPropertyValue(final Object id, final Object value)
	{
		if(id == BindingComponentModel.INOUT) {
			if(this.isInput()) {
				if(this.setInput(false))
					this.setOutput(true);
			}
			else {
				if(this.setOutput(false))
					this.setInput(true);
			}
		}
		else if(id == FTP.NAMEDEST) {
			final String[] lstStr = this.getLstObjectDrawWithInputConnection();
			if(!this.refreshDestinationConnection(lstStr[Integer.parseInt(value.toString())]))
				CimeroLog.errorLog("problem when created connection", new Exception());
		}
		super.setPropertyValue(id, value);
	}

	/** renvoi la valeur d'une propriete.
	 *  pour le mode MEP et le service destinataire, renvoi l'indice de selection.
	 * @param id identifiant de la propriete
	 * @return valeur de la propriete
	 */
	public final Object getPropertyValue(final Object id)
	{
		if(BindingComponentModel.INOUT.equals(id)) {
			return(this.isInput() ? 1 : 0);
		}
		if(FTP.NAMEDEST.equals(id)) {
			final String[] lstStr = this.getLstObjectDrawWithInputConnection();
			for(int i = 0; i < lstStr.length; i++) {
				if(lstStr[i].compareTo(this.getNameFirstDestination()) == 0) {
					return(i);
				}
			}
			return(0);
		}
		return(super.getPropertyValue(id));
	}

	/** ne fait rien.
	 * @param id identifiant de la propriete
	 */
	public final void resetPropertyValue(final Object id)
	{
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
