package com.norrinor.cimero.pluginEditor.editors.palette;

import cimeroEditor.CimeroEditorPlugin;

import com.norrinor.cimero.pluginEditor.editors.figure.GeneriqueCimeroFigure;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.BindingComponentModel;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.FTP;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.JMS;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.Mail;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.RSS;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.ScreenOutput;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.ServiceWeb;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.Timer;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Aggregator;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.MessageFilter;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Pipeline;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Routeur;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Splitter;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.Transformeur;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.WireTap;
import com.norrinor.cimero.pluginEditor.utils.classLoader.CimeroClassLoader;
import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Class to create palette for the editor.
 * will automatically find each element's figure thanks to constante
 * 
 */
public final class PaletteRootCimero {
	/** package where are define figure */
	private static final String CURRENTPACKAGE = "com.norrinor.cimero.pluginEditor.editors.figure";
	/** suffixe for bindingcomponent package */
	private static final String BCPACKAGE = "BCFigure";
	/** suffixe for serviceEngine package */
	private static final String SEPACKAGE = "SEFigure";
	/** suffixe for a cimero Figure */
	private static final String SUFFIXEFIGURE = "Figure";

	/**
	 * Holds only static factory methods, so it is never instantiated.
	 */
	private PaletteRootCimero() {
	}

	/**
	 * Creates a control group. This group contains the selection tool.
	 * 
	 * @param root
	 *            the palette root
	 * @return the created control group
	 */
	private static PaletteContainer createControlGroup(final PaletteRoot root) {
		PaletteGroup controlGroup = new PaletteGroup("Control Group");

		List<PaletteEntry> entries = new ArrayList<PaletteEntry>();

		// Add a selection tool to the group
		ToolEntry tool = new SelectionToolEntry();
		entries.add(tool);
		// The selection tool becomes the palette's default entry, so the editor falls back to it
		// after another tool finishes. That is why the root must be passed in.
		root.setDefaultEntry(tool);

		controlGroup.addAll(entries);

		return controlGroup;
	}

	/**
	 * Create and return the service engine drawer entry
	 * 
	 * @return the service engine drawer.
	 */
	private static PaletteContainer createServiceEngineDrawer() {
		
		PaletteDrawer drawer = new PaletteDrawer("Service Engine", null);
		Image img = null;
		List<PaletteEntry> entries = new ArrayList<PaletteEntry>();
		
		// Transformer
		img = getImage(Transformeur.class.getName());
		// The model class is the template, and SimpleFactory builds a new instance of it for each
		// drop, so the class needs an accessible no-argument constructor.
		entries.add(new CombinedTemplateCreationEntry("Transformer",
				"Create a new 'transformer'", Transformeur.class,
				new SimpleFactory(Transformeur.class),
				ImageDescriptor.createFromImage(img), null));
		// Routeur
		img = getImage(Routeur.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Router",
				"Create a new 'message router'", Routeur.class,
				new SimpleFactory(Routeur.class), ImageDescriptor
						.createFromImage(img), null));

