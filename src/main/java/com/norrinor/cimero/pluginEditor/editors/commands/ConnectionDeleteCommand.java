package com.norrinor.cimero.pluginEditor.editors.commands;

import com.norrinor.cimero.pluginEditor.editors.model.Connection;

import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * Removes a connection from its source and its target; undo puts it back.
 */
public class ConnectionDeleteCommand extends Command {

    /** the connection */
    private final Connection connection;
    /** its index among the outputs of its source */
    private int index;

    /**
     * @param connectionParam the connection to remove
     */
    public ConnectionDeleteCommand(final Connection connectionParam) {
        super("Delete");
        connection = connectionParam;
    }

    @Override
    public void execute() {
        index = connection.getSource().getOutgoingConnections().indexOf(connection);
        connection.getSource().removeOutput(connection);
        connection.getTarget().removeInput(connection);
    }

    @Override
    public void undo() {
        connection.getSource().addOutput(connection);
        moveOutput(connection, index);
        connection.getTarget().addInput(connection);
    }

    /**
     * Puts an output connection back at its former index (addOutput appends it), since the
     * index tells the destination (0) from the WireTap listener or Routeur "otherwise" (1).
     * @param conn the connection, among the outputs of its source
     * @param indexParam its former index
     */
    static void moveOutput(final Connection conn, final int indexParam) {
        List<Connection> outputs = conn.getSource().getOutgoingConnections();
        outputs.remove(conn);
        outputs.add(indexParam, conn);
    }
}
