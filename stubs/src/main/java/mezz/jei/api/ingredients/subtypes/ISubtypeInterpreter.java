// Stand-in for JEI's ISubtypeInterpreter: tells apart the stacks of one item.
package mezz.jei.api.ingredients.subtypes;

import javax.annotation.Nullable;

public interface ISubtypeInterpreter<T> {
    @Nullable Object getSubtypeData(T ingredient, UidContext context);
    String getLegacyStringSubtypeInfo(T ingredient, UidContext context);
}
