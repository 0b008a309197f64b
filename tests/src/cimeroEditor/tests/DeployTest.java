/*
 * Tests the Deploy and Undeploy popup actions on a selected .cimero file by comparing snapshots of
 * the deploy folder named by smplugin.deployDir. Deploying with no generated package must show an
 * error dialog and copy nothing. After ServiceMixGenerator builds the package, only this diagram's
 * zip and drools file may be copied. A non-existent deploy folder must log the no-server message,
 * and undeploy must restore the starting contents. dialogTitle is shared with EditorTest.
 */
package cimeroEditor.tests;

import static org.junit.Assert.*;

import com.norrinor.cimero.pluginEditor.generator.serviceMixGenerator.ServiceMixGenerator;
import com.norrinor.cimero.pluginEditor.popupMenu.DeployAction;
import com.norrinor.cimero.pluginEditor.popupMenu.UndeployAction;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** Deploy / Undeploy of a .cimero file selected in the workbench, through SMPlugin's Deployer. */
public class DeployTest {

    private static final String DIR = "smplugin.deployDir";

    /**
     * A sorted snapshot; comparing the before and after sets separates this test's files from ones
     * already in the folder.
     */
    private static Set<String> deployed() {
        return new TreeSet<>(Arrays.asList(new File(System.getProperty(DIR)).list()));
    }

    /** @return the title of the dialog that run opens (it is then closed) */
    static String dialogTitle(Runnable run) {
        // A one-element array so the timer lambda can store the title.
        final String[] title = {null};
        final Display display = Display.getCurrent();
        // Fires after 300 ms while run is blocked in its modal dialog, and records the visible
        // dialog shell's title.
        display.timerExec(300, () -> {
            for (Shell s : display.getShells()) {
                if (s.isVisible() && s.getData() instanceof Dialog) {
                    title[0] = s.getText();
                }
            }
        });
        // Arranged before run, because the modal dialog blocks run until it is answered.
        TestUtil.answerDialog(SWT.ESC);
        run.run();
        return title[0];
    }

    @Test
    public void deployAndUndeploySelectedFile() throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("deploy.test");
        project.create(null);
        project.open(null);
        // dots in the folder and in the file's base name stay in the package path
        IFile file = project.getFile("my.flow.cimero");
        file.create(new ByteArrayInputStream(new byte[0]), true, null);
        StructuredSelection selection = new StructuredSelection(file);
        DeployAction deploy = new DeployAction();
        deploy.selectionChanged(null, selection);
        Set<String> before = deployed();

        // No package has been generated yet, so deploy opens the error dialog and the folder is
        // unchanged.
        assertEquals("JBI package doesn't exist", dialogTitle(() -> deploy.run(null)));
        assertEquals(before, deployed());

        // The package is generated beside the file, so the base name my.flow prefixes each output.
        assertTrue(new ServiceMixGenerator(GeneratorTest.validDiagram(), file.getLocation().toOSString()).generateJar());
        // the drools file of another diagram stays
        project.getFile("otherdroolsFilemyRouter.drl").create(new ByteArrayInputStream(new byte[0]), true, null);
        project.refreshLocal(IResource.DEPTH_INFINITE, null);
        deploy.run(null);
        Set<String> all = new TreeSet<>(before);
        // Only this diagram's outputs, with the base name my.flow, are copied;
        // otherdroolsFilemyRouter.drl stays behind.
        all.addAll(Arrays.asList("my.flowJar.zip", "my.flowdroolsFilemyRouter.drl"));
        assertEquals(all, deployed());

        // a deploy folder that does not exist: no ServiceMix server is started
        String dir = System.getProperty(DIR);
        List<String> logged = new ArrayList<>();
        ILogListener listener = (status, plugin) -> logged.add(status.getMessage());
        Platform.addLogListener(listener);
        // A folder that does not exist makes the deployer report no server. The finally block
        // restores the property and listener even if deploy throws.
        System.setProperty(DIR, new File(dir, "missing").getPath());
        try {
            deploy.run(null);
        } finally {
            System.setProperty(DIR, dir);
            Platform.removeLogListener(listener);
        }
        assertTrue(logged.contains("No ServiceMix server is started !"));

        UndeployAction undeploy = new UndeployAction();
        undeploy.selectionChanged(null, selection);
        undeploy.run(null);
        // Undeploy removes both copied files, leaving the starting set.
        assertEquals(before, deployed());
        project.delete(true, null);
    }
}
