package com.norrinor.cimero.pluginEditor.popupMenu;

import com.norrinor.cimero.pluginEditor.editors.CimeroRegistry;
import com.norrinor.cimero.pluginEditor.editors.DiagramEditor;
import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;
import com.norrinor.cimero.pluginEditor.utils.serviceMix.PluginServiceMix;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/** 
 * The ContextPopupMenu is used to display the context menu of a Cimero diagram
 */
public class ContextPopupMenu extends MenuManager {
	
	/** the Cimero diagramm name */
	private String cimeroDiagramName=null;
	
	/** the show error callAction */
	private Action showError = null;
	
	/** the validate Action */
	private Action validateFile = null;
	
	/** the XmlGeneration Action */
	private Action xmlGeneration = null;
	
	/** the JarGeneration Action */
	private Action jarGeneration = null;
	
	/** the deploy Action */
	private Action deploy = null;
	
	/** the undeploy Action */
	private Action undeploy = null;
	
	/** The auto arrange diagram */
	private Action autoOrg = null;
	
	/**
	 * Build a new ContextPopupMenu
	 * @param fileName String : the cimero file
	 */
	public ContextPopupMenu(final String fileName) {
		cimeroDiagramName = fileName;
		hookContextMenu();
	}
	
	/**
	 * Build a new ContextPopupMenu
	 * @param text String : the diaplay text
	 * @param fileName String : the cimero file
	 */
	public ContextPopupMenu(final String text,final String fileName) {
		super(text);
		cimeroDiagramName = fileName;
		hookContextMenu();
	}
	
	/**
	 * Build the context menu
	 */
	private void hookContextMenu() {
		// With remove-all set, the menu is emptied before every display, so the listener below
		// rebuilds every entry each time. The action fields always hold those of the latest
		// display.
		setRemoveAllWhenShown(true);
		addMenuListener(new IMenuListener() {
			public void menuAboutToShow(final IMenuManager manager) {
					fillContextMenu(manager);
			}
		});
	}
	/**
	 * fill the the diagramm editor context menu
	 * @param manager IMenuManager
	 */
	private void fillContextMenu ( final IMenuManager manager) {
		//Show or hide the errors
		showError = createShowErrorCallAction();
		showError.setText("Show errors");
		manager.add(showError);
		manager.add(new Separator());
		
		//Validate file
		validateFile = createValidateFileCallAction();
		validateFile.setText("Validate this file");
		manager.add(validateFile);
		manager.add(new Separator());

		//	Deploy
		deploy = createDeployAction();
		deploy.setText("Deploy on ServiceMix");
		manager.add(deploy);
		
		//	UnDeploy
		undeploy = createUndeployAction();
		undeploy.setText("Undeploy from ServiceMix");
		manager.add(undeploy);
		manager.add(new Separator());
		
		//	Jar file generation
		jarGeneration = createJarGenerationAction();
		jarGeneration.setText("Generate JBI package");
		manager.add(jarGeneration);
				
		//Xml file generation
		xmlGeneration = createXmlGenerationAction();
		xmlGeneration.setText("Generate XML configuration file");
		manager.add(xmlGeneration);
		manager.add(new Separator());
		
		//Organise the diagram
		autoOrg = createAutoOrgAction();
		autoOrg.setText("Align to grid");
		manager.add(autoOrg);
		
		//final separator
		manager.add(new Separator("additions"));
	}
	
	/**
	 * @return Action the action to call the organise method
	 */
	private Action createAutoOrgAction() {
		return new Action() {
			public void run() {
				// The editor is looked up by name at click time, not when the menu is built. If it
				// is no longer registered, the action does nothing.
				DiagramEditor diag = CimeroRegistry.getInstance().getDiagramEditor(cimeroDiagramName);
				if (diag != null) {
					diag.organiseDrawingComponent();
				}
			}
		};
	}
	
