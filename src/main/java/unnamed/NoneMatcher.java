/*
 * Matches no class at all. The private constructor leaves INSTANCE as the only object, shared by
 * ClassMatcher.create.
 */
package unnamed;

import java.io.Serializable;

final class NoneMatcher extends ClassMatcher implements Serializable
{
    static final NoneMatcher INSTANCE = new NoneMatcher();

    private NoneMatcher()
    {
    }

    @Override
    public boolean matches(final Class<?> expected)
    {
        return false;
    }
}
