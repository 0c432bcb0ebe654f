// Stand-in for JEI's IFocusGroup: what the player looked up when a page is laid out.
package mezz.jei.api.recipe;

public interface IFocusGroup {}
