/*
 * Matches the given class when it equals the stored type or is a subtype of it; for example, type
 * Number matches Integer but not Object.
 */
package unnamed;

import java.io.Serializable;

final class SingleMatcher extends ClassMatcher implements Serializable
{
    private final Class<?> type;

    public SingleMatcher(final Class<?> type)
    {
        this.type = type;
    }

    @Override
    public boolean matches(final Class<?> expected)
    {
        return expected == type || type.isAssignableFrom(expected);
    }
}