	/**
	 * @return Action An action to show the errors
	 */
	private Action createShowErrorCallAction() {
		return new Action() {
	
			public void run() {
				DiagramEditor diag = CimeroRegistry.getInstance().getDiagramEditor(cimeroDiagramName);
				if (diag != null) {
					diag.reverseBShowErrors();			
				}
			}
		};
	}
		
	/**
	 * @return Action the validate file action
	 */
	private Action createValidateFileCallAction() {
		return new Action() {
			public void run() {
				Shell shell = new Shell();
				DiagramEditor diag = CimeroRegistry.getInstance().getDiagramEditor(cimeroDiagramName);
				boolean res = false;
				if (diag != null) {
					res = diag.validate();					
				}
				// No dialog appears when the editor is not found.
				if (diag != null) {
					if (res) {
						MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "The validation is correct !");
					}
					else {
						MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "the validation is not correct. Please see error log !");
					}
				}
				shell.dispose();
			}
		};
	}
	
	/**
	 * @return Action the xml configuration file generation action
	 */
	private Action createXmlGenerationAction() {
		return new Action() {
			public void run() {
				Shell shell = new Shell();
				boolean res= false;
				try {
					DiagramEditor diag = CimeroRegistry.getInstance().getDiagramEditor(cimeroDiagramName);
					if (diag != null) {
						res = diag.generateXml();					
						if (!res) {
							MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "Generation failure. Please see log file.");
						}
					}
				} catch (IOException e) {
					// A write error is logged and shown as a generation failure; any other
					// exception is only logged.
					CimeroLog.errorLog("XML file generation exception", e);
					MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "Generation failure. Please see log file.");
				}
				catch (Exception e) {
					CimeroLog.errorLog("XML file generation exception", e);
				}
				shell.dispose();
			}
		};
	}

	/**
	 * @return Action the JBI package generation action
	 */
	private Action createJarGenerationAction() {
		return new Action() {
			public void run() {
				Shell shell = new Shell();
				boolean res= false;
				try {
					DiagramEditor diag = CimeroRegistry.getInstance().getDiagramEditor(cimeroDiagramName);
					if (diag != null) {
						res = diag.generateJar();					
						if (!res) {
							MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "Generation failure. Please see log file.");
						}
					}
										
				} catch (IOException e) {
					// As for XML generation, a write error is logged and shown, other exceptions
					// are logged.
					CimeroLog.errorLog("Jar file generation exception", e);
					MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "Generation failure. Please see log file.");
				}
				catch (Exception e) {
					CimeroLog.errorLog("Jar file generation exception", e);
				}
				shell.dispose();
			}
		};
	}
	
	/**
	 * Test if the package exist
	 * @param iFile the cimero file
	 * @return true if the Jar file exist
	 */
	private boolean testPackageExist(final IFile iFile) {
		boolean bExist=false;
		// The package path comes from getJarPath, so the check and the deploy look at the same file.
		String jarPath = getJarPath(iFile.getLocation().toString());
		File systemFile = new File(jarPath);
		if (systemFile.exists()) {
			bExist = true;
		}
		return bExist;
	}
	
	/**
	 * Get the JBI package path
	 * @param cimeroPath Sting the cimero file path
	 * @return the JBI package path
	 */
	public final String getJarPath(final String cimeroPath) {
		// Replaces the extension with "Jar.zip": "/ws/proj/flow.cimero" gives
		// "/ws/proj/flowJar.zip". Inner dots are kept, as in getCommonPath. With no dot at all,
		// the result is just "Jar.zip".
		String[] tabRegex = cimeroPath.split("\\.");
		String jarPath= "";
		for (int i=0; i< tabRegex.length-1; i++ ) {
				jarPath += tabRegex[i];
				if (i < tabRegex.length-2)
					jarPath += ".";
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
		
		// As in getJarPath, inner dots are kept; only the extension is replaced by "droolsFile".
		String[] tabRegex = cimeroPath.split("\\.");
		String commonPath = "";
		for (int i=0; i< tabRegex.length-1; i++ ) {
			commonPath += tabRegex[i];
			if (i < tabRegex.length-2) 
				commonPath += ".";
		}
		commonPath += "droolsFile";
		// Keeps the last two path segments so the result can be matched against workspace-relative
		// paths: "/ws/proj/flow.cimero" gives "proj/flowdroolsFile".
		String[] tabStr = commonPath.split("/");
		commonPath = "";
		for (int i=tabStr.length-2; i < tabStr.length; i++){
			// With no slash in the path, i starts at -1. That index is skipped, giving "/" plus
			// the name.
			if (i>= 0)
				commonPath += tabStr[i];
			if (i < tabStr.length-1)
				commonPath += "/";
		}
		return commonPath;
		
	}
	
	/**
	 * @return the undeploy Action
	 */
	private Action createUndeployAction() {
		return new Action() {
			public void run() {
				PluginServiceMix pSM = new PluginServiceMix();
				if (pSM.testConnection()) {
					//Get the containing drools files
					IFile file =  CimeroRegistry.getInstance().getDiagramEditor(cimeroDiagramName).getIFile();
					String pathToJar = getJarPath(file.getLocation().toString());
					String commonPath = getCommonPath(file.getLocation().toString());
					
					IResource[] tabRessources = null;
					try {
						tabRessources = file.getParent().members();
					} catch (CoreException e) {
						e.printStackTrace();
					}					
					// Files whose workspace path contains the common path are undeployed before
					// the package. Their results are ignored; only the package result below is
					// reported.
					for (int i=0; i< tabRessources.length; i++) {  
						if (tabRessources[i].getType() == IResource.FILE) {
							if (tabRessources[i].getFullPath().toString().contains(commonPath)) {
								pSM.getDeployer().undeploy(tabRessources[i].getLocation().toString());
							}
						}
					}
					
					int resDeployment = pSM.getDeployer().undeploy(pathToJar);
					// 2 is the only code that logs nothing. Every other value, known or not, is
					// logged as an error.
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
		};
	}
	
	/**
	 * @return the deploy Action
	 */
	private Action createDeployAction() {
		return new Action() {
			public void run() {
				PluginServiceMix pSM = new PluginServiceMix();
				if (pSM.testConnection()) {
					
					//Get the containing drools files
					IFile file =  CimeroRegistry.getInstance().getDiagramEditor(cimeroDiagramName).getIFile();
					// Deploy needs the generated package on disk; undeploy does not check for it.
					if (testPackageExist(file)) {
						String pathToJar = getJarPath(file.getLocation().toString());
						String commonPath = getCommonPath(file.getLocation().toString());
						
						IResource[] tabRessources = null;
						try {
							tabRessources = file.getParent().members();
						} catch (CoreException e) {
							e.printStackTrace();
						}					
						// Matching drools files are deployed before the package, and their return
						// codes are ignored.
						for (int i=0; i< tabRessources.length; i++) {  
							if (tabRessources[i].getType() == IResource.FILE) {
								if (tabRessources[i].getFullPath().toString().contains(commonPath)) {
									pSM.getDeployer().deploy(tabRessources[i].getLocation().toString());
								}
							}
						}
						
						int resDeployment = pSM.getDeployer().deploy(pathToJar);
						// Unlike undeploy, 3 means a copy failure and 4 a failure to remove the
						// previous version.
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
					else {
						Shell monShell = new Shell();
						MessageDialog.openInformation(monShell, "JBI package doesn't exist", "The JBI package to deploy does not exist !You have to generate it before deploy it.");
						monShell.dispose();
					}
					
				}
				else {
					Shell shell = new Shell();
					MessageDialog.openInformation(shell, "CimeroEditor Plug-in", "SMPlugin was not found. Please install it to use this functionnality.");
					shell.dispose();
				}
			
			}
		};
	}
}
