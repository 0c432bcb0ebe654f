// Stand-in for JEI's UidContext: whether a subtype is asked for a recipe or for the ingredient list.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext { Ingredient, Recipe }
