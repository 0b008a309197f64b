package com.norrinor.cimero.pluginEditor.popupMenu;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;
import com.norrinor.cimero.pluginEditor.utils.serviceMix.PluginServiceMix;

import java.io.File;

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
 * The DeployAction is used to deploy a file on ServiceMix
 */
public class DeployAction implements IObjectActionDelegate {

	/** the file to deploy */
	private IFile fileSelected = null;

	public final IFile getFileSelected() {
		return fileSelected;
	}

	public final void setFileSelected(final IFile filePath) {
		this.fileSelected = filePath;
	}

	/**
	 * Left empty: the target part is not used.
	 */
	public final void setActivePart(final IAction action, final IWorkbenchPart targetPart) {
	}

	/**
	 * Order is connection check, package check, matching drools files, then the package. Each
	 * failed check shows a dialog and deploys nothing.
	 */
	public final void run(final IAction action) {		
		
		PluginServiceMix pSM = new PluginServiceMix();
		
		//Test if we could connect to ServiceMix
		if (!pSM.testConnection()) {
			Shell shell = new Shell();
			MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "SMPlugin was not found. Please install it to use this functionnality.");
			shell.dispose();
			return ;
		}
		
		//The package doesn't exist
		if (!testPackageExist()) {
			Shell monShell = new Shell();
			MessageDialog.openInformation(monShell, "JBI package doesn't exist", "The JBI package to deploy does not exist !You have to generate it before deploy it.");
			monShell.dispose();
			return ;
		}
		//Get the file path of all drools files
		String pathToJar = getJarPath(getFileSelected().getLocation().toString());
		String commonPath = getCommonPath(getFileSelected().getLocation().toString());
		
		IResource[] tabRessources = null;
		try {
			tabRessources = getFileSelected().getParent().members();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		// Files matched by the common path go first; only the package's return code below is
		// checked.
		for (int i = 0; i < tabRessources.length; i++) {
			if (tabRessources[i].getType() == IResource.FILE) {
				if (tabRessources[i].getFullPath().toString().contains(commonPath)) {
					pSM.getDeployer().deploy(tabRessources[i].getLocation().toString());
				}
			}
		}
		
		int resDeployment = pSM.getDeployer().deploy(pathToJar);
		// 2 is the only code with no log entry; unknown codes fall to default.
		switch (resDeployment) {
			case 0 :
				CimeroLog.errorLog("No ServiceMix server is started !", new Exception());
				break;
			case 2 :
				break;
			case 3 :
				CimeroLog.errorLog("Error when copying the package into the right directory !", new Exception());
				break;
			case 4 :
				CimeroLog.errorLog("Unable to undeploy previous version of the package !", new Exception());
				break;
			case 5 :
				CimeroLog.errorLog("The package to deploy does not exist !", new Exception());
				break;
			case -1 :
				CimeroLog.errorLog("An unknown error occured !", new Exception());
				break;
			default :
				CimeroLog.errorLog("Bad response received from SMPlugin !", new Exception());
				break;
		}
	}

	/**
	 * Get the Jar file path
	 * @param cimeroPath the cimero file path
	 * @return the JBI package path
	 */
	public final String getJarPath(final String cimeroPath) {
		String[] tabRegex = cimeroPath.split("\\.");
		String jarPath = "";
		for (int i = 0; i < tabRegex.length - 1; i++) {
			jarPath += tabRegex[i];
			if (i < tabRegex.length - 2) {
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
		for (int i = 0; i < tabRegex.length - 1; i++) {
			commonPath += tabRegex[i];
			if (i < tabRegex.length - 2) {
				commonPath += ".";
			}
		}
		commonPath += "droolsFile";
		String[] tabStr = commonPath.split("/");
		commonPath = "";
		// Keeps the last two segments. With no slash, i starts at -1 and the result is "/" plus
		// the name.
		for (int i = tabStr.length - 2; i < tabStr.length; i++) {
			if (i >= 0) {
				commonPath += tabStr[i];
			}
			if (i < tabStr.length - 1) {
				commonPath += "/";
			}

		}
		return commonPath;
	}

	public final void selectionChanged(final IAction action, final ISelection selection) {
		// Only the first selected element is kept; any element that is not an IFile fails the
		// cast.
		setFileSelected((IFile) ((StructuredSelection) selection).getFirstElement());
	}

	/**
	 * Test if the package exist
	 * @return true if the Jar file exist
	 */
	private boolean testPackageExist() {
		// The package path comes from getJarPath, so the check and the deploy look at the same file.
		boolean bExist = false;
		String jarPath = getJarPath(getFileSelected().getLocation().toString());
		File systemFile = new File(jarPath);
		if (systemFile.exists()) {
			bExist = true;
		}
		return bExist;
	}
}
