/*
 * GEF edit part for one Cimero node. It builds its draw2d figure by reflection, from a figure
 * class name derived from the model's class name, and keeps that figure in step with the model's
 * property changes. It also supplies connection anchors and the incoming and outgoing connection
 * lists. activate registers the part as a listener on the model and hands the model the diagram,
 * deactivate unregisters it, and refreshVisuals pushes port state, validity and bounds into the
 * figure and the parent's layout.
 */
package com.norrinor.cimero.pluginEditor.editors.parts;

import com.norrinor.cimero.pluginEditor.editors.figure.BCFigure.BCCimeroFigure;
import com.norrinor.cimero.pluginEditor.editors.figure.BCFigure.INOUTFigure;
import com.norrinor.cimero.pluginEditor.editors.figure.GeneriqueCimeroFigure;
import com.norrinor.cimero.pluginEditor.editors.model.BCModel.BindingComponentModel;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.editors.policies.NodeGraphicalNodeEditPolicy;
import com.norrinor.cimero.pluginEditor.editors.policies.NodeRemoveEditPolicy;
import com.norrinor.cimero.pluginEditor.editors.policies.NodeSelectionEditPolicy;
import com.norrinor.cimero.pluginEditor.utils.classLoader.CimeroClassLoader;
import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.requests.DropRequest;

/**
 * Generic edit part for the Cimero elements; its figure is found from the model class name.
 */
