package com.norrinor.cimero.pluginEditor.popupMenu;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;
import com.norrinor.cimero.pluginEditor.utils.serviceMix.PluginServiceMix;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/** 
 * The UndeployAction is used to undeploy a Jar file from ServiceMix
 */
public class UndeployAction implements IObjectActionDelegate {
	
	/** the selected file */
	private IFile fileSelected = null;

	public final IFile getFileSelected() {
		return fileSelected;
	}

	public final void setFileSelected(final IFile filePath) {
		this.fileSelected = filePath;
	}

	public final void setActivePart(final IAction action, final IWorkbenchPart targetPart) {
	}

	/**
	 * Unlike deploy, there is no check that the package exists; the deployer's code 5 is logged as
	 * a missing package.
	 */
	public final void run(final IAction action) {
		PluginServiceMix pSM = new PluginServiceMix();
		
		//Test if we could connect to ServiceMix
		if (pSM.testConnection()) {
			String pathToJar = getJarPath(getFileSelected().getLocation().toString());
			String commonPath = getCommonPath(getFileSelected().getLocation().toString());
			
			IResource[] tabRessources = null;
			try {
				tabRessources = getFileSelected().getParent().members();
			} catch (CoreException e) {
				e.printStackTrace();
			}
					
			// Matching drools files are undeployed before the package, and their results are
			// ignored.
			for (int i=0; i< tabRessources.length; i++) {  
				if (tabRessources[i].getType() == IResource.FILE) {
					if (tabRessources[i].getFullPath().toString().contains(commonPath)) {
						pSM.getDeployer().undeploy(tabRessources[i].getLocation().toString());
					}
				}
			}
			
			int resDeployment = pSM.getDeployer().undeploy(pathToJar);
			// 2 is the only code with no log entry. There is no case 3 here, so it falls to
			// default.
			switch (resDeployment) {
				case 0 :
					CimeroLog.errorLog("No ServiceMix server is started !", new Exception());
					break;
				case 2 :
					break;
				case 4 :
					CimeroLog.errorLog("Unable to undeploy the package", new Exception());
					break;
				case 5 :
					CimeroLog.errorLog("The package to undeploy does not exist !", new Exception());
					break;
				case -1 :
					CimeroLog.errorLog("An unknown error occured !", new Exception());
					break;
				default :
					CimeroLog.errorLog("Bad response received from SMPlugin !", new Exception());
					break;
			}
		}
		else {
			Shell shell = new Shell();
			MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "SMPlugin was not found. Please install it to use this functionnality.");					
			shell.dispose();
		}			
	}
	
	/**
	 * Get the JBI package path
	 * @param cimeroPath String the path to the .cimero file
	 * @return a String containing the JBI package path
	 */
	public final String getJarPath(final String cimeroPath) {
		// "/ws/proj/flow.cimero" gives "/ws/proj/flowJar.zip"; inner dots are kept. With no dot,
		// the result is just "Jar.zip".
		String[] tabRegex = cimeroPath.split("\\.");
		String jarPath= "";
		for (int i=0; i< tabRegex.length-1; i++ ) {
				jarPath += tabRegex[i];
				if (i < tabRegex.length-2) {
					jarPath += ".";
				}
		}
		jarPath += "Jar.zip";	
		return jarPath;
	}
	
	/**
	 * Get the common path containing the .cimero file and the related drools file
	 * @param cimeroPath String the path to the .cimero file
	 * @return a string containing the common path
	 */
	public final String getCommonPath(final String cimeroPath) {
		String[] tabRegex = cimeroPath.split("\\.");
		String commonPath = "";
		for (int i=0; i< tabRegex.length-1; i++ ) {
			commonPath += tabRegex[i];
			if (i < tabRegex.length-2) { 
				commonPath += ".";
			}
		}
		commonPath += "droolsFile";
		// Keeps the last two segments to match workspace-relative paths, for example
		// "proj/flowdroolsFile".
		String[] tabStr = commonPath.split("/");
		commonPath = "";
		for (int i=tabStr.length-2; i < tabStr.length; i++){
			if (i>= 0)
				commonPath += tabStr[i];
			if (i < tabStr.length-1)
				commonPath += "/";
		}
		return commonPath;
	}

	public final void selectionChanged(final IAction action, final ISelection selection) {
		// Only the first selected element is kept; the selection must be a StructuredSelection of
		// files.
		setFileSelected((IFile)((StructuredSelection)selection).getFirstElement());
	}

}
