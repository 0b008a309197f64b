package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

/** ScreenOutput.
 * extension de la classe binding component qui affiche les messages recus a l'ecran.
 */
public class ScreenOutput
	extends DestinationBindingModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myScreenOutput";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "SCREENOUTPUT";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 * le composant ne fait que recevoir : il demarre en mode entrant.
	 */
	public ScreenOutput()
	{
		super(ScreenOutput.DEFAULTNAME);
		if(this.setOutput(false)) {
			this.setInput(true);
		}
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor(NAME, (indice++) + " - name : ");
		this.addModeDescriptors(indice);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(ScreenOutput.ID);
	}
}