public class GeneriqueCimeroPart extends AbstractGraphicalEditPart
        implements PropertyChangeListener, NodeEditPart {

    /** Package of every figure */
    private static final String FIGUREPACKAGE = 
            "com.norrinor.cimero.pluginEditor.editors.figure";
    /** package of Bindings component's figure */
    private static final String BCPACKAGE = FIGUREPACKAGE + ".BCFigure";

    /** package of service engine's figure */
    private static final String SEPACKAGE = FIGUREPACKAGE + ".SEFigure";
    /** package name of service engine's model */
    private static final String SEPREFIXEMODEL = "SEModel";
    /**
     * Handed to the model on every activation through setDiagram.
     */
    private Diagram diagram;
    /**
     * When false, refreshVisuals draws the figure as valid whatever the model's validity.
     */
    private boolean bShowErrors;
    /**
     * Fully qualified model class name; getCimeroFigure needs it to contain at least one dot,
     * since it reads the second-to-last segment.
     */
    private String classNameModel = "";

    /**
     * @param diagramParam Diagram
     * @param bShow boolean
     * @param classNameModelParam String
     */
    public GeneriqueCimeroPart(
            final Diagram diagramParam,
            final boolean bShow,
            final String classNameModelParam) {
        classNameModel = classNameModelParam;
        diagram = diagramParam;
        setBShowErrors(bShow);
    }

    /**
     * Builds the figure class name from the model class name and instantiates it.
     * @return IFigure
     */
    protected IFigure getCimeroFigure() {
        String figureName = "";
        // With fewer than two segments, strs.length - 2 is negative and the index throws, so the
        // name must be qualified.
        String[] strs = classNameModel.split("\\.");
        if (strs[strs.length - 2].equals(SEPREFIXEMODEL)) {
            figureName += SEPACKAGE;
        } else {
            // Any package segment other than SEModel, not only BCModel, maps to the binding
            // component figure package.
            figureName += BCPACKAGE;
        }
        // For example "…model.SEModel.Splitter" ends in "SEModel" and "Splitter", giving
        // "com.norrinor.cimero.pluginEditor.editors.figure.SEFigure.SplitterFigure".
        figureName += "." + strs[strs.length - 1] + "Figure";
        try {
            return (IFigure) CimeroClassLoader.newInstance(figureName, new Object[0]);
        } catch (Exception e) {
            CimeroLog.errorLog("the part figure hasn't been find", e);
            // A failed lookup is logged and yields null, which createFigure passes on unchanged.
            return null;
        }
    }

    @Override
    protected final IFigure createFigure() {

        IFigure fig = getCimeroFigure();
        // Only binding component figures get the model name at creation; other figures receive a
        // name only through a later NAME change.
        if (fig instanceof BCCimeroFigure) {
            String name = ((GeneriqueCimeroModel) getModel()).getName();
            ((BCCimeroFigure) fig).setName(name);
        }

        return fig;
    }

    @Override
    protected final void createEditPolicies() {
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new NodeRemoveEditPolicy());
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
                new NodeGraphicalNodeEditPolicy());
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE,
                new NodeSelectionEditPolicy(getViewer()));
    }

    /**
     * 
     * @param evt PropertyChangeEvent
     */
    public final void propertyChange(final PropertyChangeEvent evt) {
        // LOCATION only repositions. NAME also updates the label. INPUTS refreshes target
        // (incoming) connections, OUTPUTS refreshes source (outgoing) ones, and other property
        // names are ignored.
        if (evt.getPropertyName().equals(GeneriqueCimeroModel.LOCATION)) {
            refreshVisuals();
        } else if (evt.getPropertyName()
                .equals(GeneriqueCimeroModel.NAME)) {

            String name = ((GeneriqueCimeroModel) getModel()).getName();
            ((GeneriqueCimeroFigure) getFigure()).setName(name);
            refreshVisuals();
        } else if (evt.getPropertyName().equals(
                GeneriqueCimeroModel.INPUTS)) {
            refreshTargetConnections();
            refreshVisuals();
        } else if (evt.getPropertyName().equals(
                GeneriqueCimeroModel.OUTPUTS)) {
            refreshSourceConnections();
            refreshVisuals();
        }
    }

    /**
     * Get the output connectionAnchor of the figure
     * @param connection ConnectionEditPart
     * @return the source ConnectionAnchor
     */
    public ConnectionAnchor getSourceConnectionAnchor(
            final ConnectionEditPart connection) {
        // Existing connections always leave from the anchor named "output" and arrive at the one
        // named "input", whatever connection is passed.
        return ((GeneriqueCimeroFigure) getFigure())
                .getConnectionAnchor("output");
    }

    /**
     * @param connection ConnectionEditPart
     * @return ConnectionAnchor
     */
    public final ConnectionAnchor getTargetConnectionAnchor(
            final ConnectionEditPart connection) {
        return ((GeneriqueCimeroFigure) getFigure())
                .getConnectionAnchor("input");
    }

    /**
     * @param request Request
     * @return ConnectionAnchor
     */
    public final ConnectionAnchor getSourceConnectionAnchor(
            final Request request) {
        // The request must be a DropRequest or the cast throws; its location is copied into a new
        // Point before the figure chooses the anchor for that point.
        Point pt = new Point(((DropRequest) request).getLocation());
        return ((GeneriqueCimeroFigure) getFigure())
                .getSourceConnectionAnchorAt(pt);
    }

    /**
     * @param request Request
     * @return ConnectionAnchor
     */
    public final ConnectionAnchor getTargetConnectionAnchor(
            final Request request) {
        Point pt = new Point(((DropRequest) request).getLocation());
        return ((GeneriqueCimeroFigure) getFigure())
                .getTargetConnectionAnchorAt(pt);
    }

    /**
     * update the figure with parameter of model
     */
    public final void refreshVisuals() {
        GeneriqueCimeroModel node = (GeneriqueCimeroModel) getModel();
        Point loc = node.getLocation();
        
        // An INOUTFigure implies the model is a BindingComponentModel, because the model is cast
        // to read its input and output flags.
        if (getFigure() instanceof INOUTFigure) {
            ((INOUTFigure) getFigure()).refreshPort(
                    ((BindingComponentModel) getModel()).isInput(),
                    ((BindingComponentModel) getModel()).isOutput());
        }
        
        // The figure is drawn invalid only when error display is on and isValide(false) returns
        // false.
        if (isBShowErrors()) {
            boolean bValide = node.isValide(false);
            if (!bValide) {
                ((GeneriqueCimeroFigure) getFigure()).setValideDraw(false);
            } else {
                ((GeneriqueCimeroFigure) getFigure()).setValideDraw(true);
            }
        } else {
            ((GeneriqueCimeroFigure) getFigure()).setValideDraw(true);
        }

        Dimension size = ((GeneriqueCimeroFigure) getFigure())
                .getFigureDimension();
        // Bounds come from the model location plus the figure's own dimension; location (10,20)
        // with size 50x40 gives the rectangle x 10, y 20, width 50, height 40. The parent must be
        // a GraphicalEditPart.
        Rectangle rectangle = new Rectangle(loc, size);

        ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
                rectangle);
    }

    @Override
    public final void activate() {
        // Returning early keeps a second activate from adding this part as a listener twice.
        if (isActive()) {
            return;
        }
        super.activate();
        ((GeneriqueCimeroModel) getModel()).addPropertyChangeListener(this);
        ((GeneriqueCimeroModel) getModel()).setDiagram(diagram);
    }

    @Override
    public final void deactivate() {
        // Mirrors activate, so the listener is removed only once and only after a matching
        // activation.
        if (!isActive()) {
            return;
        }
        super.deactivate();
        ((GeneriqueCimeroModel) getModel()).removePropertyChangeListener(this);
    }

    /**
     * @return List
     */
    protected final List getModelSourceConnections() {
        // GEF builds source connection parts from these outgoing connections; a change to them is
        // announced through OUTPUTS.
        return ((GeneriqueCimeroModel) getModel()).getOutgoingConnections();
    }

    /**
     * @return List
     */
    protected final List getModelTargetConnections() {
        // Incoming connections become target connection parts; INPUTS changes trigger their
        // refresh.
        return ((GeneriqueCimeroModel) getModel()).getIncomingConnections();
    }

    /**
     * @return boolean
     */
    public final boolean isBShowErrors() {
        return bShowErrors;
    }

    /**
     * @param showErrors boolean
     */
    public final void setBShowErrors(final boolean showErrors) {
        this.bShowErrors = showErrors;
    }

}
