/*
 * Checks that each of the 14 model kinds, shown through an edit part, gets a figure class named
 * after it whose images load from the plugin. It also checks that figures swap images on validity
 * and show ports by mode, and that the palette offers the expected groups and creation tools. The
 * tests share nothing but the MODELS table and the figure helper.
 */
package cimeroEditor.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cimeroEditor.CimeroEditorPlugin;

import com.norrinor.cimero.pluginEditor.editors.figure.GeneriqueCimeroFigure;
import com.norrinor.cimero.pluginEditor.editors.figure.BCFigure.INOUTFigure;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.*;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.*;
import com.norrinor.cimero.pluginEditor.editors.palette.PaletteRootCimero;
import com.norrinor.cimero.pluginEditor.editors.parts.GeneriqueCimeroPart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.swt.graphics.Image;
import org.junit.Test;

/** The figures found by the model's name and the palette. */
public class FigurePaletteTest {

    /**
     * The palette test compares its creation templates with this table as a set, so a kind added
     * to the palette must be added here too.
     */
    private static final Class<?>[] MODELS = { JMS.class, Mail.class, FTP.class, RSS.class, Timer.class,
        ScreenOutput.class, ServiceWeb.class, Pipeline.class, Aggregator.class, Transformeur.class,
        Splitter.class, MessageFilter.class, WireTap.class, Routeur.class };

    /** the figure as the edit part creates it (getCimeroFigure) */
    private static GeneriqueCimeroFigure figure(Class<?> model) throws Exception {
        // The part gets the model's class name and a null first argument, then a fresh instance
        // from the model's no-argument constructor, before getFigure is asked for its figure.
        GeneriqueCimeroPart part = new GeneriqueCimeroPart(null, false, model.getName());
        part.setModel(model.getDeclaredConstructor().newInstance());
        return (GeneriqueCimeroFigure) part.getFigure();
    }

    @Test
    public void figureOfEachModelFoundByName() throws Exception {
        for (Class<?> m : MODELS) {
            GeneriqueCimeroFigure f = figure(m);
            // Binding components are expected in the BCFigure package and the rest in SEFigure;
            // e.g. for Splitter, if it is not a BindingComponentModel, the class name must end in
            // SEFigure.SplitterFigure.
            String bc = BindingComponentModel.class.isAssignableFrom(m) ? "BCFigure." : "SEFigure.";
            assertTrue(f.getClass().getName().endsWith(bc + m.getSimpleName() + "Figure"));
            assertEquals(f.getPathToIcon(), PaletteRootCimero.getPathToIcon(m.getName()));
            for (String path : new String[] { f.getPathToFigure(), f.getPathToErrorFigure(), f.getPathToIcon() }) {
                // createImage(false) returns null instead of a default image when the file cannot
                // be read, which assertNotNull reports with the path; each image is disposed at
                // once to free its SWT resource.
                Image image = CimeroEditorPlugin.getImageDescriptor(path).createImage(false);
                assertNotNull(path, image);
                image.dispose();
            }
        }
    }

    @Test
    public void valideDrawSwapsTheImage() throws Exception {
        for (Class<?> m : new Class<?>[] { Mail.class, Splitter.class }) {
            GeneriqueCimeroFigure f = figure(m);
            // The children are copied before the switch, so the later checks compare against the
            // valid state.
            List<IFigure> valid = new ArrayList<IFigure>(f.getChildren());
            f.setValideDraw(false);
            assertFalse(f.isValideDraw());
            // Going invalid keeps the child count but replaces at least one child; going back
            // restores the same children, compared as sets so their order does not matter.
            assertEquals(valid.size(), f.getChildren().size());
            assertFalse(f.getChildren().containsAll(valid));
            f.setValideDraw(true);
            assertEquals(new HashSet<IFigure>(valid), new HashSet<IFigure>(f.getChildren()));
        }
    }

    @Test
    public void refreshPortShowsTheSquaresOfTheMode() throws Exception {
        INOUTFigure f = (INOUTFigure) figure(ServiceWeb.class);
        IFigure in = f.getConnectionAnchor("input").getOwner(), out = f.getConnectionAnchor("output").getOwner();
        // The two flags are input and output; each call must show only the square of its mode and
        // hide the other.
        f.refreshPort(true, false);
        assertTrue(in.isVisible() && !out.isVisible());
        f.refreshPort(false, true);
        assertTrue(!in.isVisible() && out.isVisible());
    }

    @Test
    public void paletteHasFourGroupsAndSixteenTools() {
        PaletteRoot root = PaletteRootCimero.createPalette();
        List<Integer> tools = new ArrayList<Integer>();
        List<Object> templates = new ArrayList<Object>();
        // Counts the tool entries of each top-level group, requiring each to have a small icon,
        // and collects the template of every combined creation entry.
        for (Object group : root.getChildren()) {
            int n = 0;
            for (Object e : ((PaletteContainer) group).getChildren()) {
                if (e instanceof ToolEntry) {
                    n++;
                    assertNotNull(((ToolEntry) e).getLabel(), ((ToolEntry) e).getSmallIcon());
                }
                if (e instanceof CombinedTemplateCreationEntry) {
                    templates.add(((CombinedTemplateCreationEntry) e).getTemplate());
                }
            }
            tools.add(n);
        }
        // The groups hold 1, 1, 7 and 7 tools, 16 in all; the second group starts with the
        // "Simple" connection tool, and the 14 templates must be exactly the model classes.
        assertEquals(Arrays.asList(1, 1, 7, 7), tools);
        assertTrue(root.getDefaultEntry() instanceof SelectionToolEntry);
        Object simple = ((PaletteContainer) root.getChildren().get(1)).getChildren().get(0);
        assertTrue(simple instanceof ConnectionCreationToolEntry);
        assertEquals("Simple", ((ToolEntry) simple).getLabel());
        assertEquals(new HashSet<Object>(Arrays.asList(MODELS)), new HashSet<Object>(templates));
    }
}
