// Stand-in for Jade's IPluginConfig: the player's Jade settings handed to providers.
package snownee.jade.api.config;

public interface IPluginConfig {}
