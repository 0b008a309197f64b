package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/** le modele defini un binding component.
*/
public abstract class BindingComponentModel 
	extends GeneriqueCimeroModel
{
	/** correspond a la reponse "Yes"du message box. */
	public static final int YESBUTTON = SWT.YES;
	/** Nombre maximum de connexion entrante. */
	public static final int MAXINPUT = 5;
	/** Nombre maximum de connexion sortante. */
	public static final int MAXOUTPUT = 5;
	/** nom de la propriete du mode MEP. */
	public static final String INOUT = "MEP Mode";

	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;



	/** indique si le binding est en mode entrant.
	 */
	private boolean input;

	/** indique si le binding est en mode sortant.
	 */
	private boolean output;


	/** constructeur de la classe, que l'on donne un nom .
	* @param name nom du binding component
	*/
	public BindingComponentModel(final String name)
	{
		// Right after super returns, input is still false, so setInput(false) only assigns and
		// returns true. The block then switches the binding to output mode.
		super(name, 1, MAXINPUT);
			// par defaut le binding est en mode sortant
		if(this.setInput(false)) {
			this.setOutput(true);
		}
	}

	/** renvoi si le binding est en mode entrant.
	 * @return resultat de la recherche
	 */
	public final boolean isInput()
	{
		return(this.input);
	}

	/** remplace la valeur de "input".
	 * Si un flux entrant existe detruis le flux entrant apres confirmation.
	 * @param inputParam nouvelle valeur
	 * @return faux si l'utilisateur a refuse l'operation
	 */
	public final boolean setInput(final boolean inputParam)
	{
		// Only turning an active input off can ask the user. Any other change is assigned
		// directly, with no prompt.
		if(this.input && !inputParam) {
			// Without incoming connections nothing is lost, so the flag changes silently.
			if(this.getIncomingConnections().size() == 0) {

				this.input = inputParam;
			}
			else {
									// mise en place du message box.
				final Shell monShell = new Shell();
			    final MessageBox msg = new MessageBox(monShell, SWT.YES | SWT.NO);
			    msg.setMessage("Some connections are connected with this object ! All connection will be delete ! Do you want to continue ?");
			    msg.setText("Input connection exist");
	
			    final int answer = msg.open();
			    monShell.dispose();
			    // Any answer other than YESBUTTON returns false, including closing the box. The
			    // flag and the connections then stay as they were.
			    if(answer != BindingComponentModel.YESBUTTON) {
			    	return(false);
			    }
				this.input = inputParam;
				this.removeAllInput();
			}
		}
		else {
			this.input = inputParam;
		}
		// Listeners are notified under the "name" key on every accepted call, even when the value
		// did not change.
		this.fireStructureChange(NAME, this);
		return(true);
	}

	/** renvoi si le binding est en mode sortant.
	 * @return resultat de la recherche
	 */
	public final boolean isOutput()
	{
		return(this.output);
	}

	/** remplace la valeur de "output".
	 * Si un flux sortant existe detruis le flux sortant apres confirmation.
	 * @param outputParam nouvelle valeur
	 * @return faux si l'utilisateur a refuse l'operation
	 */
	public final boolean setOutput(final boolean outputParam)
	{
		// Confirmation is asked only when output is turned off while outgoing connections exist.
		if(this.output && !outputParam) {
			if(this.getOutgoingConnections().size() != 0) {
									// mise en place du message box.
				final Shell monShell = new Shell();
			    final MessageBox msg = new MessageBox(monShell, SWT.YES | SWT.NO);
			    msg.setMessage("Some connections are connected with this object ! All connections will be delete ! Do you want to continue ?");
			    msg.setText("Output connection exist");

			    final int answer = msg.open();
			    monShell.dispose();
			    if(answer != BindingComponentModel.YESBUTTON) {
			    	return(false);
			    }
			    this.removeAllOutput();
			}
		}
		this.output = outputParam;
		this.fireStructureChange(NAME, this);
		return(true);
	}
}
