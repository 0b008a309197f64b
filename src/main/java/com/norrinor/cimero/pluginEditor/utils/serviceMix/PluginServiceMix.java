package com.norrinor.cimero.pluginEditor.utils.serviceMix;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

import org.eclipse.jst.server.servicemix.Deployer;

import plugin.PluginSM;

/**
 * This class provides a test connection who try a connection with the plugin of Servicemix
 */
public class PluginServiceMix
{
    /** The Servicemix plugin */
    private PluginSM plugin = null;

    /** The deployer of Servicemix plugin */
    private Deployer deployer = null;


    /**
     * Default constructor
     */
    public PluginServiceMix()
    {
	// Both fields start null, so the getters return null until testConnection has succeeded.
	setPlugin(null);
	setDeployer(null);
    }

    /**
     * This method tries the connection with plugin of Servicemix
     * @return true : if connection is established<br>
     * 	false : if connection isn't established
     */
    public final boolean testConnection()
    {
	boolean bFound = false;

	// Throwable is caught so that errors as well as exceptions raised while reaching the plugin
	// end as a false result instead of propagating.
	try
	{

	    //Trying to connect with plugin SM
	    setPlugin(PluginSM.getDefault());
	    // If this call throws, the plugin is already replaced while the deployer keeps its
	    // previous value.
	    setDeployer(Deployer.getDefault());
	    bFound = true;
	}
	catch (Throwable e)
	{
	    //PluginSM Not Found!
	}

	// One error is logged per failed attempt; the new Exception only supplies a stack trace.
	if (bFound == false)
	{
		CimeroLog.errorLog("PluginSM was not found !",
				   new Exception());
	}

	return bFound;
    }


    /**
     * Accesseur to deployer of service mix plugin
     * @return the deployer
     */
    public final Deployer getDeployer()
    {
	return deployer;
    }

    /**
     * Modifier to deployer of service mix plugin
     * @param deployerParam : deployer
     */
    public final void setDeployer(final Deployer deployerParam)
    {
	deployer = deployerParam;
    }


    /**
     * Accesseur to plugin
     * @return plugin
     */
    public final PluginSM getPlugin()
    {
      return plugin;
    }

    /**
     * Modifier to plugin
     * @param pluginParam : plugin
     */
    public final void setPlugin(final PluginSM pluginParam)
    {
      plugin = pluginParam;
    }


}
