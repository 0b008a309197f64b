/*
 * Checks the model rules directly: unique naming when a model joins a diagram, making and refusing
 * connections through ConnectionCreateCommand and a CommandStack, and choosing destinations by
 * combo index. It also covers the binding-component mode toggle, name edits, node removal, the
 * stream round trip with its events, the validity of each kind and the Validator. Where the model
 * opens a dialog, TestUtil.answerDialog is called before the action that opens it, so that order
 * matters. Every diagram is built by diagram(), which joins models the way the editor does.
 */
package cimeroEditor.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norrinor.cimero.pluginEditor.editors.commands.ConnectionCreateCommand;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.*;
import com.norrinor.cimero.pluginEditor.editors.model.SEModel.*;
import com.norrinor.cimero.pluginEditor.validator.Validator;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.SWT;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.junit.Test;

/** The model rules the editor, the generator and the validator rest on. */
public class ModelTest {

    /**
     * Id of the main destination combo; its value is an index into the diagram's other models, 0
     * being the empty entry.
     */
    private static final String DEST = "destination service";

    /** a diagram "flow.cimero" holding the models, added as the editor does (addNode, then setDiagram) */
    private static Diagram diagram(GeneriqueCimeroModel... models) throws Exception {
        // The name is set before any model joins; names such as myAggregatorflow in
        // uniqueNamingOnSetDiagram are given under it.
        Diagram d = new Diagram();
        d.setCimeroDiagramName("flow.cimero");
        for (GeneriqueCimeroModel m : models) {
            d.addNode(m);
            m.setDiagram(d);
        }
        return d;
    }

    /**
     * The command is built but not executed, so a caller can first test canExecute or hand it to a
     * CommandStack.
     */
    private static ConnectionCreateCommand connect(GeneriqueCimeroModel s, GeneriqueCimeroModel t) {
        ConnectionCreateCommand c = new ConnectionCreateCommand();
        c.setSource(s);
        c.setTarget(t);
        return c;
    }

    /**
     * Target of the i-th outgoing connection, counted in creation order.
     */
    private static GeneriqueCimeroModel target(GeneriqueCimeroModel m, int i) {
        return m.getOutgoingConnections().get(i).getTarget();
    }

    /** a valid flow: web service -> transformer -> screen output */
    private static Diagram flow() throws Exception {
        ServiceWeb sw = new ServiceWeb();
        Transformeur t = new Transformeur();
        ScreenOutput so = new ScreenOutput();
        Diagram d = diagram(sw, t, so);
        // With these two values the flow passes Validator.validate in
        // validatorChecksTheConnections.
        sw.setHostNameAdress("http://h");
        t.setXslFile("a.xsl");
        connect(sw, t).execute();
        connect(t, so).execute();
        return d;
    }

    @Test
    public void uniqueNamingOnSetDiagram() throws Exception {
        Aggregator a1 = new Aggregator(), a2 = new Aggregator(), a3 = new Aggregator();
        diagram(a1, a2, a3);
        assertEquals("myAggregatorflow", a1.getName());
        assertEquals("myAggregator 1", a2.getName());
        assertEquals("myAggregator 2", a3.getName());
    }

    @Test
    public void connectionMadeAndRefused() {
        Aggregator a = new Aggregator();
        Transformeur t = new Transformeur(), t2 = new Transformeur();
        CommandStack stack = new CommandStack();
        ConnectionCreateCommand c = connect(a, t);
        assertTrue(c.canExecute());
        // It runs through the stack so the later undo can remove it.
        stack.execute(c);
        assertSame(t, target(a, 0));
        // One connection object is shared by both ends, listed as outgoing at the source and
        // incoming at the target.
        assertSame(a.getOutgoingConnections().get(0), t.getIncomingConnections().get(0));
        // A second connection to the same target and a connection to itself are refused before
        // execution.
        assertFalse(connect(a, t).canExecute());
        assertFalse(connect(a, a).canExecute());
        assertFalse(connect(a, new ServiceWeb()).canExecute()); // a BC in output mode receives nothing
        // the aggregator has a single output: the model's dialog refuses the second one
        ConnectionCreateCommand full = connect(a, t2);
        // canExecute still passes: the one-output limit is only applied when the command executes.
        assertTrue(full.canExecute());
        TestUtil.answerDialog(SWT.ESC);
        stack.execute(full);
        assertEquals(1, a.getOutgoingConnections().size());
        // five inputs: the sixth source keeps no half-made connection
        for (int i = 0; i < 5; i++) {
            // Five executions fill the transformer's inputs; the sixth, refused through the
            // dialog, must leave neither end holding the connection.
            connect(new Transformeur(), t2).execute();
        }
        Transformeur sixth = new Transformeur();
        TestUtil.answerDialog(SWT.ESC);
        connect(sixth, t2).execute();
        assertEquals(5, t2.getIncomingConnections().size());
        assertTrue(sixth.getOutgoingConnections().isEmpty());
        // undoing the refused connection changes nothing, the earlier one can still be undone
        assertTrue(stack.canUndo());
        stack.undo();
        assertEquals(1, a.getOutgoingConnections().size());
        assertTrue(stack.canUndo());
        stack.undo();
        // After both undos the first connection is gone from both ends.
        assertTrue(a.getOutgoingConnections().isEmpty() && t.getIncomingConnections().isEmpty());
    }

