package com.norrinor.cimero.pluginEditor.editors.commands;

import com.norrinor.cimero.pluginEditor.editors.model.Connection;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * Removes a component and its connections from a diagram; undo puts them back.
 */
public class NodeDeleteCommand extends Command {

    /** the diagram */
    private final Diagram diagram;
    /** the removed component */
    private final GeneriqueCimeroModel node;
    /** its incoming connections */
    private List<Connection> inputs;
    /** index of each incoming connection among the outputs of its source */
    private int[] sourceIndexes;
    /** its outgoing connections */
    private List<Connection> outputs;

    /**
     * @param diagramParam the diagram
     * @param nodeParam the component to remove
     */
    public NodeDeleteCommand(final Diagram diagramParam, final GeneriqueCimeroModel nodeParam) {
        super("Delete");
        diagram = diagramParam;
        node = nodeParam;
    }

    @Override
    public void execute() {
        inputs = new ArrayList<Connection>(node.getIncomingConnections());
        outputs = new ArrayList<Connection>(node.getOutgoingConnections());
        sourceIndexes = new int[inputs.size()];
        for (int i = 0; i < inputs.size(); i++) {
            sourceIndexes[i] = inputs.get(i).getSource().getOutgoingConnections().indexOf(inputs.get(i));
        }
        diagram.removeNode(node);
    }

    @Override
    public void undo() {
        try {
            diagram.addNode(node);
        } catch (Exception e) {
            CimeroLog.errorLog("The component cannot be added to the diagram", e);
        }
        for (Connection conn : outputs) {
            node.addOutput(conn);
            conn.getTarget().addInput(conn);
        }
        for (int i = 0; i < inputs.size(); i++) {
            Connection conn = inputs.get(i);
            conn.getSource().addOutput(conn);
            ConnectionDeleteCommand.moveOutput(conn, sourceIndexes[i]);
            node.addInput(conn);
        }
    }
}