		// WireTap
		img = getImage(WireTap.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Tracer",
				"Create a new 'wire-tap'", WireTap.class, new SimpleFactory(
						WireTap.class), ImageDescriptor.createFromImage(img),
				null));
		// Pipeline
		img = getImage(Pipeline.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Enricher",
				"Create a new 'content enricher'", Pipeline.class,
				new SimpleFactory(Pipeline.class), ImageDescriptor
						.createFromImage(img), null));
		// Agregator
		img = getImage(Aggregator.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Aggregator",
				"Create a new 'aggregator'", Aggregator.class,
				new SimpleFactory(Aggregator.class), ImageDescriptor
						.createFromImage(img), null));
		// Splitter
		img = getImage(Splitter.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Splitter",
				"Create a new 'splitter'", Splitter.class, new SimpleFactory(
						Splitter.class), ImageDescriptor.createFromImage(img),
				null));
		// MessageFilter
		img = getImage(MessageFilter.class.getName());
		entries.add(new CombinedTemplateCreationEntry("MessageFilter",
				"Create a new 'message filter '", MessageFilter.class,
				new SimpleFactory(MessageFilter.class), ImageDescriptor
						.createFromImage(img), null));

		drawer.addAll(entries);
		return drawer;
	}

	/**
	 * Create and return the bindingComponnent drawer entry
	 * 
	 * @return Creates the BinginsComponent's drawer.
	 */
	private static PaletteContainer createBindingComponentsDrawer() {
		PaletteDrawer drawer = new PaletteDrawer("Binding Components", null);
		List<PaletteEntry> entries = new ArrayList<PaletteEntry>();
		Image img = null;
		// Mail
		img = getImage(Mail.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Mail",
				"Create a binding component to a Mail server", Mail.class,
				new SimpleFactory(Mail.class), ImageDescriptor
						.createFromImage(img), null));

		// ServiceWeb
		img = getImage(ServiceWeb.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Web Service",
				"Create a binding component to a WebService", ServiceWeb.class,
				new SimpleFactory(ServiceWeb.class), ImageDescriptor
						.createFromImage(img), null));
		// FTP
		img = getImage(FTP.class.getName());
		entries.add(new CombinedTemplateCreationEntry("FTP Server",
				"Create a binding component to a FTP server", FTP.class,
				new SimpleFactory(FTP.class), ImageDescriptor
						.createFromImage(img), null));

		// RSS
		img = getImage(RSS.class.getName());
		entries.add(new CombinedTemplateCreationEntry("RSS flow",
				"Create a binding component to a RSS flow", RSS.class,
				new SimpleFactory(RSS.class), ImageDescriptor
						.createFromImage(img), null));

		// Screen output
		img = getImage(ScreenOutput.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Screen output",
				"Create a binding component to the screen", ScreenOutput.class,
				new SimpleFactory(ScreenOutput.class), ImageDescriptor
						.createFromImage(img), null));
		// JMS
		img = getImage(JMS.class.getName());
		entries.add(new CombinedTemplateCreationEntry("JMS server",
				"Create a binding component to a JMS server", JMS.class,
				new SimpleFactory(JMS.class), ImageDescriptor
						.createFromImage(img), null));

		// Timer
		img = getImage(Timer.class.getName());
		entries.add(new CombinedTemplateCreationEntry("Timer",
				"Create a binding component to a timer", Timer.class,
				new SimpleFactory(Timer.class), ImageDescriptor
						.createFromImage(img), null));
		
		drawer.addAll(entries);
		return drawer;
	}

	/**
	 * Creates the connection drawer entry
	 * 
	 * @return the generated PaletteDrawer
	 */
	private static PaletteContainer createConnectionDrawer() {
		PaletteDrawer drawer = new PaletteDrawer("Connections", null);
		List<PaletteEntry> entries = new ArrayList<PaletteEntry>();

		// Simple Flow
		Image img = getImageFromPath("icons" + File.separator
				+ "ico_arrow.jpg");
		entries.add(new ConnectionCreationToolEntry("Simple",
				"Create a simple connection", null, ImageDescriptor
						.createFromImage(img), null));
		// The seperator
		PaletteSeparator separator = new PaletteSeparator(
				"id.palette.separator");
		// Users cannot edit or remove the separator from the palette.
		separator.setUserModificationPermission(
				PaletteEntry.PERMISSION_NO_MODIFICATION);
		separator.setVisible(true);
		entries.add(separator);

		drawer.addAll(entries);
		return drawer;
	}

	/**
	 * Creates PaletteEntries and groups for the palette.
	 * 
	 * @param root
	 *            the root of the palette
	 * @return a list of categories
	 */
	private static List<PaletteEntry> createCategories(final PaletteRoot root) {
		List<PaletteEntry> categories = new ArrayList<PaletteEntry>();

		categories.add(createControlGroup(root));

		// The order here is the order of the palette: control group, connections, service engines,
		// then binding components.
		categories.add(createConnectionDrawer());
		categories.add(createServiceEngineDrawer());
		categories.add(createBindingComponentsDrawer());
		return categories;
	}

	/**
	 * Creates the PaletteRoot and adds all palette elements.
	 * 
	 * @return a new PaletteRoot
	 */
	public static PaletteRoot createPalette() {
		PaletteRoot paletteRoot = new PaletteRoot();
		// The root is passed down before the categories are added, so the control group can
		// register its default entry on this same root.
		paletteRoot.addAll(createCategories(paletteRoot));
		return paletteRoot;
	}

	/**
	 * Return the image directly
	 * @param pathToIcon image's path
	 * @return the shared image of the plug-in
	 */
	private static Image getImageFromPath(final String pathToIcon) {
		return CimeroEditorPlugin.getImage(pathToIcon);
		
	}

	/**
	 * 
	 * @param modelPath fullpathname of the model
	 * @return an image with the path to the icon
	 */
	private static Image getImage(final String modelPath) {
		// The icon path comes from a throwaway figure instance, not from a fixed table.
		String pathToIcon = getPathToIcon(modelPath);

		return CimeroEditorPlugin.getImage(pathToIcon);
	}
        
        /**
         * Instantiates the model and its matching figure to read the icon path.
         * @param modelName fullpathname of the model
         * @return the path to the icon, or "" if model or figure cannot be created
         */
        public static String getPathToIcon(String modelName) {
            // Builds the figure class name from the model. For example "…model.SEModel.Splitter"
            // gives "com.norrinor.cimero.pluginEditor.editors.figure.SEFigure.SplitterFigure".
            String fullPackageClass = CURRENTPACKAGE;
            GeneriqueCimeroModel model = null;
            
            try {
                // The model is created only to read its simple name and test its type. It must
                // have a no-argument constructor and extend GeneriqueCimeroModel.
                model = (GeneriqueCimeroModel) CimeroClassLoader.newInstance(modelName, new Object[0]);
            } catch (Exception e) {
                // A failed model creation returns "" without logging, unlike the figure failures
                // below.
                return "";
            }
            String simpleName = model.getClass().getSimpleName();

            // Any model that is not a BindingComponentModel is treated as a service engine.
            if (model instanceof BindingComponentModel) {
                fullPackageClass += "." + BCPACKAGE;
            } else {
                fullPackageClass += "." + SEPACKAGE;
            }
            fullPackageClass +=  "." + simpleName + SUFFIXEFIGURE;

            GeneriqueCimeroFigure genFigure = null;

            // Both branches create the figure the same way; only the logged message differs.
            if (model instanceof BindingComponentModel) {
                try {
                    genFigure = (GeneriqueCimeroFigure) CimeroClassLoader
                            .newInstance(fullPackageClass, new Object[0]);
                } catch (Exception e) {
                    CimeroLog.errorLog("the BC figure" + fullPackageClass
                            + "cannot be create", e);
                    return "";

                }
            } else {
                try {
                    genFigure = (GeneriqueCimeroFigure) CimeroClassLoader
                            .newInstance(fullPackageClass, new Object[0]);
                } catch (Exception e) {
                    CimeroLog.errorLog("the SE figure" + fullPackageClass
                            + "cannot be create", e);
                    return "";
                }
            }
            // The icon path is whatever the figure reports.
            return genFigure.getPathToIcon();
        }
}