    @Test
    public void destinationChosenByIndex() throws Exception {
        Aggregator a = new Aggregator();
        Transformeur t = new Transformeur();
        Splitter s = new Splitter();
        diagram(a, t, s); // the combo of a: "", t, s
        // Index 1 picks t, the first model after the empty entry; index 2 then moves the single
        // destination to s and takes the connection away from t as well.
        a.setPropertyValue(DEST, 1);
        assertSame(t, target(a, 0));
        a.setPropertyValue(DEST, 2);
        assertSame(s, target(a, 0));
        assertTrue(t.getIncomingConnections().isEmpty());
        // Reading the property gives back the index, not the model.
        assertEquals(2, a.getPropertyValue(DEST));
        // The empty entry removes the destination from both ends.
        a.setPropertyValue(DEST, 0);
        assertTrue(a.getOutgoingConnections().isEmpty() && s.getIncomingConnections().isEmpty());
        // the second connection of the wire-tap (listener) and of the router (otherwise)
        for (GeneriqueCimeroModel m : new GeneriqueCimeroModel[] { new WireTap(), new Routeur() }) {
            String second = m instanceof WireTap ? "listener service" : "otherwise service";
            // A fresh diagram per model, with t and s reassigned, so that indexes 1 and 2 again
            // mean t and s.
            diagram(m, t = new Transformeur(), s = new Splitter());
            m.setPropertyValue(second, 2); // refused: no destination yet
            assertTrue(m.getOutgoingConnections().isEmpty());
            m.setPropertyValue(DEST, 1);
            m.setPropertyValue(second, 1); // refused: the destination itself
            assertEquals(1, m.getOutgoingConnections().size());
            // The second connection is stored after the destination, at outgoing index 1, and the
            // listener or otherwise getter reports its name.
            m.setPropertyValue(second, 2);
            assertSame(t, target(m, 0));
            assertSame(s, target(m, 1));
            assertEquals(s.getName(), m instanceof WireTap ? ((WireTap) m).getListenerName()
                : ((Routeur) m).getOtherwiseName());
        }
    }

    @Test
    public void modeToggleOfBindingComponent() {
        ServiceWeb sw = new ServiceWeb();
        // Each set of INOUT flips the mode in these calls: a new web service starts in output
        // mode, and the value read back in input mode is 1.
        sw.setPropertyValue(BindingComponentModel.INOUT, 0);
        assertTrue(sw.isInput() && !sw.isOutput());
        assertEquals(1, sw.getPropertyValue(BindingComponentModel.INOUT));
        sw.setPropertyValue(BindingComponentModel.INOUT, 0);
        assertTrue(sw.isOutput() && !sw.isInput());
        // The third flip makes it input again, so a transformer can connect to it.
        sw.setPropertyValue(BindingComponentModel.INOUT, 0);
        connect(new Transformeur(), sw).execute();
        TestUtil.answerDialog(SWT.ESC); // "All connection will be delete": refused
        sw.setPropertyValue(BindingComponentModel.INOUT, 0);
        assertTrue(sw.isInput() && !sw.isOutput());
        assertEquals(1, sw.getIncomingConnections().size());
    }

    @Test
    public void nameEditRefusedWhenEmptyOrUsed() throws Exception {
        Aggregator a = new Aggregator();
        Transformeur t = new Transformeur();
        diagram(a, t);
        String name = a.getName();
        // Each refused edit opens a dialog, so an answer is queued before each of the two calls:
        // an empty name and t's name are both refused, an unused name is taken.
        TestUtil.answerDialog(SWT.ESC);
        a.setPropertyValue(GeneriqueCimeroModel.NAME, "");
        TestUtil.answerDialog(SWT.ESC);
        a.setPropertyValue(GeneriqueCimeroModel.NAME, t.getName());
        assertEquals(name, a.getName());
        a.setPropertyValue(GeneriqueCimeroModel.NAME, "agg");
        assertEquals("agg", a.getName());
    }

    @Test
    public void removeNodeTakesItsConnections() throws Exception {
        Diagram d = flow();
        List<GeneriqueCimeroModel> l = d.getLstCimeroObject();
        GeneriqueCimeroModel sw = l.get(0), t = l.get(1), so = l.get(2);
        // The node leaves the same list object l, and its connections leave the lists of its
        // neighbours.
        d.removeNode(t);
        assertEquals(Arrays.asList(sw, so), l);
        assertTrue(sw.getOutgoingConnections().isEmpty() && so.getIncomingConnections().isEmpty());
    }

