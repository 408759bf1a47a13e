/*
 * Matches a class against several candidates: matches stops at the first candidate that equals the
 * given class or is a supertype of it. For example, {Number, CharSequence} matches Integer.class
 * but not Object.class.
 */
package unnamed;

import java.io.Serializable;

final class ArrayMatcher extends ClassMatcher implements Serializable
{
    private final Class<?>[] classes;

    public ArrayMatcher(final Class<?>[] classes)
    {
        this.classes = classes;
    }

    @Override
    public boolean matches(final Class<?> expected)
    {
        boolean result = false;
        for(final Class current : classes)
        {
            if(expected == current || current.isAssignableFrom(expected))
            {
                result = true;
                break;
            }
        }
        return result;
    }
}
