package com.norrinor.cimero.pluginEditor.validator;

import com.norrinor.cimero.pluginEditor.editors.model.BCModel.BindingComponentModel;
import com.norrinor.cimero.pluginEditor.editors.model.Connection;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.ServiceEngineModel;
import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

import java.util.ArrayList;
import java.util.List;

/**
 * This class allows to validate the settings of files ".cimero"
 *
 */
public class Validator
{

    /**
     * Logging is on by default; turning it off silences only the connection warnings, not the
     * error logs in validate.
     */
    private boolean activateLog = true;

    /**
     * @param activateLogParam The activeLog to set.
     */
    public final void setActivateLog(final boolean activateLogParam)
    {
	activateLog = activateLogParam;
    }

    /**
     * This method validates the settings.
     * @param cimeroFile : The diagram file.
     * @param cimeroFileName Name of the diagram to validate.
     * @return true : if the settings are correct,<br>
     * 	false : if the settings are incorrect
     */
    public final boolean validate(final Diagram cimeroFile,
				  final String cimeroFileName)
    {
	// A null diagram and a diagram with no elements both return false with an error log, so
	// callers cannot tell the two cases apart by the result.
	if (cimeroFile != null)
	{
	    if (cimeroFile.getLstCimeroObject().size() != 0)
	    {
		startValidation(cimeroFileName);

		boolean returnValue = true;
		// Connections are checked only when every element's properties are valid, so a diagram
		// with property errors produces no connection warnings.
		if (verifyProperties(cimeroFile) == false)
		{
		    returnValue = false;
		}
		else if (verifyConnection(cimeroFile) == false)
		{
		    returnValue = false;

		}
		stopValidation(cimeroFileName);
		return returnValue;
	    }

	    CimeroLog.
	    errorLog("The validator raises an exception ! The file in parameter is empty",
		     new Exception());

	    return false;
	}

	CimeroLog
		.errorLog("The validator raises an exception ! The file in parameter is not correct",
			  new Exception());

	return false;
    }


    /**
     * This method verifies connections between engines and binding components.
     * @param cimeroDiagram The diagram.
     * @return true : the connections are correct,<br>
     * 	false : the connections are incorrect.
     */
    private boolean verifyConnection(final Diagram cimeroDiagram)
    {
	boolean returnValue = true;
	// verify all connection
	for (int i = 0; i < cimeroDiagram.getLstCimeroObject().size(); i++)
	{
	    GeneriqueCimeroModel tmp = cimeroDiagram
		    .getLstCimeroObject().get(i);
	    //Test if we have a binding component in input
	    if (tmp instanceof ServiceEngineModel)
	    {
		// The output check runs only when the input check passes, so an engine gets at most one
		// warning.
		if (researchInput(null, tmp) == false)
		{
		    sendLogMessage("SE name : "
			    + tmp.getName()
			    + "\n"
			    + "This element hasn't reference directly or indirectly a binding component in input",
			    1);
		    returnValue = false;
		}
		else if (researchOutput(null, tmp) == false)
		{
		    sendLogMessage("SE name : "
			    + tmp.getName()
			    + "\n"
			    + "This element hasn't reference directly or indirectly a binding component in output",
			    1);
		    returnValue = false;
		}
	    }
	    else
	    {
		// Every element that is not a ServiceEngineModel must be a BindingComponentModel; any
		// other type throws ClassCastException here.
		BindingComponentModel tmpBC = (BindingComponentModel) tmp;
		//Test if is a binding component in is a input binding component
		if (tmpBC.isInput()) {
		    if (researchInput(null, tmp) == false)
		    {
			sendLogMessage("BC name : "
				+ tmp.getName()
				+ "\n"
				+ "This element hasn't reference directly or indirectly a binding component in input",
				1);
			returnValue = false;
		    }

		}
		else
		{
		    if (researchOutput(null, tmp) == false)
		    {
			sendLogMessage("SE name : "
				+ tmp.getName()
				+ "\n"
				+ "This element hasn't reference directly or indirectly a binding component in output",
				1);
			returnValue = false;
		    }

		}
	    }

	}
	return returnValue;
    }

    /**
     * This meyhod verifies properties of elements
     * @param cimeroDiagram : The diagram.
     * @return true if properties of elements are correct,<br>
     * 	false if properties of elements are incorrect
     */
    private boolean verifyProperties(final Diagram cimeroDiagram)
    {
	boolean returnResult = true;

	//Verify all properties of each element

	List<GeneriqueCimeroModel> cimeroElements = cimeroDiagram.getLstCimeroObject();

	// The loop does not stop at the first invalid element, so isValide runs on every element.
	for (int i = 0; i < cimeroElements.size(); i++)
	{
	    GeneriqueCimeroModel tmp = cimeroElements
	    .get(i);
	    if (!tmp.isValide(true)) {
		returnResult = false;
	    }
	}

	return returnResult;
    }

