/*
 * Drives the diagram editor in a live workbench. Each test gets a fresh editor.test project with
 * an empty flow.cimero opened in the editor, and tearDown closes editors without saving and
 * deletes the project. The helpers build the requests that the palette, the connection tool and
 * moves would send, and execute the resulting commands on the editor's command stack, so edits
 * mark the editor dirty. The tests cover create, connect, save and reopen; delete, move, grid
 * alignment and the Properties view; and the validate, generate, deploy and undeploy menu items.
 */
package cimeroEditor.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norrinor.cimero.pluginEditor.editors.CimeroRegistry;
import com.norrinor.cimero.pluginEditor.editors.DiagramEditor;
import com.norrinor.cimero.pluginEditor.editors.figure.GeneriqueCimeroFigure;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.ScreenOutput;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.Timer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The diagram editor in the workbench: its GEF parts, commands, save and context menu. */
public class EditorTest {

    /**
     * Reset by setUp for each test; open replaces editor and viewer when a test reopens the file.
     */
    private IProject project;
    private IFile file;
    private DiagramEditor editor;
    private GraphicalViewer viewer;

    private static IWorkbenchPage page() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    }

    @Before
    public void setUp() throws Exception {
        project = ResourcesPlugin.getWorkspace().getRoot().getProject("editor.test"); // a dot in the folder name
        project.create(null);
        project.open(null);
        file = project.getFile("flow.cimero");
        // Empty content, so the editor opens an empty diagram, as createSaveReopen asserts.
        file.create(new ByteArrayInputStream(new byte[0]), true, null);
        open();
    }

    @After
    public void tearDown() throws Exception {
        // false drops unsaved changes, so no save prompt blocks teardown.
        page().closeAllEditors(false);
        project.delete(true, null);
    }

    private void open() throws Exception {
        editor = (DiagramEditor) IDE.openEditor(page(), file);
        viewer = (GraphicalViewer) editor.getAdapter(GraphicalViewer.class);
    }

    private GraphicalEditPart part(Object model) {
        // Null when the model has no edit part, e.g. after its deletion.
        return (GraphicalEditPart) viewer.getEditPartRegistry().get(model);
    }

    /**
     * Runs the part's command for the request on the editor's stack, as a tool would.
     */
    private void exec(EditPart part, Request request) {
        ((CommandStack) editor.getAdapter(CommandStack.class)).execute(part.getCommand(request));
    }

    /** drops a new component of the palette's factory at (x, y) */
    private GeneriqueCimeroModel create(Class<?> type, int x, int y) {
        CreateRequest r = new CreateRequest();
        // The request caches the object its factory creates, so getNewObject below returns the
        // model that was added at (x, y).
        r.setFactory(new SimpleFactory(type));
        r.setLocation(new Point(x, y));
        exec(viewer.getContents(), r);
        return (GeneriqueCimeroModel) r.getNewObject();
    }

    /** the connection tool: a click on the source, then on the target */
    private void connect(GeneriqueCimeroModel source, GeneriqueCimeroModel target) {
        CreateConnectionRequest r = new CreateConnectionRequest();
        // The start command from the source is stored in the request; the end step on the target
        // builds the connection command from it.
        r.setType(RequestConstants.REQ_CONNECTION_START);
        r.setStartCommand(part(source).getCommand(r));
        r.setType(RequestConstants.REQ_CONNECTION_END);
        exec(part(target), r);
    }

    /** shows the editor's context menu and clicks its item */
    private void menu(String text) {
        Menu menu = viewer.getContextMenu().getMenu();
        // The Show event fills the menu through its listeners before the items are searched.
        menu.notifyListeners(SWT.Show, new Event());
        for (MenuItem item : menu.getItems()) {
            if (text.equals(item.getText())) {
                // A Selection event runs the item's action as a click would; only the first item
                // with that text is used.
                item.notifyListeners(SWT.Selection, new Event());
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    private boolean valideDraw(GeneriqueCimeroModel m) {
        // Reads the figure's validity flag, which Show errors toggles.
        return ((GeneriqueCimeroFigure) part(m).getFigure()).isValideDraw();
    }

    @Test
    public void createSaveReopen() throws Exception {
        String key = file.getFullPath().toString();
        // The registry keys open editors by the file's workspace path.
        assertSame(editor, CimeroRegistry.getInstance().getDiagramEditor(key));
        assertTrue(editor.getDiagram().getLstCimeroObject().isEmpty());
        GeneriqueCimeroModel timer = create(Timer.class, 30, 40);
        GeneriqueCimeroModel screen = create(ScreenOutput.class, 200, 60);
        connect(timer, screen);
        assertEquals(2, viewer.getContents().getChildren().size());
        assertEquals(1, part(timer).getSourceConnections().size());
        // The new timer's name is myTimer followed by the file's base name, flow.
        assertEquals("myTimerflow", timer.getName());
        assertTrue(editor.isDirty());
        editor.doSave(null);
        assertFalse(editor.isDirty());
        // Closing unregisters the editor, so the key then maps to null.
        page().closeEditor(editor, false);
        assertNull(CimeroRegistry.getInstance().getDiagramEditor(key));

        open();
        List<GeneriqueCimeroModel> nodes = editor.getDiagram().getLstCimeroObject();
        assertEquals(2, nodes.size());
        // The reloaded nodes keep creation order and locations.
        GeneriqueCimeroModel t = nodes.get(0), s = nodes.get(1);
        assertEquals(timer.getName(), t.getName());
        assertEquals(screen.getName(), s.getName());
        assertEquals(new Point(30, 40), t.getLocation());
        assertEquals(new Point(200, 60), s.getLocation());
        // The connection points at the reloaded screen object itself.
        assertSame(s, t.getOutgoingConnections().get(0).getTarget());
        assertEquals(1, part(s).getTargetConnections().size());
    }

    @Test
    public void deleteMoveAlignProperties() throws Exception {
        GeneriqueCimeroModel timer = create(Timer.class, 30, 40);
        GeneriqueCimeroModel screen = create(ScreenOutput.class, 200, 60);
        connect(timer, screen);
        // Deleting the screen also removes its connection from the timer and drops its edit part.
        exec(part(screen), new GroupRequest(RequestConstants.REQ_DELETE));
        assertEquals(1, editor.getDiagram().getLstCimeroObject().size());
        assertTrue(timer.getOutgoingConnections().isEmpty());
        assertNull(part(screen));

        // flush brings the viewer's parts up to date before the move is built.
        viewer.flush();
        ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
        move.setEditParts(part(timer));
        move.setMoveDelta(new Point(13, 27));
        exec(part(timer), move);
        // The delta adds to the location: (30, 40) + (13, 27) = (43, 67).
        assertEquals(new Point(43, 67), timer.getLocation());
        menu("Align to grid");
        // Align to grid moves (43, 67) to the grid point (40, 60).
        assertEquals(new Point(40, 60), timer.getLocation());

        // the Properties view shows the selected component's properties
        PropertySheetPage sheet = (PropertySheetPage) editor.getAdapter(IPropertySheetPage.class);
        // A throwaway shell hosts the sheet's control and is disposed once the values are read.
        Shell shell = new Shell();
        sheet.createControl(shell);
        sheet.selectionChanged(editor, new StructuredSelection(part(timer)));
        List<String> values = new ArrayList<String>();
        for (TreeItem item : ((Tree) sheet.getControl()).getItems()) {
            // Column 1 of the property tree holds the values; the timer's name must be among them.
            values.add(item.getText(1));
        }
        shell.dispose();
        assertTrue(values.toString(), values.contains(timer.getName()));
    }

    @Test
    public void contextMenu() throws Exception {
        final List<String> log = new ArrayList<String>();
        // Keeps only messages from the cimeroEditor plug-in, so other platform log entries don't
        // affect the checks.
        ILogListener listener = (status, plugin) -> {
            if ("cimeroEditor".equals(status.getPlugin())) {
                log.add(status.getMessage());
            }
        };
        GeneriqueCimeroModel timer = create(Timer.class, 30, 40);
        GeneriqueCimeroModel screen = create(ScreenOutput.class, 200, 60);
        connect(timer, screen);
        // the timer has no period: invalid
        assertTrue(valideDraw(timer));
        // Show errors marks only the invalid timer; the second click clears the mark.
        menu("Show errors");
        assertFalse(valideDraw(timer));
        assertTrue(valideDraw(screen));
        menu("Show errors");
        assertTrue(valideDraw(timer));

        // The deployed zip is the file base name followed by Jar.zip, in the deploy folder.
        File deployed = new File(System.getProperty("smplugin.deployDir"), "flowJar.zip");
        Platform.addLogListener(listener);
        try {
            // Each action that opens a dialog gets an ESC answer arranged first, so the test does
            // not block.
            TestUtil.answerDialog(SWT.ESC);
            menu("Validate this file");
            assertTrue(log.toString(), log.toString().contains("Period"));
            TestUtil.answerDialog(SWT.ESC);
            menu("Generate XML configuration file");
            // With the diagram invalid, generating XML writes no flow.xml.
            assertFalse(project.getFile("flow.xml").exists());
            // Nothing is generated yet, so deploy shows the error dialog.
            assertEquals("JBI package doesn't exist", DeployTest.dialogTitle(() -> menu("Deploy on ServiceMix")));

            // With a period set, the diagram is valid and validation logs nothing.
            timer.setPropertyValue("period", "1000");
            log.clear();
            TestUtil.answerDialog(SWT.ESC);
            menu("Validate this file");
            assertEquals("[]", log.toString());
        } finally {
            // Removed even when an assertion fails, so the listener does not outlive the test.
            Platform.removeLogListener(listener);
        }
        menu("Generate XML configuration file");
        menu("Generate JBI package");
        for (String name : new String[] {"flow.xml", "flowJar.zip"}) {
            assertTrue(name, project.getFile(name).exists());
            // Checks both the workspace resource and the file on disk.
            assertTrue(name, project.getFile(name).getLocation().toFile().isFile());
        }
        // Deploy copies flowJar.zip into the deploy folder, and undeploy deletes it again.
        menu("Deploy on ServiceMix");
        assertTrue(deployed.isFile());
        menu("Undeploy from ServiceMix");
        assertFalse(deployed.exists());
    }
}
