package com.norrinor.cimero.pluginEditor.editors;

import com.norrinor.cimero.pluginEditor.editors.commands.NodeMoveCommand;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.editors.palette.PaletteRootCimero;
import com.norrinor.cimero.pluginEditor.editors.parts.CimeroPartFactory;
import com.norrinor.cimero.pluginEditor.editors.parts.GeneriqueCimeroPart;
import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.ServiceMixGenerator;
import com.norrinor.cimero.pluginEditor.popupMenu.ContextPopupMenu;
import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;
import com.norrinor.cimero.pluginEditor.validator.Validator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EventObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.properties.UndoablePropertySheetEntry;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * The editor of the .cimero files: a diagram of ServiceMix components with its palette.
 */
public class DiagramEditor extends GraphicalEditorWithPalette {

    /** grid step of "Align to grid", in pixels */
    private static final int GRID = 20;

    /** the edited diagram */
    private Diagram diagram;

    /** name of the editor in the CimeroRegistry: workspace path of the file */
    private String registryName;

    /** true when the invalid components show their error figure */
    private boolean bShowErrors = false;

    /** the palette, asked for by the constructor and again by the palette viewer */
    private PaletteRoot paletteRoot;

    /**
     * Build the editor.
     */
    public DiagramEditor() {
        setEditDomain(new DefaultEditDomain(this));
    }

    /**
     * Reads the diagram of the file (an empty file gives a new diagram) and registers the editor.
     * @param site IEditorSite
     * @param input IEditorInput of an IFile
     * @throws PartInitException if the file cannot be read
     */
    @Override
    public void init(final IEditorSite site, final IEditorInput input) throws PartInitException {
        IFile file = ((IFileEditorInput) input).getFile();
        try (InputStream in = file.getContents(true)) {
            byte[] data = in.readAllBytes();
            diagram = data.length == 0 ? new Diagram()
                    : Diagram.makeFromStream(new ByteArrayInputStream(data));
        } catch (Exception e) {
            throw new PartInitException("The file " + file.getName() + " cannot be read", e);
        }
        // the components' names are built from it (GeneriqueCimeroModel.setDiagram)
        diagram.setCimeroDiagramName(file.getName());
        super.init(site, input);
        setPartName(file.getName());
        registryName = file.getFullPath().toString();
        CimeroRegistry.getInstance().register(registryName, this);
    }

    @Override
    public void dispose() {
        CimeroRegistry.getInstance().remove(registryName);
        super.dispose();
    }

    @Override
    protected PaletteRoot getPaletteRoot() {
        if (paletteRoot == null) {
            paletteRoot = PaletteRootCimero.createPalette();
        }
        return paletteRoot;
    }

    @Override
    protected void initializePaletteViewer() {
        super.initializePaletteViewer();
        getPaletteViewer().addDragSourceListener(
                new TemplateTransferDragSourceListener(getPaletteViewer()));
    }

    @Override
    protected void configureGraphicalViewer() {
        super.configureGraphicalViewer();
        GraphicalViewer viewer = getGraphicalViewer();
        viewer.setRootEditPart(new ScalableFreeformRootEditPart());
        viewer.setEditPartFactory(new CimeroPartFactory(this));
        viewer.setContextMenu(new ContextPopupMenu(registryName));
    }

    @Override
    protected void initializeGraphicalViewer() {
        getGraphicalViewer().setContents(diagram);
        getGraphicalViewer().addDropTargetListener(
                new TemplateTransferDropTargetListener(getGraphicalViewer()));
    }

    /**
     * @param monitor IProgressMonitor
     */
    @Override
    public void doSave(final IProgressMonitor monitor) {
        try {
            getIFile().setContents(diagram.getAsStream(), true, false, monitor);
            getCommandStack().markSaveLocation();
        } catch (Exception e) {
            CimeroLog.errorLog("The diagram cannot be saved", e);
        }
    }

    /**
     * The editor is dirty while the command stack says so.
     * @param event EventObject
     */
    @Override
    public void commandStackChanged(final EventObject event) {
        firePropertyChange(PROP_DIRTY);
        super.commandStackChanged(event);
    }

    /**
     * The Properties view shows the model (an IPropertySource) of the selected part; its changes
     * go through the command stack.
     * @param type Class
     * @return Object
     */
    @Override
    public Object getAdapter(final Class type) {
        if (type == IPropertySheetPage.class) {
            PropertySheetPage page = new PropertySheetPage();
            page.setRootEntry(new UndoablePropertySheetEntry(getCommandStack()));
            page.setPropertySourceProvider(new IPropertySourceProvider() {
                public IPropertySource getPropertySource(final Object object) {
                    if (object instanceof EditPart
                            && ((EditPart) object).getModel() instanceof IPropertySource) {
                        return (IPropertySource) ((EditPart) object).getModel();
                    }
                    return null;
                }
            });
            return page;
        }
        return super.getAdapter(type);
    }

    /**
     * @return the edited .cimero file
     */
    public final IFile getIFile() {
        return ((IFileEditorInput) getEditorInput()).getFile();
    }

    /**
     * @return the edited diagram
     */
    public final Diagram getDiagram() {
        return diagram;
    }

    /**
     * @return true when the invalid components show their error figure
     */
    public final boolean isBShowErrors() {
        return bShowErrors;
    }

    /**
     * @return true if the diagram is valid (the reasons go to the Error Log)
     */
    public final boolean validate() {
        return new Validator().validate(diagram, diagram.getCimeroDiagramName());
    }

    /**
     * Shows or hides the error figure of the invalid components.
     */
    public final void reverseBShowErrors() {
        bShowErrors = !bShowErrors;
        for (Object part : getGraphicalViewer().getContents().getChildren()) {
            ((GeneriqueCimeroPart) part).setBShowErrors(bShowErrors);
            ((GeneriqueCimeroPart) part).refreshVisuals();
        }
    }

    /**
     * Align to grid: each component's location is snapped to the nearest grid point.
     */
    public final void organiseDrawingComponent() {
        CompoundCommand command = new CompoundCommand("Align to grid");
        for (GeneriqueCimeroModel node : diagram.getLstCimeroObject()) {
            Point p = node.getLocation();
            Point snapped = new Point(Math.round(p.x / (float) GRID) * GRID,
                    Math.round(p.y / (float) GRID) * GRID);
            if (!snapped.equals(p)) {
                command.add(new NodeMoveCommand(node, snapped));
            }
        }
        getCommandStack().execute(command);
    }

    /**
     * Generates the ServiceMix XML configuration file beside the .cimero file.
     * @return false if the diagram is invalid or the generation failed
     * @throws IOException on a write error
     */
    public final boolean generateXml() throws IOException {
        boolean res = new ServiceMixGenerator(diagram, getIFile().getLocation().toOSString())
                .generateXml();
        refreshFolder();
        return res;
    }

    /**
     * Generates the JBI package (and the drools files) beside the .cimero file.
     * @return false if the diagram is invalid or the generation failed
     * @throws IOException on a write error
     */
    public final boolean generateJar() throws IOException {
        boolean res = new ServiceMixGenerator(diagram, getIFile().getLocation().toOSString())
                .generateJar();
        refreshFolder();
        return res;
    }

    /**
     * Refreshes the folder of the file so that the generated files show in the workspace.
     */
    private void refreshFolder() {
        try {
            getIFile().getParent().refreshLocal(IResource.DEPTH_ONE, null);
        } catch (CoreException e) {
            CimeroLog.errorLog("The folder of the diagram cannot be refreshed", e);
        }
    }
}