    /**
     * Called before the validation starts; currently does nothing.
     * @param cimeroFileName The file.
     */
    private void startValidation(final String cimeroFileName)
    {
    }

    /**
     * Called after the validation ends; currently does nothing.
     * @param cimeroFileName The file.
     */
    private void stopValidation(final String cimeroFileName)
    {
    }

    /**
     * This method checks whether a binding component is reached, directly or
     * indirectly, through the incoming connections of an element.
     * @param eltsAlreadySee The elements already analyzed.
     * @param elt The element to analyze.
     * @return true : if a binding component is found in input,<br>
     * 	false : otherwise
     */
    private boolean researchInput(final List<GeneriqueCimeroModel> eltsAlreadySee,
	    final GeneriqueCimeroModel elt)
    {
	List<GeneriqueCimeroModel> seen = eltsAlreadySee;
	// Each top-level call starts a new list; the recursion shares it, so each element is explored
	// at most once and cycles end.
	if (seen == null)
	{
	    seen = new ArrayList<GeneriqueCimeroModel>();
	}

	List<Connection> lstIncoming = elt.getIncomingConnections();

	// Direct sources are all tested before any recursion, so a near binding component is found
	// without walking a long branch.
	for (int i = 0; i < lstIncoming.size(); i++) {
	    GeneriqueCimeroModel tmp = lstIncoming.get(i)
	    .getSource();
	    if (tmp instanceof BindingComponentModel)
	    {
		return true;
	    }
	}

	seen.add(elt);
	for (int i = 0; i < lstIncoming.size(); i++)
	{
	    GeneriqueCimeroModel tmp = lstIncoming.get(i)
		    .getSource();
	    boolean alreadySee = false;
	    for (int cpt = 0; cpt < seen.size(); cpt++)
	    {

		// Identity comparison: two distinct but equal objects are both explored.
		if (seen.get(cpt) == tmp)
		{
		    alreadySee = true;
		}

	    }
	    if (alreadySee == false)
	    {
		// si on ne l'a pas déjà etudié
		if (researchInput(seen, tmp)) {
		    return true;
		}
	    }
	}
	// Also reached for an element with no incoming connections.
	return false;
    }

    /**
     * This method checks whether a binding component is reached, directly or
     * indirectly, through the outgoing connections of an element.
     * @param eltsAlreadySee The elements already analyzed.
     * @param elt The element to analyze.
     * @return true : if a binding component is found in output,<br>
     * 	false : otherwise
     */
    private boolean researchOutput(final List<GeneriqueCimeroModel> eltsAlreadySee,
				   final GeneriqueCimeroModel elt)
    {
	List<GeneriqueCimeroModel> seen = eltsAlreadySee;
	if (seen == null)
	{
	    seen = new ArrayList<GeneriqueCimeroModel>();
	}

	List<Connection> lstOutcoming = elt.getOutgoingConnections();
	// Direct targets are all tested before any recursion, mirroring researchInput.
	for (int i = 0; i < lstOutcoming.size(); i++) {
	    GeneriqueCimeroModel tmp = lstOutcoming.get(i)
	    .getTarget();
	    if (tmp instanceof BindingComponentModel)
	    {
		return true;
	    }
	}

	// The element is marked only after its direct targets fail; a target connected back to it is
	// then skipped.
	seen.add(elt);
	for (int i = 0; i < lstOutcoming.size(); i++)
	{
	    GeneriqueCimeroModel tmp = lstOutcoming.get(i)
		    .getTarget();
	    boolean alreadySee = false;

	    for (int cpt = 0; cpt < seen.size(); cpt++)
	    {
		if (seen.get(cpt) == tmp)
		{
		    alreadySee = true;
		}
	    }
	    //si on ne l'a pas déjà etudié
	    if (alreadySee == false)
	    {
		if (researchOutput(seen, tmp)) {
		    return true;
		}
	    }
	}

	return false;
    }

    /**
     * This method sends a log message to log file and the console if this one is visualize.
     * @param msg : The message to send.
     * @param type : the type : 0 for information, 1 for warning.
     */
    private void sendLogMessage(final String msg, final int type)
    {
	if (activateLog)
	{
	    // Types other than 0 and 1 are dropped without a log entry.
	    if (type == 0)
	    {
		CimeroLog.infoLog(msg);
	    }
	    else if (type == 1)
	    {
		CimeroLog.warningLog(msg);
	    }

	}
    }
}
