// Stand-in for Jade's IWailaPlugin: a mod's Jade entry point, common then client registration.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {}
    default void registerClient(IWailaClientRegistration registration) {}
}