    @Test
    public void streamKeepsTheDiagram() throws Exception {
        Diagram d = flow();
        // Round trip through getAsStream and makeFromStream: the read models keep their order,
        // names, properties, modes and connections, and a connection object stays shared by its
        // two ends.
        Diagram r = Diagram.makeFromStream(d.getAsStream());
        List<GeneriqueCimeroModel> l = r.getLstCimeroObject();
        ServiceWeb sw = (ServiceWeb) l.get(0);
        Transformeur t = (Transformeur) l.get(1);
        ScreenOutput so = (ScreenOutput) l.get(2);
        assertEquals(3, l.size());
        assertEquals("flow.cimero", r.getCimeroDiagramName());
        assertEquals(d.getLstCimeroObject().get(1).getName(), t.getName());
        assertEquals("http://h", sw.getHostNameAdress());
        assertEquals("a.xsl", t.getXslFile());
        assertTrue(sw.isOutput() && so.isInput());
        assertSame(t, target(sw, 0));
        assertSame(so, target(t, 0));
        assertSame(sw.getOutgoingConnections().get(0), t.getIncomingConnections().get(0));
        // the part's activation sets the diagram again: a read component keeps its name
        String name = t.getName();
        t.setDiagram(r);
        assertEquals(name, t.getName());
        // Listeners added after reading must still receive LOCATION for a move and NODES for an
        // added node, in that order.
        final List<String> events = new ArrayList<String>();
        PropertyChangeListener listener = e -> events.add(e.getPropertyName());
        t.addPropertyChangeListener(listener);
        r.addPropertyChangeListener(listener);
        t.setLocation(new Point(3, 4));
        r.addNode(new Splitter());
        assertEquals(Arrays.asList(GeneriqueCimeroModel.LOCATION, Diagram.NODES), events);
    }

    /** each kind: incomplete, complete, without destination, and a BC in input mode needs none */
    @Test
    public void isValideOfEachComponent() throws Exception {
        // The same 14 kinds the figure and palette tests use.
        GeneriqueCimeroModel[] all = { new JMS(), new Mail(), new FTP(), new RSS(), new Timer(),
            new ScreenOutput(), new ServiceWeb(), new Pipeline(), new Aggregator(), new Transformeur(),
            new Splitter(), new MessageFilter(), new WireTap(), new Routeur() };
        for (GeneriqueCimeroModel m : all) {
            String kind = m.getComponentId();
            // The two extra models fill indexes 1 and 2 of the destination combos.
            diagram(m, new Transformeur(), new Splitter());
            if (!m.isOutput()) {
                m.setPropertyValue(BindingComponentModel.INOUT, 0); // ScreenOutput to output mode
            }
            // Each new model, with nothing set, is incomplete.
            assertFalse(kind, m.isValide(false));
            int index = 1;
            // Every text property but the name gets "x", and every combo whose id ends in "
            // service" gets the next index: 1 for the destination and 2 for a second service,
            // which must differ from it.
            for (IPropertyDescriptor p : m.getPropertyDescriptors()) {
                if (p instanceof TextPropertyDescriptor && p.getId() != GeneriqueCimeroModel.NAME) {
                    m.setPropertyValue(p.getId(), "x");
                } else if (((String) p.getId()).endsWith(" service")) {
                    m.setPropertyValue(p.getId(), index++);
                }
            }
            assertTrue(kind, m.isValide(false));
            // Clearing the destination alone makes the model invalid again, while a binding
            // component switched out of this mode is valid without one.
            m.setPropertyValue(DEST, 0);
            assertFalse(kind, m.isValide(false));
            if (m instanceof BindingComponentModel) {
                m.setPropertyValue(BindingComponentModel.INOUT, 0);
                assertTrue(kind, m.isValide(false));
            }
        }
    }

    @Test
    public void validatorChecksTheConnections() throws Exception {
        Diagram d = flow();
        // The three-node flow passes the Validator under its file name.
        assertTrue(new Validator().validate(d, "flow.cimero"));
        // a complete transformer that no binding component feeds
        Transformeur lone = new Transformeur();
        // The transformer joins as diagram() does and connects to the screen output; though
        // isValide passes, the Validator rejects the diagram, so it checks more than each model's
        // own validity.
        d.addNode(lone);
        lone.setDiagram(d);
        lone.setXslFile("b.xsl");
        connect(lone, d.getLstCimeroObject().get(2)).execute();
        assertTrue(lone.isValide(false));
        assertFalse(new Validator().validate(d, "flow.cimero"));
    }
}
