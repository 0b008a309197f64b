package plugin;

/**
 * Stand-in for SMPlugin's plug-in object (the ServiceMix Eclipse plug-in is outside code, not
 * served by Maven Central). It answers while this bundle is installed.
 */
public final class PluginSM {

    private static final PluginSM DEFAULT = new PluginSM();

    private PluginSM() {
    }

    public static PluginSM getDefault() {
        return DEFAULT;
    }
}
